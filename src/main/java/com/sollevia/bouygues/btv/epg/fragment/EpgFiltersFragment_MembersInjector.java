/*
 * Fills the fragment's injected fields: the base class's members first, through the supertype
 * injector, then the event bus and the presenter, each taken from its provider. The static create
 * method only wraps the three collaborators in a new injector.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.presenter.EpgFiltersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgFiltersFragment_MembersInjector implements MembersInjector<EpgFiltersFragment> {
  private final MembersInjector<BaseChildFragment<EpgFiltersActionListener>> supertypeInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EpgFiltersPresenter> epgFiltersPresenterProvider;

  public EpgFiltersFragment_MembersInjector(
      MembersInjector<BaseChildFragment<EpgFiltersActionListener>> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<EpgFiltersPresenter> epgFiltersPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.eventBusProvider = eventBusProvider;
    this.epgFiltersPresenterProvider = epgFiltersPresenterProvider;
  }

  @Override
  public void injectMembers(EpgFiltersFragment instance) {
    // A null fragment is rejected at once, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so which instances arrive depends on how those providers
    // are scoped.
    instance.eventBus = eventBusProvider.get();
    instance.epgFiltersPresenter = epgFiltersPresenterProvider.get();
  }

  public static MembersInjector<EpgFiltersFragment> create(
      MembersInjector<BaseChildFragment<EpgFiltersActionListener>> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<EpgFiltersPresenter> epgFiltersPresenterProvider) {
    return new EpgFiltersFragment_MembersInjector(
        supertypeInjector, eventBusProvider, epgFiltersPresenterProvider);
  }
}
