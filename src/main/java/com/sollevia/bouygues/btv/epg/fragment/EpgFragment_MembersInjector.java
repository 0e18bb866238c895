/*
 * Sets EpgFragment's injected fields: the base class's fields first through supertypeInjector,
 * then the tracker and the event bus, each fetched from its Provider on every injectMembers call.
 * The constructor and create take the same three collaborators; the asserts check them only when
 * assertions are enabled.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgFragment_MembersInjector
    implements MembersInjector<EpgFragment> {
  private final MembersInjector<BaseChildFragment<EpgFragmentListener>> supertypeInjector;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<EventBus> eventBusProvider;

  public EpgFragment_MembersInjector(
      MembersInjector<BaseChildFragment<EpgFragmentListener>> supertypeInjector,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<EventBus> eventBusProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // A null fragment fails at once with an explicit message instead of partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<EpgFragment> create(
      MembersInjector<BaseChildFragment<EpgFragmentListener>> supertypeInjector,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<EventBus> eventBusProvider) {  
      return new EpgFragment_MembersInjector(supertypeInjector, atInternetTrackerProvider, eventBusProvider);
  }
}
