/*
 * Dagger member injector for EpgTonightFragment. injectMembers first lets the base-class injector
 * fill the inherited fields, then sets the presenter and preferences fields from their providers,
 * so the subclass fields are set only after the inherited ones.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.epg.presenter.EpgTonightPresenter;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgTonightFragment_MembersInjector
    implements MembersInjector<EpgTonightFragment> {
  private final MembersInjector<BaseEpgListFragment>
      supertypeInjector;
  private final Provider<EpgTonightPresenter> epgTonightPresenterProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;

  public EpgTonightFragment_MembersInjector(
      MembersInjector<BaseEpgListFragment> supertypeInjector,
      Provider<EpgTonightPresenter> epgTonightPresenterProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgTonightPresenterProvider != null;
    this.epgTonightPresenterProvider = epgTonightPresenterProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
  }

  @Override
  public void injectMembers(EpgTonightFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so whether the fragment receives a shared or a fresh
    // presenter depends on how the provider's binding is scoped.
    instance.epgTonightPresenter = epgTonightPresenterProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
  }

  public static MembersInjector<EpgTonightFragment> create(
      MembersInjector<BaseEpgListFragment> supertypeInjector,
      Provider<EpgTonightPresenter> epgTonightPresenterProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    return new EpgTonightFragment_MembersInjector(
        supertypeInjector, epgTonightPresenterProvider, epgPreferencesProvider);
  }
}
