/*
 * Dagger members injector that fills the fragment's injected fields: it first runs the injector
 * for the BaseChildFragment supertype, then sets bottomTabPresenter and eventBus, calling each
 * provider's get once per injection.
 */
package com.sollevia.bouygues.btv.pager.fragment;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.pager.presenter.BottomTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BottomTabFragment_MembersInjector
    implements MembersInjector<BottomTabFragment> {
  private final MembersInjector<BaseChildFragment<BottomTabActionListener>> supertypeInjector;
  private final Provider<BottomTabPresenter> bottomTabPresenterProvider;
  private final Provider<EventBus> eventBusProvider;

  public BottomTabFragment_MembersInjector(
      MembersInjector<BaseChildFragment<BottomTabActionListener>> supertypeInjector,
      Provider<BottomTabPresenter> bottomTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bottomTabPresenterProvider != null;
    this.bottomTabPresenterProvider = bottomTabPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BottomTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so the base class's members are set before this class's
    // own.
    supertypeInjector.injectMembers(instance);
    instance.bottomTabPresenter = bottomTabPresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<BottomTabFragment> create(
      MembersInjector<BaseChildFragment<BottomTabActionListener>> supertypeInjector,
      Provider<BottomTabPresenter> bottomTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new BottomTabFragment_MembersInjector(
        supertypeInjector, bottomTabPresenterProvider, eventBusProvider);
  }
}
