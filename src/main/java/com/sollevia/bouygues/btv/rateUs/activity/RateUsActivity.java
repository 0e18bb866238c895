/*
 * Hosts the rate-us screen: after dependency injection, onCreate inflates activity_rate_us and, if
 * the fragment with id rate_us_fragment is a RateUsFragment, registers this activity as its action
 * listener. The listener interface declares no methods, so the activity adds no behaviour of its
 * own.
 */
package com.sollevia.bouygues.btv.rateUs.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.rateUs.fragment.RateUsFragment;
import com.sollevia.bouygues.btv.rateUs.fragment.RateUsFragmentActionListener;

public class RateUsActivity extends BaseActivity implements RateUsFragmentActionListener {

    @Override
    protected void injectDependencies() {
        // Asks the application component to fill this activity's @Inject fields.
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate_us);
        // findFragmentById can only find the fragment after setContentView has inflated the layout
        // that declares it.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rate_us_fragment);
        // instanceof is also false for null, so a missing fragment is skipped instead of causing a
        // crash.
        if (fragment instanceof RateUsFragment) {
            ((RateUsFragment) fragment).setActionListener(this);
        }
    }
}
