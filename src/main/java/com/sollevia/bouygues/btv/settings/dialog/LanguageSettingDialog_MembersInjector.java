/*
 * Supplies the dialog's presenter at injection time. injectMembers first lets the base-dialog
 * injector fill inherited fields, then assigns a presenter from the provider straight to the
 * package-private field; instances are obtained through create.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingDialog_MembersInjector implements MembersInjector<LanguageSettingDialog> {
  private final MembersInjector<BaseLanguageDialog> supertypeInjector;
  private final Provider<LanguageSettingPresenter> languageSettingPresenterProvider;

  public LanguageSettingDialog_MembersInjector(
      MembersInjector<BaseLanguageDialog> supertypeInjector,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument shows up
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert languageSettingPresenterProvider != null;
    this.languageSettingPresenterProvider = languageSettingPresenterProvider;
  }

  @Override
  public void injectMembers(LanguageSettingDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether separate dialogs share one presenter depends
    // on the provider.
    instance.languageSettingPresenter = languageSettingPresenterProvider.get();
  }

  public static MembersInjector<LanguageSettingDialog> create(
      MembersInjector<BaseLanguageDialog> supertypeInjector,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider) {
    return new LanguageSettingDialog_MembersInjector(supertypeInjector, languageSettingPresenterProvider);
  }
}
