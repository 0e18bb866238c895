/*
 * Dagger MembersInjector for BaseLanguageDialog. create builds it from an injector for
 * BaseBottomSheetDialogFragment and a provider of LanguageSettingPresenter. injectMembers runs the
 * parent injector first, then sets languageSettingPresenter from the provider.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import com.sollevia.bouygues.btv.core.dialog.BaseBottomSheetDialogFragment;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLanguageDialog_MembersInjector
    implements MembersInjector<BaseLanguageDialog> {
  private final MembersInjector<BaseBottomSheetDialogFragment> supertypeInjector;

  private final Provider<LanguageSettingPresenter> languageSettingPresenterProvider;

  public BaseLanguageDialog_MembersInjector(
      MembersInjector<BaseBottomSheetDialogFragment> supertypeInjector,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert languageSettingPresenterProvider != null;
    this.languageSettingPresenterProvider = languageSettingPresenterProvider;
  }

  @Override
  public void injectMembers(BaseLanguageDialog instance) {
    // A null instance fails at once, before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own presenter field.
    supertypeInjector.injectMembers(instance);
    instance.languageSettingPresenter = languageSettingPresenterProvider.get();
  }

  public static MembersInjector<BaseLanguageDialog> create(
      MembersInjector<BaseBottomSheetDialogFragment> supertypeInjector,
      Provider<LanguageSettingPresenter> languageSettingPresenterProvider) {
    return new BaseLanguageDialog_MembersInjector(supertypeInjector, languageSettingPresenterProvider);
  }
}
