/*
 * Builds RadioPlayerService in two steps. First the constructor gets the widget manager, the
 * duration formatter and the Context from their providers. Then the members injector fills the
 * @Inject fields. Because the constructor already registers the instance with the widget manager,
 * that manager can hold the object while the tracker, playing-item service and call receiver are
 * still null.
 */
package com.sollevia.bouygues.btv.radio.service;

import android.content.Context;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioPlayerService_Factory implements Factory<RadioPlayerService> {
  private final MembersInjector<RadioPlayerService> membersInjector;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<DurationFormatter> durationFormatterProvider;
  private final Provider<Context> contextProvider;

  public RadioPlayerService_Factory(
      MembersInjector<RadioPlayerService> membersInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; a null provider otherwise fails
    // later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert durationFormatterProvider != null;
    this.durationFormatterProvider = durationFormatterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioPlayerService get() {
    RadioPlayerService instance = new RadioPlayerService(playerWidgetInstanceManagerProvider.get(), durationFormatterProvider.get(), contextProvider.get());
    // Must run before the instance is handed out, because the player's release path, reached from
    // every play, calls into the injected call receiver.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioPlayerService> create(
      MembersInjector<RadioPlayerService> membersInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<Context> contextProvider) {
    return new RadioPlayerService_Factory(membersInjector, playerWidgetInstanceManagerProvider, durationFormatterProvider, contextProvider);
  }
}
