/*
 * Shows a title and a long text taken from its arguments, with an agree button shown or hidden by
 * a flag. Both the agree button and the return text pop the fragment manager's back stack, closing
 * the page. The listener class given to BaseChildFragment is GeneralAgreementListener.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

import javax.inject.Inject;

/**
 * The long text of one consent, shown over the consent page; return (or agree, where offered)
 * goes back to it.
 */
public class DetailsConsentFragment extends BaseChildFragment<GeneralAgreementListener> {

    private static final String TITLE = "TITLE";
    private static final String TEXT = "TEXT";
    /**
     * Arguments key for the flag that decides whether the agree button is visible.
     */
    private static final String SHOW_AGREE_BUTTON = "SHOW_AGREE_BUTTON";

    @Inject
    GeneralConfigurationService generalConfigurationServices;

    /**
     * All three values travel in the arguments bundle, which is how initLayout finds them; a
     * fragment built any other way has no arguments.
     */
    public static DetailsConsentFragment newInstance(String title, String text, boolean showAgreeButton) {
        DetailsConsentFragment fragment = new DetailsConsentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(TEXT, text);
        bundle.putBoolean(SHOW_AGREE_BUTTON, showAgreeButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<GeneralAgreementListener> getActionListenerClass() {
        return GeneralAgreementListener.class;
    }

    @Override
    protected void injectDependencies() {
        // ApplicationComponent has no inject() for this page, which reads nothing from the graph.
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_consent;
    }

    @Override
    protected void initLayout() {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        View root = getRootView();
        ((TextView) root.findViewById(R.id.details_consent_title)).setText(getArguments().getString(TITLE));
        ((TextView) root.findViewById(R.id.details_consent_text)).setText(getArguments().getString(TEXT));
        View agreeButton = root.findViewById(R.id.details_consent_agree_button);
        // false, or a missing key, hides the button with GONE, so it takes no space in the layout.
        agreeButton.setVisibility(getArguments().getBoolean(SHOW_AGREE_BUTTON) ? View.VISIBLE : View.GONE);
        // Agreeing only pops the back stack here, the same action as the return text below.
        agreeButton.setOnClickListener(v -> getFragmentManager().popBackStack());
        root.findViewById(R.id.details_consent_return_text_view).setOnClickListener(v -> getFragmentManager().popBackStack());
    }
}
