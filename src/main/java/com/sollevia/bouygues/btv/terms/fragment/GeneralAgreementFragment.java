/*
 * Shows the general terms of use in a WebView, together with a notification opt-in checkbox.
 * initLayout sets the checkbox from ConsentPreferences, registers the fragment as the presenter's
 * view and loads the HTML the presenter reads from a raw resource. Tapping continue passes the
 * checkbox state to the presenter and then asks it to accept the terms. The presenter reports back
 * through termsOfUseAccepted, which asks the host listener to show the splash again.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.terms.presenter.GeneralAgreementPresenter;
import com.sollevia.bouygues.btv.terms.presenter.GeneralAgreementView;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import javax.inject.Inject;

public class GeneralAgreementFragment extends BaseChildFragment<GeneralAgreementListener> implements GeneralAgreementView {

    public static final String GENERAL_AGREEMENT_FRAGMENT_TAG = "GeneralAgreementFragment";

    @BindView(R.id.terms_of_use_notification_check_box)
    CheckBox termsOfUseCheckBoxNotification;

    @BindView(R.id.terms_of_use_web_view)
    WebView termsOfUseWebView;

    @Inject
    ConsentPreferences consentPreferences;
    @Inject
    GeneralAgreementPresenter generalAgreementPresenter;


    public static GeneralAgreementFragment newInstance() {
        return new GeneralAgreementFragment();
    }

    @Override
    public Class<GeneralAgreementListener> getActionListenerClass() {
        return GeneralAgreementListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        configureAgreementsBoxes();
        // Registering the fragment here gives the presenter a view to call termsOfUseAccepted on
        // after acceptance.
        generalAgreementPresenter.setTermsOfUseView(this);
        // The presenter turns the raw resource stream into an HTML string, which is loaded as
        // UTF-8 with no base URL.
        termsOfUseWebView.loadDataWithBaseURL(null, generalAgreementPresenter.getTermsOfUseFromResources(getActivity().getResources().openRawResource(R.raw.termsofuse_20170720)), "text/html; charset=utf-8", "UTF-8", "");
        termsOfUseWebView.setBackgroundColor(Color.TRANSPARENT);
        termsOfUseWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }

    @OnClick(R.id.terms_of_use_continue_button)
    protected void onTermsOfUseButtonClick() {
        // The notification choice is handed over before acceptance, so the presenter already holds
        // it when acceptTermsOfUse runs.
        generalAgreementPresenter.enableNotification(termsOfUseCheckBoxNotification.isChecked());

        generalAgreementPresenter.acceptTermsOfUse();

    }

    /**
     * Called through the GeneralAgreementView interface; nothing in this fragment calls it
     * directly.
     */
    @Override
    public void termsOfUseAccepted() {
        fragmentActionListener.showSplashAgain();
    }

    private void configureAgreementsBoxes() {
        // The checkbox starts from the stored preference value, so an earlier choice is shown
        // again.
        termsOfUseCheckBoxNotification.setChecked(consentPreferences.isNotificationEnabled());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terms_of_use;
    }
}
