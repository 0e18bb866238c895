/*
 * Hosts the top video player and shrinks it as the screen scrolls. adjustHeight keeps the aspect
 * ratio and switches between a wide layout with search and login buttons and a narrow one with a
 * shared control bar once the width falls below 70% of the measured width. It also rescales the
 * authentication error text, passes programme titles and times to the control bar, and forwards
 * playback, mute and state calls to an inner PlayerWidget. As a GuosableView it is resized when
 * moved into another container or back to the parent saved after inflation. Attaching opens the
 * default channel unless radio is active and registers for event-bus messages; detaching
 * unregisters.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.atinternet.tracker.Gesture;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epgDetails.event.GuosInAppCloseEvent;
import com.sollevia.bouygues.btv.guos.interfaces.GuosableView;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.event.PlayVideoAfterOnResumeEvent;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.radio.event.RadioCloseButtonEvent;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class PlayerSharedWidget extends RelativeLayout implements GuosableView, PlayerSharedControlsWidgetActionListener {

    /**
     * Fraction of the measured width below which adjustHeight uses the narrow layout with
     * controls. For a 1000 px wide view, a new width of 699 px gets controls and 700 px does not.
     */
    public static final double MAX_WIDTH_FRACTION_BEFORE_SHOWING_CONTROLLS = 0.7;
    /**
     * Pixels taken off the error text size on each pass of the fitting loop in
     * updateAuthErrorTextSize.
     */
    public static final float AUTH_ERROR_TEXT_SIZE_STEP = 5;

    /**
     * Line count assumed before any text is measured. It decides whether the fitting loop runs at
     * all.
     */
    public static final int INITIAL_AUTH_ERROR_LINES_ASSUMPTION = 7;
    /**
     * Height of one text line as a multiple of the text size, used in the fitting check.
     */
    public static final float LINES_HEIGHT_RATION = 1.2f;

    @Inject
    public CastService castService;
    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    PlayerSizeService playerSizeService;
    @Inject
    GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    @Inject
    EpgPreferences epgPreferences;
    @Inject
    VolumeControlService volumeControlService;
    @Inject
    EventBus eventBus;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    DisplayUtils displayUtils;
    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    AtInternetTracker atInternetTracker;


    @BindView(R.id.player_widget)
    PlayerWidget playerWidget;

    @BindView(R.id.login_button)
    Button loginButton;

    @BindView(R.id.auth_error_text)
    TextView authErrorText;

    @BindView(R.id.search_button)
    ImageButton searchButton;

    @BindView(R.id.chromecast_button)
    BtvMediaRouteButton mediaRouteButton;

    public BtvMediaRouteButton getMediaRouteButton() {
        return mediaRouteButton;
    }

    private EpgEntry epgEntry;
    private Broadcast broadcast;
    private PlayerWidgetActionListener playerWidgetActionListener;
    PlayerSharedControlsWidget playerControls;

    private float maxAuthErrorTextSize;
    private float minAuthErrorTextSize;
    private float topStatusBarPadding;
    private Paint textMeasurePaint;

    /**
     * True while the narrow layout is shown. Tracker events are sent only when this flips.
     */
    private boolean isPlayerWithControls = false;
    /**
     * Container captured by saveParentView and returned by originalParent() so the view can be put
     * back.
     */
    private ViewGroup originalParent;
    /**
     * Offset applied the last time the narrow layout was used, or 0 after a wide layout.
     */
    private int lastVerticalOffset;
    /**
     * Measured height minus the service's minimum height, recomputed on every adjustHeight call.
     */
    private int maxVerticalOffset;
    /**
     * Set by the close button and cleared when playEpg starts new playback.
     */
    private boolean guosInAppCanceled = false;

    public PlayerSharedWidget(Context context) {
        super(context);
        initTopPlayer();
    }

    public PlayerSharedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTopPlayer();
    }

    public PlayerSharedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTopPlayer();
    }

    public boolean isGuosInAppCanceled() {
        return guosInAppCanceled;
    }

    /**
     * Injection comes first because the tracker, date formatter and volume service are used
     * further down. Binding must follow inflation so the bound views exist.
     */
    private void initTopPlayer() {
        injectDependencies();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_player_top_widget, this, true);
        ButterKnife.bind(this, view);
        playerWidget.setEpgStartedListener((epgTitle, startDate, endDate) -> updateEpgInfo(epgTitle, startDate, endDate));

        Resources resources = getContext().getResources();
        maxAuthErrorTextSize = resources.getDimensionPixelSize(R.dimen.player_auth_error_size_max);
        minAuthErrorTextSize = resources.getDimensionPixelSize(R.dimen.player_auth_error_size_min);
        topStatusBarPadding = resources.getDimensionPixelSize(R.dimen.status_bar_height_top_margin);

        textMeasurePaint = new Paint();

        // During construction the flag still holds its initial false, so the full-size tracker
        // event is the one sent here.
        if (!isPlayerWithControls) {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_PLAYER_TOP, AtInternetEnums.PLAYER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
        } else {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_PLAYER_TOP_SMALL, AtInternetEnums.PLAYER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
        }
        // The control bar receives this view and reports mute, full-screen and close clicks back
        // to it as its listener.
        playerControls = new PlayerSharedControlsWidget(dateFormatter, getContext(), this, volumeControlService);
        playerControls.setPlayerSharedControlsWidgetActionListener(this);
        playerControls.showPlayerControllers();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        saveParentView();
    }

    /**
     * When the view has no parent yet, this re-posts itself to the message queue until one
     * appears. That parent is then kept for originalParent().
     */
    final void saveParentView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            post(this::saveParentView);
        } else {
            originalParent = parent;
        }
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    /**
     * Only the size of the offset matters. Example with a 1000x560 view and offset -200: height
     * 360 and width 360*1000/560 = 642, which is below 700, so the narrow layout is used and
     * lastVerticalOffset becomes 200. With offset 100: height 460 and width 821, so the wide
     * layout is used, centred with a left margin of (1000-821)/2 = 89.
     */
    public void adjustHeight(int absoluteOffset) {
        int heightOffset = Math.abs(absoluteOffset);
        int oldPlayerHeight = getMeasuredHeight();
        int oldPlayerWidth = getMeasuredWidth();

        // Computed before the zero-size check, so it is refreshed even when the view has not been
        // measured.
        maxVerticalOffset = oldPlayerHeight - playerSizeService.getMinHeight();

        // An unmeasured view would make the aspect-ratio division below divide by zero, so nothing
        // is adjusted.
        if (oldPlayerHeight == 0 || oldPlayerWidth == 0) {
            return;
        }

        int newHeight = oldPlayerHeight - heightOffset;
        int newWidth = (int) ((float) newHeight * oldPlayerWidth / oldPlayerHeight);
        updateAuthErrorTextSize(newWidth, newHeight, oldPlayerWidth);
        if (newWidth >= oldPlayerWidth * MAX_WIDTH_FRACTION_BEFORE_SHOWING_CONTROLLS) {
            lastVerticalOffset = 0;
            adjustPlayerSizeWithoutControls(heightOffset, oldPlayerHeight, oldPlayerWidth, newHeight, newWidth);
            if (isPlayerWithControls) {
                atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_PLAYER_TOP, AtInternetEnums.PLAYER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
            }
            isPlayerWithControls = false;
        } else {
            lastVerticalOffset = heightOffset;
            adjustPlayerSizeWithControls(heightOffset, oldPlayerWidth, newHeight, newWidth);
            if (!isPlayerWithControls) {
                atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_PLAYER_TOP_SMALL, AtInternetEnums.PLAYER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
            }
            isPlayerWithControls = true;
        }

        // The visible control set may just have changed, so the mute icon is redrawn from the
        // player's current state.
        playerControls.updateMuteButtonDrawable(playerWidget.isMuted());

        playerWidget.requestLayout();
        playerControls.requestLayout();

        // The child params were changed in place, so layout passes are requested for the children
        // and for this view.
        requestLayout();
    }

    /**
     * Keeps the top margin equal to the offset and centres the smaller player horizontally. The
     * search and login buttons come back and the inner player shows its own controls.
     */
    private void adjustPlayerSizeWithoutControls(int absoluteOffset, int oldPlayerHeight, int oldPlayerWidth, int newPlayerHeight, int newPlayerWidth) {
        RelativeLayout.LayoutParams playerParams = getPlayerParams(absoluteOffset, newPlayerHeight, newPlayerWidth);
        playerParams.leftMargin = (oldPlayerWidth - newPlayerWidth) / 2;

        searchButton.setVisibility(VISIBLE);
        loginButton.setVisibility(VISIBLE);
        playerControls.adjustPlayerSizeWithoutControls(oldPlayerHeight, oldPlayerWidth, newPlayerHeight, newPlayerWidth);
        playerWidget.showControls();
    }

    /**
     * Pins the player to the left edge and hides the search and login buttons. The control bar
     * takes over the layout and becomes visible, while the inner player's own controls are hidden.
     */
    private void adjustPlayerSizeWithControls(int absoluteOffset, int oldPlayerWidth, int newPlayerHeight, int newPlayerWidth) {
        RelativeLayout.LayoutParams playerParams = getPlayerParams(absoluteOffset, newPlayerHeight, newPlayerWidth);
        playerParams.leftMargin = 0;
        searchButton.setVisibility(GONE);
        loginButton.setVisibility(GONE);
        playerControls.adjustPlayerSizeWithControls(absoluteOffset, oldPlayerWidth, newPlayerHeight, newPlayerWidth);
        playerWidget.hideControls();
        playerControls.setVisibility(VISIBLE);
    }

    @NonNull
    private RelativeLayout.LayoutParams getPlayerParams(int absoluteOffset, int newPlayerHeight, int newPlayerWidth) {
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerWidget.getLayoutParams();
        playerParams.topMargin = absoluteOffset;
        playerParams.height = newPlayerHeight;
        playerParams.width = newPlayerWidth;
        return playerParams;
    }

    /**
     * The start size is interpolated between the min and max dimensions by the width ratio. While
     * lines × size × 1.2 exceeds the height left after the status-bar padding, the text is
     * measured at the current size, lines become (int)(textWidth / width + 1), and the size drops
     * by 5 px. Example: min 20, max 40, ratio 0.5 gives size 30; with height 300 and padding 24,
     * 7*30*1.2 = 252 ≤ 276, so 30 px is kept.
     */
    private void updateAuthErrorTextSize(float newPlayerWidth, float newPlayerHeightWithoutOffset, float oldPlayerWidth) {
        int numberOfLines = INITIAL_AUTH_ERROR_LINES_ASSUMPTION;
        float textSizePercent = newPlayerWidth / oldPlayerWidth;

        float textSize = minAuthErrorTextSize + (maxAuthErrorTextSize - minAuthErrorTextSize) * textSizePercent;
        newPlayerHeightWithoutOffset -= topStatusBarPadding;
        while ((numberOfLines * textSize * LINES_HEIGHT_RATION) > newPlayerHeightWithoutOffset) {
            float textWidth = measureText(authErrorText.getText().toString(), textSize);
            numberOfLines = (int) (textWidth / newPlayerWidth + 1);
            textSize -= AUTH_ERROR_TEXT_SIZE_STEP;
        }
        authErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Reuses one Paint, so its text size is overwritten on every call.
     */
    private float measureText(String text, float textSize) {
        textMeasurePaint.setTextSize(textSize);
        return textMeasurePaint.measureText(text);
    }

    /**
     * Kept here for full-screen handling and also passed to the inner player.
     */
    public void setPlayerWidgetActionListener(PlayerWidgetActionListener playerWidgetActionListener) {
        this.playerWidgetActionListener = playerWidgetActionListener;
        playerWidget.setPlayerWidgetActionListener(playerWidgetActionListener);
    }

    /**
     * Clears the replay broadcast so full screen uses the EPG entry, resets the close flag and
     * registers this view with the instance manager before starting playback.
     */
    public void playEpg(EpgEntry epgEntry, boolean fromResumeState) {
        broadcast = null;
        playerControls.showPlayerControllers();
        guosInAppCanceled = false;
        playerWidgetInstanceManager.setPlayerView(this);
        this.epgEntry = epgEntry;
        playerWidget.playEpg(epgEntry, fromResumeState);
        updateEpgInfo(epgEntry);
    }

    private void updateEpgInfo(EpgEntry epgEntry) {
        if (epgEntry != null) {
            playerControls.updateTextContent(epgEntry.getTitle(), epgEntry.getStartDate(), epgEntry.getEndDate());
        }
    }

    /**
     * Called by the inner player when a programme starts. It is ignored until an entry has been
     * played through playEpg.
     */
    final void updateEpgInfo(String epgTitle, DateTime epgStartDate, DateTime epgEndDate) {
        if (epgEntry != null) {
            playerControls.updateTextContent(epgTitle, epgStartDate, epgEndDate);
        }
    }

    /**
     * The broadcast date and duration are treated as seconds and multiplied by 1000 for
     * milliseconds. A start of 1000 s with a duration of 60 s gives 1,000,000 ms and 1,060,000 ms.
     */
    private void updateBroadcastInfo() {
        if (broadcast != null) {
            playerControls.updateTextContent(broadcast.getTitle(), new DateTime(broadcast.getBroadcastingDate().intValue() * 1000), new DateTime((broadcast.getBroadcastingDate().intValue() + broadcast.getDuration().intValue()) * 1000));
        }

    }

    public void release() {
        playerWidget.release();
    }

    /**
     * Radio playback takes priority, so its controls are shown instead of the video being told
     * about authentication.
     */
    public void onAuthenticated() {
        if (radioPlayerService.isPlayingOrPreparing()) {
            showRadioControls();
        } else {
            playerWidget.onAuthenticated();
        }
    }

    /**
     * A replay broadcast takes priority over the EPG entry. Nothing happens when no listener is
     * set.
     */
    @Override
    public void fullScreenClicked() {
        if (playerWidgetActionListener != null) {
            if (broadcast != null) {
                playerWidgetActionListener.replayFullScreenButtonClicked(broadcast);
            } else {
                playerWidgetActionListener.fullScreenButtonClicked(epgEntry);
            }
        }
    }

    @Override
    public void guosClosedButtonClicked() {
        // The flag is set before the event is posted, so subscribers that read isGuosInAppCanceled
        // see true.
        this.guosInAppCanceled = true;
        eventBus.post(new GuosInAppCloseEvent());
        playerWidgetInstanceManager.removePlayerViewFromCurrentParent();
    }

    public void setInfoAndSearchButtonsVisible(boolean visible) {
        playerWidget.setInfoAndSearchButtonsVisible(visible);
    }

    public void setTimeVisibility(boolean visible) {
        playerWidget.setTimeVisibility(visible);
    }

    public boolean canGoFullScreen() {
        return playerWidget.canGoFullScreen();
    }

    public void reloadIfEpgIsChanged() {
        playerWidget.reloadIfEpgIsChanged();
    }

    public boolean isPlaying() {
        return playerWidget.isPlaying();
    }

    public CytavexHSSPlayerView.State getPlayerState() {
        return playerWidget.getCurrentState();
    }

    public void setPlayerState(CytavexHSSPlayerView.State state) {
        playerWidget.setCurrentState(state);
    }

    /*******************************************************************
     * GuosableView implementation
     *******************************************************************/

    @Override
    public int getRequestedWidth() {
        return playerSizeService.getGuosWidth();
    }

    @Override
    public int getRequestedHeight() {
        return playerSizeService.getMinHeight();
    }

    @Override
    public void viewAddedToGousInAppContainer() {
        // The player takes half the container width at the minimum height, with no offset; a 600
        // px container gives a 300 px player. The mute icon is refreshed after the next layout
        // pass.
        playerWidget.hideControls();
        int guosWidth = playerSizeService.getGuosWidth();
        int guosPlayerWidth = (int) (playerSizeService.getGuosWidth() / 2f);
        int height = getRequestedHeight();
        adjustPlayerSizeWithControls(0, guosWidth, height, guosPlayerWidth);
        postUpdateButtons();
        updateAuthErrorTextSize(guosPlayerWidth, height, guosWidth);
        playerControls.setControlsTitleContainerTopMargin(0);
        playerControls.setCloseButtonVisibility(VISIBLE);
    }

    @Override
    public void viewRestoredToOriginalContainer() {
        // First resets the view to full size in the wide layout, then reapplies the collapse
        // state.
        int width = playerSizeService.getFullPlayerWidth();
        int height = playerSizeService.getFullPlayerHeight();
        playerWidget.showControls();
        adjustPlayerSizeWithoutControls(0, height, width, height, width);

        // Restores either a fully collapsed player or a full-size one, not the exact earlier
        // offset.
        int currentOffset = lastVerticalOffset > 0 ? maxVerticalOffset : 0;
        adjustHeight(currentOffset);

        postUpdateButtons();

        playerControls.setControlsTitleContainerTopMargin((int) topStatusBarPadding);
        playerControls.setCloseButtonVisibility(GONE);
        playerControls.setFullScreenButtonVisibility(VISIBLE);

        playerControls.showPlayerControllers();
        playerWidget.hideRadioLayout();

        setInfoAndSearchButtonsVisible(true);
        setTimeVisibility(false);
    }

    @Override
    public void viewAddedToGuosOutsideAppContainer() {
        // The player fills its new container and every control bar element is hidden.
        ViewGroup.LayoutParams layoutParams = playerWidget.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        playerWidget.setLayoutParams(layoutParams);

        playerWidget.hideControls();
        this.playerControls.setVisibility(GONE);
        playerControls.setCloseButtonVisibility(GONE);
        playerControls.setFullScreenButtonVisibility(VISIBLE);
    }

    /**
     * Posted so the icon update runs after layout work already queued.
     */
    private void postUpdateButtons() {
        post(() -> playerControls.updateMuteButtonDrawable(playerWidget.isMuted()));
    }

    @Override
    public ViewGroup originalParent() {
        return originalParent;
    }

    /**
     * This view and the inner player get the same size by changing their existing params in place.
     * Both must already have layout params.
     */
    public void setPlayerSize(int width, int height) {
        playerControls.setVisibility(GONE);
        playerWidget.hideControls();
        playerWidget.hideProgress();
        playerWidget.getLayoutParams().width = width;
        playerWidget.getLayoutParams().height = height;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        requestLayout();
    }

    public void openChannel() {
        // -1 means no stored channel, in which case the task keeps whatever channel number it
        // already had.
        int psdChannelNumber = epgPreferences.getPdsChannelNumber();

        if (psdChannelNumber != -1) {
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(psdChannelNumber);
        }
        // Each call replaces the callback on the same injected task. A non-null result is played
        // as a resume, and failures are ignored.
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallback<EpgEntry>() {
            @Override
            public void success(EpgEntry result) {
                if (result != null) {
                    playEpg(result, true);
                }
            }

            @Override
            public void failed(ApiException apiException) {

            }
        });
        getEpgEntryForDefaultChannelTask.execute();
    }

    public void togglePlaying() {
        playerWidget.togglePlaying();
    }

    public EpgEntry getCurrentEpgEntry() {
        return playerWidget.getCurrentEpgEntry();
    }

    public void setMediaRoutButtonVisibility(boolean visiblity, boolean suppress) {
        mediaRouteButton.setVisibility(visiblity ? VISIBLE : GONE, suppress);
    }

    /**
     * Any exception from stopping is logged and not rethrown.
     */
    public void stopPlaying() {
        try {
            playerWidget.customHSSPlayerView.stopPlayer();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onMuteClick() {
        // After toggling, the icon is drawn from the player's resulting state rather than from an
        // assumed one.
        playerWidget.toggleMute();
        playerControls.updateMuteButtonDrawable(playerWidget.isMuted());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!radioPlayerService.isPlayingOrPreparing()) {
            openChannel();
        }
        eventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBus.unregister(this);
    }

    /**
     * Radio shows only the source title, with no start or end times.
     */
    public void showRadioControls() {
        playerControls.showRadioControllers();
        playerControls.updateTextContent(radioPlayerService.getSource().getTitle());
        playerWidget.showRadioLayout();
    }

    /**
     * Closing the radio puts the view back in its original full-size layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RadioCloseButtonEvent event) {
        viewRestoredToOriginalContainer();
    }

    /**
     * The default channel is reopened only when no replay is loaded, no cast session is connected
     * and the radio is not playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayVideoAfterOnResumeEvent event) {
        if (broadcast == null && !castService.isChromecastConnected() && !radioPlayerService.isPlaying()) {
            openChannel();
        }
    }

    public void setPlayerWidgetLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        playerWidget.setLayoutParams(layoutParams);
    }


    public void onStartOverClick() {
        playerWidget.onStartOverClick();
    }
}
