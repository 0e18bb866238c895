/*
 * Shows three consent switches (advertising, audience report, management and analytics), each with
 * a short text from the general configuration service and an optional underlined "more details"
 * link. initLayout fills the texts and sets each switch from the presenter's current value. The
 * validate button writes all three switch states back to the presenter, calls consentAccepted and
 * asks the host listener to show the splash again. The return link leads either to the splash or
 * to the general agreement, depending on the flag given to newInstance. All navigation goes
 * through the GeneralAgreementListener held by the base class.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.terms.presenter.ConsentTermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import javax.inject.Inject;

public class ConsentTermsOfUseFragment extends BaseChildFragment<GeneralAgreementListener> {

    /**
     * Argument key that onCreate reads back, defaulting to false when absent.
     */
    public static final String IS_ONLY_CONSENT_PAGE_VISIBLE = "IS_ONLY_CONSENT_PAGE_VISIBLE";
    public static final String CONSENT_TERMS_OF_USE_FRAGMENT_TAG = "ConsentTermsOfUseFragment";

    @BindView(R.id.consent_management_and_analytics_text)
    TextView consentManagementAndAnalyticsText;
    @BindView(R.id.consent_advertising_text)
    TextView consentAdvertisingText;
    @BindView(R.id.consent_audience_report_text)
    TextView consentAudienceReportText;

    @BindView(R.id.consent_management_and_analytics_switch)
    Switch consentManagementAndAnalyticsSwitch;
    @BindView(R.id.consent_advertising_switch)
    Switch consentAdvertisingSwitch;
    @BindView(R.id.consent_audience_report_switch)
    Switch consentAudienceReportSwitch;

    @BindView(R.id.consent_advertising_more_text)
    TextView consentAdvertisingMoreText;
    @BindView(R.id.consent_audience_report_more_text)
    TextView consentAudienceReportMoreText;
    @BindView(R.id.consent_management_and_analytics_more_text)
    TextView consentManagementAndAnalyticsMoreText;

    @BindView(R.id.consent_return_text_view)
    TextView textViewReturn;

    @Inject
    ConsentPreferences consentPreferences;
    @Inject
    ConsentTermsOfUsePresenter consentTermsOfUsePresenter;
    @Inject
    GeneralConfigurationService generalConfigurationService;

    /**
     * True sends the return link to the splash; false sends it to the general agreement.
     */
    private boolean isOnlyConsentPageVisible;

    @Override
    public Class<GeneralAgreementListener> getActionListenerClass() {
        return GeneralAgreementListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    /**
     * Storing the flag in the arguments Bundle, instead of a field set by the caller, lets it
     * survive when the system recreates the fragment.
     */
    public static ConsentTermsOfUseFragment newInstance(boolean isOnlyConsentPageVisible) {
        ConsentTermsOfUseFragment fragment = new ConsentTermsOfUseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ONLY_CONSENT_PAGE_VISIBLE, isOnlyConsentPageVisible);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, for example a fragment made with the bare constructor, the flag stays
        // false and the return link leads to the general agreement.
        if (getArguments() != null) {
            isOnlyConsentPageVisible = getArguments().getBoolean(IS_ONLY_CONSENT_PAGE_VISIBLE, false);
        }
    }

    @Override
    protected void initLayout() {
        consentManagementAndAnalyticsText.setText(generalConfigurationService.getWordingConsentDmpShortbody());
        consentAdvertisingText.setText(generalConfigurationService.getWordingConsentAdShortbody());
        consentAudienceReportText.setText(generalConfigurationService.getWordingConsentEstatShortbody());

        // The switches start from the presenter's current values rather than fixed defaults, so
        // reopening the page shows the earlier choices.
        consentManagementAndAnalyticsSwitch.setChecked(consentTermsOfUsePresenter.isPersonalDataEnabled());
        consentAdvertisingSwitch.setChecked(consentTermsOfUsePresenter.isAdvertisingEnabled());
        consentAudienceReportSwitch.setChecked(consentTermsOfUsePresenter.isAudienceEnabled());

        // Each link is made visible only when its long text is non-empty. TextUtils.isEmpty treats
        // null and an empty string alike; in either case the field keeps the visibility set by the
        // layout.
        if (!TextUtils.isEmpty(generalConfigurationService.getWordingConsentAdLongbody())) {
            preperMoreInfoField(consentAdvertisingMoreText);
        }

        if (!TextUtils.isEmpty(generalConfigurationService.getWordingConsentEstatLongbody())) {
            preperMoreInfoField(consentAudienceReportMoreText);
        }

        if (!TextUtils.isEmpty(generalConfigurationService.getWordingConsentDmpLongbody())) {
            preperMoreInfoField(consentManagementAndAnalyticsMoreText);
        }
    }

    /**
     * Switch changes are pushed to the presenter only here, so toggling a switch alone stores
     * nothing. All three setters run before consentAccepted, so the presenter holds every value
     * when acceptance is handled.
     */
    @OnClick(R.id.consent_validate_button)
    protected void onTermsOfUseValidateClick() {
        consentTermsOfUsePresenter.setAdvertisingEnabled(consentAdvertisingSwitch.isChecked());
        consentTermsOfUsePresenter.setAudienceEnabled(consentAudienceReportSwitch.isChecked());
        consentTermsOfUsePresenter.setPersonalDataEnabled(consentManagementAndAnalyticsSwitch.isChecked());

        consentTermsOfUsePresenter.consentAccepted();
        fragmentActionListener.showSplashAgain();
    }

    /**
     * The flag is fixed when the fragment is created, so the same fragment always returns to the
     * same place.
     */
    @OnClick(R.id.consent_return_text_view)
    protected void onTermsOfUseReturnClick() {
        if (isOnlyConsentPageVisible) {
            fragmentActionListener.showSplashAgain();
        } else {
            fragmentActionListener.showGeneralAgreement();
        }

    }

    /**
     * Opens the details page with the advertising header and long text. The third argument is
     * false here, as for audience report.
     */
    @OnClick(R.id.consent_advertising_more_text)
    public void advertisingMoreInfoClick() {
        fragmentActionListener.showConsentDetails(getString(R.string.consent_advertising_header),
                generalConfigurationService.getWordingConsentAdLongbody(),
                false);

    }

    @OnClick(R.id.consent_audience_report_more_text)
    public void audienceReportMoreInfoClick() {
        fragmentActionListener.showConsentDetails(getString(R.string.consent_audience_report_header),
                generalConfigurationService.getWordingConsentEstatLongbody(),
                false);
    }

    /**
     * This is the only details call that passes true as the third argument.
     */
    @OnClick(R.id.consent_management_and_analytics_more_text)
    public void managementAndAnalyticsMoreInfoClick() {
        fragmentActionListener.showConsentDetails(getString(R.string.consent_management_and_analytics_header),
                generalConfigurationService.getWordingConsentDmpLongbody(),
                true);
    }

    /**
     * Replaces the field's text with the "more details" string, underlined from first to last
     * character, and makes the field visible. Only initLayout calls it, once per non-empty long
     * text.
     */
    private void preperMoreInfoField(TextView field) {
        String textoFull = getString(R.string.terms_of_use_more_details);
        SpannableString content = new SpannableString(textoFull);
        // The span covers the range from 0 up to length, so a 12-character string gets characters
        // 0 through 11 underlined. The flags are 0.
        content.setSpan(
                new UnderlineSpan(),
                0,
                textoFull.length(),
                0
        );

        field.setText(content);
        field.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terms_of_use_consent;
    }
}
