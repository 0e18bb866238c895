/*
 * Sets the single @Inject field of the notification action service, after running the injector for
 * its IntentService supertype. Each injectMembers call takes a new value from the provider, so
 * whether the instance is shared depends on how the provider is scoped.
 */
package com.sollevia.bouygues.btv.radio.androidservice;

import android.app.IntentService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RadioControllingIntentService_MembersInjector implements MembersInjector<RadioControllingIntentService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public RadioControllingIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider fails later,
    // at its get call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public void injectMembers(RadioControllingIntentService instance) {
    // Rejects a null service with a clear message before anything is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, then this class's field.
    supertypeInjector.injectMembers(instance);
    instance.radioPlayerService = radioPlayerServiceProvider.get();
  }

  public static MembersInjector<RadioControllingIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    return new RadioControllingIntentService_MembersInjector(supertypeInjector, radioPlayerServiceProvider);
  }
}
