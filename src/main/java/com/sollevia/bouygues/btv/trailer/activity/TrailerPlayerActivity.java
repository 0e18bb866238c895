/*
 * Shows one trailer full screen. onCreate reads the programme from the intent, asks
 * EpgMediaResolver for its trailer URL, and then either shows a not-available message or loads the
 * URL as the single playlist item. The player view is paused in onPause and released in onDestroy,
 * whether or not a trailer was found.
 */
package com.sollevia.bouygues.btv.trailer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import javax.inject.Inject;

/**
 * Plays a programme's trailer (extra "trailer_epg") full screen in the player SDK's own view, which
 * shows the SDK's errors itself.
 */
public abstract class TrailerPlayerActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be a Serializable EpgEntry.
     */
    public static final String TRAILER_EPG = "trailer_epg";

    @Inject
    EpgMediaResolver epgMediaResolver;

    private CytavexHSSPlayerView playerView;

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        // Assigned before the early return below, so onPause and onDestroy always have a view to
        // call.
        playerView = findViewById(R.id.trailer_player_view);
        findViewById(R.id.trailer_close_button).setOnClickListener(v -> finish());

        EpgEntry epgEntry = (EpgEntry) getIntent().getSerializableExtra(TRAILER_EPG);
        TextView title = findViewById(R.id.trailer_title);
        // A missing entry counts as a missing trailer, so past the check below epgEntry is never
        // null.
        Optional<String> trailerUrl = epgEntry == null ? Optional.absent() : epgMediaResolver.getEpgEntryTrailerUrl(epgEntry);
        if (!trailerUrl.isPresent()) {
            title.setText(R.string.trailer_not_available);
            return;
        }
        title.setText(epgEntry.getTitle());
        // The trailer is the only item, at index 0, which the next line makes current.
        playerView.getPlaylist().addItem(HSSPlaylistItem.createWithUrl(trailerUrl.get()));
        playerView.getPlaylist().setCurrentItem(0);
        // The view is made visible only here; on the not-available path its visibility stays as
        // the layout sets it.
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onDestroy() {
        // Called on both paths of onCreate, since playerView is assigned before the early return.
        playerView.release();
        super.onDestroy();
    }
}
