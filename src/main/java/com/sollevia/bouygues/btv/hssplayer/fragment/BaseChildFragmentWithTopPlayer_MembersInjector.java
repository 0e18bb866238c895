/*
 * Dagger members injector for the generic BaseChildFragmentWithTopPlayer. It runs the
 * BaseChildFragment injector first, then sets settingPreferences from its provider. The
 * FragmentActionListener parameter is only carried through so the supertype injector matches the
 * fragment's type.
 */
package com.sollevia.bouygues.btv.hssplayer.fragment;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseChildFragmentWithTopPlayer_MembersInjector<FragmentActionListener>
    implements MembersInjector<BaseChildFragmentWithTopPlayer<FragmentActionListener>> {
  private final MembersInjector<BaseChildFragment<FragmentActionListener>> supertypeInjector;
  private final Provider<SettingPreferences> settingPreferencesProvider;

  public BaseChildFragmentWithTopPlayer_MembersInjector(
      MembersInjector<BaseChildFragment<FragmentActionListener>> supertypeInjector,
      Provider<SettingPreferences> settingPreferencesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseChildFragmentWithTopPlayer<FragmentActionListener> instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first, so inherited fields are filled before
    // settingPreferences.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; its scope decides whether fragments share one
    // SettingPreferences.
    instance.settingPreferences = settingPreferencesProvider.get();
  }

  /**
   * The static generic factory lets the caller's argument types fix FragmentActionListener by
   * inference.
   */
  public static <FragmentActionListener> MembersInjector<BaseChildFragmentWithTopPlayer<FragmentActionListener>> create(
      MembersInjector<BaseChildFragment<FragmentActionListener>> supertypeInjector,
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new BaseChildFragmentWithTopPlayer_MembersInjector<FragmentActionListener>(supertypeInjector, settingPreferencesProvider);
  }
}
