/*
 * Dagger factory that builds a LanguageSettingPresenter in two steps: the constructor receives
 * SettingPreferences from its provider, then the members injector fills the field-injected
 * languageService. Each get() call creates a new instance.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageSettingPresenter_Factory implements Factory<LanguageSettingPresenter> {
  private final MembersInjector<LanguageSettingPresenter> membersInjector;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  public LanguageSettingPresenter_Factory(
      MembersInjector<LanguageSettingPresenter> membersInjector,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null argument surfaces later,
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public LanguageSettingPresenter get() {
    LanguageSettingPresenter instance = new LanguageSettingPresenter(settingPreferencesProvider.get());
    // Injection must follow construction, and the instance is returned only after languageService
    // is set, so callers never receive a presenter without it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LanguageSettingPresenter> create(
      MembersInjector<LanguageSettingPresenter> membersInjector,
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new LanguageSettingPresenter_Factory(membersInjector, settingPreferencesProvider);
  }
}
