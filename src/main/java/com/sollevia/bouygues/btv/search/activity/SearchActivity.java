/*
 * Hosts the search fragment and answers its calls as its SearchFragmentActionListener. The three
 * is… methods each read one boolean intent extra, which counts as false when absent. The two
 * return… methods put the picked item in a result intent under PDS_ENTRY or RADIO_PICK, set
 * RESULT_OK and finish. Opening a programme starts the details screen and leaves search open
 * underneath.
 */
package com.sollevia.bouygues.btv.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.search.fragment.SearchFragment;
import com.sollevia.bouygues.btv.search.fragment.SearchFragmentActionListener;

import javax.inject.Inject;

/**
 * Search screen, opened for a result by the TV home, the guide and the players. Extras:
 * CHANNELS_ONLY (no programmes or radios), SKIP_RADIO, RETURN_PICKED_CHANNEL (a picked channel goes
 * back as "pdsEntry" instead of being played). A picked radio goes back as "RADIO_PICK".
 */
public abstract class SearchActivity extends BaseActivity implements SearchFragmentActionListener {

    /**
     * Keys a caller sets as boolean extras; any key left out reads as false.
     */
    public static final String CHANNELS_ONLY = "CHANNELS_ONLY";
    public static final String SKIP_RADIO = "SKIP_RADIO";
    public static final String RETURN_PICKED_CHANNEL = "RETURN_PICKED_CHANNEL";
    /**
     * Result-intent keys; the caller must read the extras with these same strings.
     */
    public static final String PDS_ENTRY = "pdsEntry";
    public static final String RADIO_PICK = "RADIO_PICK";

    @Inject
    ActivityClassProvider activityClassProvider;

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SearchFragment.newInstance(), SearchFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean isReturningPickedChannel() {
        return getIntent().getBooleanExtra(RETURN_PICKED_CHANNEL, false);
    }

    @Override
    public boolean isSearchingChannelsOnly() {
        return getIntent().getBooleanExtra(CHANNELS_ONLY, false);
    }

    @Override
    public boolean isSkippingRadio() {
        return getIntent().getBooleanExtra(SKIP_RADIO, false);
    }

    @Override
    public void returnPickedChannel(PdsEntry pdsEntry) {
        // putExtra accepts only types an intent can carry, so PdsEntry must be one of them, like
        // RadioPdsEntry below.
        setResult(RESULT_OK, new Intent().putExtra(PDS_ENTRY, pdsEntry));
        finish();
    }

    @Override
    public void returnPickedRadio(RadioPdsEntry radioPdsEntry) {
        setResult(RESULT_OK, new Intent().putExtra(RADIO_PICK, radioPdsEntry));
        finish();
    }

    @Override
    public void openProgrammeDetails(EpgEntry epgEntry) {
        // Search is not finished here, so going back from the details returns to the results.
        Intent intent = new Intent(this, activityClassProvider.getEpgDetailsActivityClass());
        intent.putExtra(BaseEpgDetailsActivity.EPG_DATA_TAG, epgEntry);
        startActivity(intent);
    }

    /**
     * Closed without a result, so the caller's player reloads and plays the stored channel.
     */
    @Override
    public void closeAfterChannelPicked() {
        // Sets RESULT_CANCELED with no data, which the caller cannot tell apart from a back press
        // by result code alone.
        setResult(RESULT_CANCELED);
        finish();
    }
}
