/*
 * Injects its dependencies, shows the container layout and places the recordings list fragment in
 * it. The class is abstract, so a concrete subclass is what actually gets launched. The fragment
 * does all the work.
 */
package com.sollevia.bouygues.btv.rpvr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.rpvr.fragment.RecordedChannelsListFragment;

/**
 * Hosts the list of recordings planned on the box; opened from the EPG tabs.
 */
public abstract class RecordedChannelsListActivity extends BaseActivity {

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorded_channels_list);
        // The fragment's TAG and a factory are passed instead of an instance, so an existing
        // fragment can be found by tag and a new one is built only when needed.
        addFragmentIfNotAdded(R.id.recorded_channels_container, RecordedChannelsListFragment.TAG, RecordedChannelsListFragment::newInstance);
    }
}
