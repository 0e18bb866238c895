/*
 * Base activity for the FAQ screen. It injects itself from the application component, sets a
 * single fragment container and puts a FaqFragment in it on first creation.
 */
package com.sollevia.bouygues.btv.faq.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.faq.fragment.FaqFragment;

/**
 * Hosts the FAQ screen, opened from the settings.
 */
public abstract class FaqActivity extends BaseActivity {

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After a recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, FaqFragment.newInstance(), FaqFragment.TAG)
                    .commit();
        }
    }
}
