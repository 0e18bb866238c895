/*
 * Controller, not itself a View, for the player's overlay controls. It binds views under a given
 * root view, forwards taps to a PlayerSharedControlsWidgetActionListener, and positions the
 * controls and fills and sizes the title and time-range texts. Construction injects dependencies,
 * binds the views and caches dimension resources, so the root view must already hold every bound
 * id. It switches between a video set and a radio set of controls, and the flag that choice sets
 * decides which texts updateInfoTextSize scales. The radio mute button keeps its own muted state,
 * read from the music stream volume each time setVisibility runs.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PlayerSharedControlsWidget {

    /**
     * Share of the available info height given to the two texts together; see updateInfoTextSize.
     */
    public static final float INFO_FONT_RATIO = 0.35f;

    @BindView(R.id.full_screen_button)
    ImageButton fullScreenButton;

    @BindView(R.id.close_button)
    ImageButton closeButton;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.radio_title_text)
    TextView radioTitleText;

    @BindView(R.id.hours_range)
    TextView hourRangeText;

    @BindView(R.id.mute_button)
    ImageButton muteButton;

    @BindView(R.id.radio_mute_button)
    ImageButton radioMuteButton;

    @BindView(R.id.controls_title_container)
    LinearLayout controlsTitleContainer;

    @BindView(R.id.player_controls)
    LinearLayout playerControls;

    @BindView(R.id.radio_controls)
    LinearLayout radioControls;

    @BindView(R.id.player_controls_container)
    LinearLayout playerControlsContainer;
    private float smallPlayerControlsMaxSize;
    private float originaltitleInfoTextSize;
    private int originalhourInfoTextSize;
    /**
     * Subtracted from the player height before the info texts are sized.
     */
    private float topStatusBarPadding;
    private final DateFormatter dateFormatter;
    private final Context context;
    private final View rootView;
    /**
     * False at first, true after showPlayerControllers and false after showRadioControllers. It
     * picks which texts updateInfoTextSize changes.
     */
    private boolean isPlayerControllersVisible;

    @Inject
    public PlayerSharedControlsWidget(DateFormatter dateFormatter, Context context, View rootView, VolumeControlService volumeControlService) {
        this.dateFormatter = dateFormatter;
        this.context = context;
        this.rootView = rootView;
        this.volumeControlService = volumeControlService;
        init();
    }

    /**
     * The listener must be set before any tap, because the mute, full-screen and close handlers
     * call it without a null check.
     */
    public void setPlayerSharedControlsWidgetActionListener(PlayerSharedControlsWidgetActionListener playerSharedControlsWidgetActionListener) {
        this.playerSharedControlsWidgetActionListener = playerSharedControlsWidgetActionListener;
    }

    private void init() {
        injectDependencies();
        addChildren();
        // getDimensionPixelSize gives whole pixels for the current screen density.
        smallPlayerControlsMaxSize = context.getResources().getDimensionPixelSize(R.dimen.status_bar_height_top_margin);
        originaltitleInfoTextSize = context.getResources().getDimensionPixelSize(R.dimen.player_info_title);
        originalhourInfoTextSize = context.getResources().getDimensionPixelSize(R.dimen.player_info_hour);
        topStatusBarPadding = context.getResources().getDimensionPixelSize(R.dimen.status_bar_height_top_margin);
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(context).getApplicationComponent()
                .inject(this);
    }

    private void addChildren() {
        // Binds the @BindView fields and the @OnClick handlers against rootView. ButterKnife
        // throws if a required id is missing.
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.mute_button)
    public void muteButtonClicked() {
        playerSharedControlsWidgetActionListener.onMuteClick();
    }

    @OnClick(R.id.full_screen_button)
    public void fullScreenClicked() {
        playerSharedControlsWidgetActionListener.fullScreenClicked();
    }

    @OnClick(R.id.close_button)
    public void guosClosedButtonClicked() {
        playerSharedControlsWidgetActionListener.guosClosedButtonClicked();
    }

    /**
     * The maxHeight and maxWidth arguments become the top and left margins of the controls
     * container, which is then hidden.
     */
    public void adjustPlayerSizeWithoutControls(int maxHeight, int maxWidth, int height, int width) {
        // The cast requires the container's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams controlViewParams = (RelativeLayout.LayoutParams) playerControlsContainer.getLayoutParams();
        controlViewParams.topMargin = maxHeight;
        controlViewParams.leftMargin = maxWidth;
        controlViewParams.width = width;
        controlViewParams.height = height;

        playerControlsContainer.setVisibility(View.GONE);
    }

    public void setControlsTitleContainerTopMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlsTitleContainer.getLayoutParams();
        layoutParams.topMargin = margin;
        controlsTitleContainer.requestLayout();
    }

    /**
     * Places the controls to the right of the player: the left margin equals the player width and
     * the container takes the rest. E.g. maxWidth 1080 and width 640 give a 440-pixel container at
     * left 640, with top maxHeight. The text sizes are then scaled to the player height.
     */
    public void adjustPlayerSizeWithControls(int maxHeight, int maxWidth, int height, int width) {
        RelativeLayout.LayoutParams controlViewParams = (RelativeLayout.LayoutParams) playerControlsContainer.getLayoutParams();
        controlViewParams.width = maxWidth - width;
        controlViewParams.height = height;
        controlViewParams.topMargin = maxHeight;
        controlViewParams.leftMargin = width;

        updateInfoTextSize(height);
    }

    private void updateInfoTextSize(int currentPlayerHeight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlsTitleContainer.getLayoutParams();
        // Height left after subtracting the title container's top margin and the status bar
        // padding.
        float availableInfoHeight = (currentPlayerHeight - layoutParams.topMargin - topStatusBarPadding);

        // The ratio's share of the height is split between the two texts in proportion to their
        // original sizes. E.g. height 300, margin 20 and padding 40 leave 240. With originals of
        // 30 for the hour and 50 for the title, hour = 0.35 × 240 × 30 / 80 = 31.5 and title = 50
        // × 31.5 / 30 = 52.5.
        float hourInfoTextSize = INFO_FONT_RATIO * availableInfoHeight * originalhourInfoTextSize / (originalhourInfoTextSize + originaltitleInfoTextSize);
        float titleInfoTextSize = originaltitleInfoTextSize * hourInfoTextSize / originalhourInfoTextSize;

        // Texts never grow past their original sizes. In the example the title becomes 50, and the
        // hour is capped at 30 only in video mode, the only mode that uses it.
        titleInfoTextSize = Math.min(titleInfoTextSize, originaltitleInfoTextSize);
        if(isPlayerControllersVisible) {
            hourInfoTextSize = Math.min(hourInfoTextSize, originalhourInfoTextSize);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleInfoTextSize);
            hourRangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hourInfoTextSize);
        } else {
            radioTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleInfoTextSize);
        }
    }

    public void updateTextContent(String text, DateTime startAt, DateTime finishAt) {
        titleText.setText(text);
        // The time range is rewritten only when both bounds are given; otherwise the previous
        // range text stays.
        if (startAt != null && finishAt != null) {
            hourRangeText.setText(dateFormatter.formatHour(startAt)
                    + context.getString(R.string.time_frame_separator) + dateFormatter.formatHour(finishAt));
        }
    }

    /**
     * Overload that sets only the radio title.
     */
    public void updateTextContent(String text) {
        radioTitleText.setText(text);
    }

    public void updateMuteButtonDrawable(boolean isMuted) {
        // Affects only the video mute button; initVolumeButton and onMuteChangeClick handle the
        // radio mute button.
        muteButton.setImageResource(isMuted ? R.drawable.volume_off : R.drawable.volume_on);
    }

    public void setFullScreenButtonVisibility(int visibility) {
        fullScreenButton.setVisibility(visibility);
    }

    public void setCloseButtonVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    public void requestLayout() {
        playerControlsContainer.requestLayout();
    }

    /**
     * Also resyncs the radio mute icon and soundMuted from the current music stream volume.
     */
    public void setVisibility(int visibility) {
        playerControlsContainer.setVisibility(visibility);
        initVolumeButton();
    }

    public void showPlayerControllers() {
        isPlayerControllersVisible = true;
        playerControls.setVisibility(View.VISIBLE);
        radioControls.setVisibility(View.GONE);
    }


    public void showRadioControllers() {
        isPlayerControllersVisible = false;
        playerControls.setVisibility(View.GONE);
        radioControls.setVisibility(View.VISIBLE);
    }

    PlayerSharedControlsWidgetActionListener playerSharedControlsWidgetActionListener;
    private boolean soundMuted;

    private void initVolumeButton() {
        if (radioMuteButton != null) {
            // A music volume of exactly zero counts as muted, and any other level counts as
            // unmuted.
            if (volumeControlService.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                radioMuteButton.setImageResource(R.drawable.ic_player_mute);
                soundMuted = true;
            } else {
                radioMuteButton.setImageResource(R.drawable.ic_player_volume);
                soundMuted = false;
            }
        }
    }

    private final VolumeControlService volumeControlService;

    @OnClick(R.id.radio_mute_button)
    public void onMuteChangeClick() {
        // Toggles the local flag and icon and asks the service to mute or unmute. The flag is read
        // again from the stream volume only in setVisibility.
        if (soundMuted) {
            soundMuted = false;
            volumeControlService.muteUnmuteSound(false);
            radioMuteButton.setImageResource(R.drawable.ic_player_volume);
        } else {
            soundMuted = true;
            radioMuteButton.setImageResource(R.drawable.ic_player_mute);
            volumeControlService.muteUnmuteSound(true);
        }
    }


}
