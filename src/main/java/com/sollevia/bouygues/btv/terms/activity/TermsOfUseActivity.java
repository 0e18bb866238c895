/*
 * Hosts the terms-of-use flow in a single fragment container. onCreate reads an optional boolean
 * extra from the launching Intent and places a TermsOfUseFragment built from it in the container.
 * The activity finishes when the fragment's listener asks to close.
 */
package com.sollevia.bouygues.btv.terms.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseListener;

public class TermsOfUseActivity extends BaseActivity implements TermsOfUseListener {

    /**
     * Intent extra key. A missing extra reads as false, which shows the full flow instead of the
     * consent page alone.
     */
    public static final String SHOW_ONLY_CONSENT_PAGE = "TermsOfUseActivity.SHOW_ONLY_CONSENT_PAGE";

    private boolean showOnlyConsentPage;

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // Callers must put true explicitly; any Intent without the extra gets the default of
        // false.
        showOnlyConsentPage = getIntent().getBooleanExtra(SHOW_ONLY_CONSENT_PAGE, false);

        // replace, not add: when onCreate runs again after recreation, the new fragment replaces
        // whatever the container holds, so only one copy stays.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        TermsOfUseFragment.newInstance(true, showOnlyConsentPage),
                        "TermsOfUseFragment")
                .commit();
    }

    @Override
    public void closeTermsOfUse() {
        finish();
    }
}
