/*
 * Fills the presenter's field-injected languageService from a provider; the factory calls it right
 * after construction. Each injectMembers call assigns the result of a new provider.get() call.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import com.sollevia.bouygues.btv.settings.service.LanguageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingPresenter_MembersInjector implements MembersInjector<LanguageSettingPresenter> {
  private final Provider<LanguageService> languageServiceProvider;

  public LanguageSettingPresenter_MembersInjector(Provider<LanguageService> languageServiceProvider) {
    assert languageServiceProvider != null;
    this.languageServiceProvider = languageServiceProvider;
  }

  @Override
  public void injectMembers(LanguageSettingPresenter instance) {
    // A null target fails here with a NullPointerException, before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.languageService = languageServiceProvider.get();
  }

  public static MembersInjector<LanguageSettingPresenter> create(Provider<LanguageService> languageServiceProvider) {
    return new LanguageSettingPresenter_MembersInjector(languageServiceProvider);
  }
}
