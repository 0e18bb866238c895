/*
 * View contract that the general-agreement presenter calls after acceptance has been saved.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

public interface GeneralAgreementView extends BasePresenterView {

    void termsOfUseAccepted();
}
