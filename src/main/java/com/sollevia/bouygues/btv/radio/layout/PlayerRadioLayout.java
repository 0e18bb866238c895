/*
 * Drives the on-screen radio player controls: it binds views from an already-inflated root view
 * and keeps the volume and play/pause icons in line with the audio and player state. The
 * constructor first gets its injected services, then binds the views, then reads the music stream
 * volume and the player state to set the first icons. Clicks toggle mute through
 * VolumeControlService, pause or resume RadioPlayerService, open the settings screen, or go to
 * PlayerRadioLayoutListener for info and search. Every bound view may be absent from the layout,
 * so most methods check for null before touching one.
 */
package com.sollevia.bouygues.btv.radio.layout;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import javax.inject.Inject;

public class PlayerRadioLayout {

    @Inject
    ImageLoader imageLoader;
    @Inject
    GeneralConfigPreferences generalConfigPreferences;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    RadioPlayerService radioPlayerService;
    @Nullable
    @BindView(R.id.radio_image)
    ImageView radioImage;
    @Nullable
    @BindView(R.id.radio_main_container)
    RelativeLayout radioMainContainer;
    @Nullable
    @BindView(R.id.image_view_radio_volume)
    ImageView radioVolume;
    @Nullable
    @BindView(R.id.image_view_rado_info)
    ImageView radioInfo;
    @Nullable
    @BindView(R.id.image_view_radio_search)
    ImageView radioSearch;
    @Nullable
    @BindView(R.id.radio_image_play_pause)
    ImageView radioPlayPause;
    @Nullable
    @BindView(R.id.image_view_radio_settings)
    ImageView radioSettings;
    @Nullable
    @BindView(R.id.radio_connection_progress)
    View radioConnectionProgress;
    PlayerRadioLayoutListener playerRadioLayoutListener;
    private final Context context;
    private final View rootView;
    /**
     * Local copy of the mute state. It is set from the stream volume in initVolumeButton and
     * flipped on each volume click, and it is not re-read from the audio manager when toggled.
     */
    private boolean soundMuted;
    private final VolumeControlService volumeControlService;

    /**
     * Nothing is inflated here; each view is only looked up inside rootView.
     */
    public PlayerRadioLayout(final Context context, final View rootView,
                             final PlayerRadioLayoutListener playerRadioLayoutListener,
                             final VolumeControlService volumeControlService) {
        this.context = context;
        this.rootView = rootView;
        this.playerRadioLayoutListener = playerRadioLayoutListener;
        this.volumeControlService = volumeControlService;
        // Order matters: initVolumeButton and updatePauseButtonDrawable need both the injected
        // services and the bound views, so injection and binding run first.
        injectDependencies();
        addChildren();
        initVolumeButton();
        updatePauseButtonDrawable();
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(context).getApplicationComponent().inject(this);
    }

    private void addChildren() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * A music stream volume of exactly 0 counts as muted; any other level shows the volume icon.
     * Without a volume button nothing happens and soundMuted keeps its default of false.
     */
    public void initVolumeButton() {
        if (radioVolume != null) {
            if (volumeControlService.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                radioVolume.setBackgroundResource(R.drawable.ic_player_mute);
                soundMuted = true;
            } else {
                radioVolume.setBackgroundResource(R.drawable.ic_player_volume);
                soundMuted = false;
            }
        }
    }

    /**
     * All four buttons must be present; if any one is missing, none of them is shown.
     */
    public void showControls() {
        if (radioVolume != null &&
                radioInfo != null &&
                radioSearch != null &&
                radioSettings != null) {
            radioVolume.setVisibility(View.VISIBLE);
            radioInfo.setVisibility(View.VISIBLE);
            radioSearch.setVisibility(View.VISIBLE);
            radioSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as showControls: one missing button means none is hidden.
     */
    public void hideControls() {
        if (radioVolume != null &&
                radioInfo != null &&
                radioSearch != null &&
                radioSettings != null) {
            radioVolume.setVisibility(View.GONE);
            radioInfo.setVisibility(View.GONE);
            radioSearch.setVisibility(View.GONE);
            radioSettings.setVisibility(View.GONE);
        }
    }

    @Optional
    @OnClick(R.id.image_view_rado_info)
    public void onRadioInfoClick() {
        playerRadioLayoutListener.onRadioInfoClick();
    }

    @Optional
    @OnClick(R.id.image_view_radio_search)
    public void onRadioSearchClick() {
        playerRadioLayoutListener.onRadioSearchClick();
    }

    @Optional
    @OnClick(R.id.image_view_radio_settings)
    public void onSettingsClick() {
        final Intent intent = new Intent(context, activityClassProvider.getSettingsActivityClass());
        context.startActivity(intent);
    }

    /**
     * Flips soundMuted and passes the new value to muteUnmuteSound, for example true on the first
     * click after a non-zero volume. This handler is only wired when the volume view exists, so
     * radioVolume is set here.
     */
    @Optional
    @OnClick(R.id.image_view_radio_volume)
    public void onMuteChangeClick() {
        if (soundMuted) {
            soundMuted = false;
            volumeControlService.muteUnmuteSound(soundMuted);
            radioVolume.setBackgroundResource(R.drawable.ic_player_volume);
        } else {
            soundMuted = true;
            radioVolume.setBackgroundResource(R.drawable.ic_player_mute);
            volumeControlService.muteUnmuteSound(soundMuted);
        }
    }

    @Optional
    @OnClick(R.id.radio_image_play_pause)
    public void onRadioPlayPauseButtonClick() {
        // The action is chosen from the service's current state. The icon is refreshed afterwards
        // so it matches the new state, or shows the progress view if the service reports
        // preparing.
        if (radioPlayerService.isPlaying()) {
            radioPlayerService.pausePlayer();
        } else {
            radioPlayerService.resumePlayer();
        }
        updatePauseButtonDrawable();
    }


    public void setRadioMainContainerVisibility(final int visibility) {
        if (radioMainContainer != null) {
            radioMainContainer.setVisibility(visibility);
        }
    }

    /**
     * The url is appended to the configured radio base URL with no separator added, so base "B/"
     * and url "x.png" load "B/x.png". If reading the configuration throws ApiException, the error
     * is logged and the image is left as it was.
     */
    public void setRadioImage(final String url) {
        try {
            if (radioImage != null) {
                imageLoader.loadFitCenterInsideImage(getRadioUrl() + url, radioImage);
                radioImage.requestLayout();
            }
        } catch (final ApiException e) {
            Logger.error(e);
        }
    }

    /**
     * Walks the stored general configuration down to its radio URL; any ApiException goes to the
     * caller.
     */
    private String getRadioUrl() throws ApiException {
        return generalConfigPreferences.getGeneralConfiguration().getGeneralConfiguration().getUrlRadio();
    }

    /**
     * While the service is preparing, the play/pause button is swapped for the connection progress
     * view. Otherwise the button shows pause when playing and play when not. Nothing changes when
     * the layout has no play/pause button.
     */
    public void updatePauseButtonDrawable() {
        if (radioPlayPause != null) {
            if (radioPlayerService.isPreparing()) {
                radioPlayPause.setVisibility(View.GONE);
                radioConnectionProgress.setVisibility(View.VISIBLE);
            } else {
                radioPlayPause.setVisibility(View.VISIBLE);
                radioConnectionProgress.setVisibility(View.GONE);
                radioPlayPause.setBackgroundResource((radioPlayerService.isPlaying()) ? R.drawable.ic_controls_pause : R.drawable.ic_play);
            }
        }
    }
}
