/*
 * Base dialog for the language choice dialogs, holding a LanguageSettingPresenter that subclasses
 * receive through injection.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import com.sollevia.bouygues.btv.core.dialog.BaseBottomSheetDialogFragment;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;

import javax.inject.Inject;

public abstract class BaseLanguageDialog extends BaseBottomSheetDialogFragment {

    @Inject
    LanguageSettingPresenter languageSettingPresenter;

}
