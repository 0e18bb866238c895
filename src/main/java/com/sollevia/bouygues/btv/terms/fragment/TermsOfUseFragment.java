/*
 * Hosts the terms-of-use pages in one child container and routes their callbacks. newInstance
 * stores two flags in the arguments, and initLayout then shows either the consent page alone or
 * the general agreement page. Each page reports back through showConsent, showGeneralAgreement,
 * showConsentDetails or showSplashAgain. showSplashAgain checks the presenter's accepted flag and
 * consentShown to pick the next page, or asks the host to close. Consent details go on the child
 * back stack so that onBackPressed can pop them, while showPage clears that stack before each page
 * swap.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.fragment.BaseParentFragment;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import javax.inject.Inject;

/**
 * Terms of use screen: the general agreement page, then (when asked) the consent page, with the
 * consent details on top of it. The host is told to close it once the terms are accepted and the
 * user is done.
 */
public class TermsOfUseFragment extends BaseParentFragment<TermsOfUseListener> implements GeneralAgreementListener {

    public static final String TAG = "TermsOfUseFragment";
    /**
     * Argument keys; both flags default to false when the key is absent.
     */
    private static final String SHOW_CONSENT_AFTER_AGREEMENT = "SHOW_CONSENT_AFTER_AGREEMENT";
    private static final String SHOW_ONLY_CONSENT_PAGE = "SHOW_ONLY_CONSENT_PAGE";
    private static final String DETAILS_CONSENT_FRAGMENT_TAG = "DetailsConsentFragment";
    /**
     * Saved-state key for consentShown, which is not in the arguments like the two flags and so
     * must be saved to survive recreation.
     */
    private static final String CONSENT_SHOWN = "CONSENT_SHOWN";

    @Inject
    TermsOfUsePresenter termsOfUsePresenter;
    @Inject
    TermsOfUsePreferences termsOfUsePreferences;
    @Inject
    AtInternetTracker atInternetTracker;

    private boolean showConsentAfterAgreement;
    private boolean showOnlyConsentPage;
    /**
     * Set when the consent page is shown and never reset here, so showSplashAgain offers the
     * consent page after the agreement only once.
     */
    private boolean consentShown;

    /**
     * The flags go in the arguments bundle so that the fragment rebuilt after recreation reads the
     * same values.
     */
    public static TermsOfUseFragment newInstance(boolean showConsentAfterAgreement, boolean showOnlyConsentPage) {
        TermsOfUseFragment fragment = new TermsOfUseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_CONSENT_AFTER_AGREEMENT, showConsentAfterAgreement);
        bundle.putBoolean(SHOW_ONLY_CONSENT_PAGE, showOnlyConsentPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<TermsOfUseListener> getActionListenerClass() {
        return TermsOfUseListener.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showConsentAfterAgreement = getArguments().getBoolean(SHOW_CONSENT_AFTER_AGREEMENT, false);
            showOnlyConsentPage = getArguments().getBoolean(SHOW_ONLY_CONSENT_PAGE, false);
        }
        // Only consentShown comes from saved state; the two flags are read back from the arguments
        // above.
        if (savedInstanceState != null) {
            consentShown = savedInstanceState.getBoolean(CONSENT_SHOWN, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CONSENT_SHOWN, consentShown);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terms_of_use_container;
    }

    @Override
    protected void initLayout() {
        // After recreation the child manager has already restored a page in the container, so this
        // returns early rather than replacing it with a fresh page.
        if (getChildFragmentManager().findFragmentById(R.id.terms_of_use_container) != null) {
            return;
        }
        if (showOnlyConsentPage) {
            // The consent page shown alone opens with enabled true; the after-agreement path in
            // showSplashAgain passes false.
            showConsent(true);
        } else {
            showGeneralAgreement();
        }
    }

    @Override
    public void showConsent(boolean enabled) {
        // Set before the transaction, so any later showSplashAgain already sees it.
        consentShown = true;
        showPage(ConsentTermsOfUseFragment.newInstance(enabled), ConsentTermsOfUseFragment.CONSENT_TERMS_OF_USE_FRAGMENT_TAG);
    }

    @Override
    public void showGeneralAgreement() {
        // A screen event is sent each time this page is shown, including when showSplashAgain
        // sends a user with unaccepted terms back here.
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_TERMS_OF_USE, AtInternetEnums.PAGE_LEVEL_1);
        showPage(GeneralAgreementFragment.newInstance(), GeneralAgreementFragment.GENERAL_AGREEMENT_FRAGMENT_TAG);
    }

    @Override
    public void showConsentDetails(String title, String text, boolean showAgreeButton) {
        DetailsConsentFragment fragment = DetailsConsentFragment.newInstance(title, text, showAgreeButton);
        fragment.setActionListener(this);
        // Unlike showPage, this keeps the consent page on the back stack, so onBackPressed returns
        // to it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.terms_of_use_container, fragment, DETAILS_CONSENT_FRAGMENT_TAG)
                .addToBackStack(DETAILS_CONSENT_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Called when a page is done: after the agreement the consent page follows when asked for;
     * otherwise the host closes the screen, once the terms are accepted.
     */
    @Override
    public void showSplashAgain() {
        // Trace: accepted terms, showConsentAfterAgreement true and consentShown false give
        // showConsent(false), which sets consentShown; the next call then reaches closeTermsOfUse.
        // Unaccepted terms always reopen the agreement page.
        if (!termsOfUsePresenter.isTermsOfUseAccepted()) {
            showGeneralAgreement();
        } else if (showConsentAfterAgreement && !consentShown) {
            showConsent(false);
        } else if (fragmentActionListener != null) {
            fragmentActionListener.closeTermsOfUse();
        }
    }

    /**
     * Back from the consent details returns to the consent page.
     */
    public boolean onBackPressed() {
        // True tells the caller that the back press was used here; false leaves it to the host.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    private void showPage(BaseChildFragment<GeneralAgreementListener> page, String tag) {
        page.setActionListener(this);
        // Pops every back stack entry, details included, so a later back press cannot bring an old
        // details page back over the new page.
        getChildFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.terms_of_use_container, page, tag)
                .commit();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Pages restored by the system get their listener back.
        if (childFragment instanceof BaseChildFragment) {
            ((BaseChildFragment<GeneralAgreementListener>) childFragment).setActionListener(this);
        }
    }
}
