/*
 * Sets EpgPlayingNowFragment's injected fields: the base list fragment's fields via
 * supertypeInjector first, then the presenter, notification preferences and event bus, each taken
 * from its Provider on every injectMembers call. The constructor and create accept the same four
 * arguments in the same order, and the asserts check them only when assertions are enabled.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.epg.presenter.EpgPlayingNowPresenter;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgPlayingNowFragment_MembersInjector
    implements MembersInjector<EpgPlayingNowFragment> {
  /**
   * Sets the fields declared in BaseEpgListFragment and its supertypes.
   */
  private final MembersInjector<BaseEpgListFragment> supertypeInjector;
  private final Provider<EpgPlayingNowPresenter> epgPlayingNowPresenterProvider;
  private final Provider<NotificationPreferences> notificationPreferencesProvider;
  private final Provider<EventBus> eventBusProvider;

  public EpgPlayingNowFragment_MembersInjector(
      MembersInjector<BaseEpgListFragment> supertypeInjector,
      Provider<EpgPlayingNowPresenter> epgPlayingNowPresenterProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<EventBus> eventBusProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgPlayingNowPresenterProvider != null;
    this.epgPlayingNowPresenterProvider = epgPlayingNowPresenterProvider;
    assert notificationPreferencesProvider != null;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(EpgPlayingNowFragment instance) {
    // A null fragment fails at once with an explicit message instead of partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.epgPlayingNowPresenter = epgPlayingNowPresenterProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<EpgPlayingNowFragment> create(
      MembersInjector<BaseEpgListFragment> supertypeInjector,
      Provider<EpgPlayingNowPresenter> epgPlayingNowPresenterProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<EventBus> eventBusProvider) {  
      return new EpgPlayingNowFragment_MembersInjector(supertypeInjector, epgPlayingNowPresenterProvider, notificationPreferencesProvider, eventBusProvider);
  }
}
