/*
 * Hosts the settings screen and keeps the in-app player container in step with playback. onCreate
 * inflates the settings layout and registers this activity as the action listener of the embedded
 * SettingsFragment. onResume reads the injected CurrentPlayingItemService and asks the container
 * for the player unless the state is INIT. injectDependencies fills the injected field through the
 * application component, and onResume relies on that field being set.
 */
package com.sollevia.bouygues.btv.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragment;
import com.sollevia.bouygues.btv.settings.fragment.SettingsFragmentActionListener;

import javax.inject.Inject;

public abstract class SettingsActivity extends BaseActivity implements SettingsFragmentActionListener {

    @Inject
    CurrentPlayingItemService currentPlayingItemService;

    @BindView(R.id.player_guos)
    PlayerGuosInAppContainer playerGuosInAppContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The fragment comes from the inflated layout, so this lookup only works after
        // setContentView. The instanceof check also rejects null, so the null test adds nothing.
        Fragment settingsFragment = getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        if (settingsFragment != null && settingsFragment instanceof SettingsFragment) {
            ((SettingsFragment) settingsFragment).setActionListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is only requested when playback has left the INIT state, for example when
        // something was already playing before this screen was opened.
        if (!currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.INIT)) {
            playerGuosInAppContainer.requestPlayer();
        }
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

}
