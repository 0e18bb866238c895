/*
 * Drives a video seek bar and a "direct" (back-to-live) label for either a local HSS player or a
 * cast session, keeping a playback position in milliseconds from the item's start. One of the two
 * init overloads picks the listener mode and wires the views; a one-second scheduler then advances
 * the position and redraws the bar on the main thread while playback runs. User drags, the
 * 30-second skip methods, restart and go-to-live all go through seekBarChange, which clamps the
 * target to the allowed window and then seeks the player or restarts casting. For live EPG items
 * the secondary progress marks the live point and the direct label shows how far playback is
 * behind it.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.hssplayer.service.CalculateTimeShiftForChromecastPlayerService;
import com.sollevia.bouygues.btv.player.event.UnPauseVideoEvent;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.event.ActiveExtendedTimeShiftServiceEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Duration;

import static org.joda.time.DateTime.now;
import static org.joda.time.Duration.standardMinutes;
import static org.joda.time.Duration.standardSeconds;

public class PlayerCustomSeekBar extends RelativeLayout {

    /**
     * Seek bar resolution: progress runs 0..1000, so a fraction of the video maps to progress by
     * multiplying by this value.
     */
    static int SEEK_BAR_MAX_PROGRESS = 1000;
    static long ONE_SECOND_MILLIS = 1000;
    public static final Duration FIFTEEN_MIN = standardMinutes(15);

    public static final Duration MIN_REWIND_FOR_DIRECT_BUTTON = standardSeconds(2);

    public static final int THIRTY_SEC = 30000;

    /**
     * Seconds of slack used by isVideoRewinded before playback counts as behind live.
     */
    public static final int REWIND_SAFE_OFFSET = 10;

    @Inject
    EventBus eventBus;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;

    @Inject
    StartOverService startOverService;

    @Inject
    CalculateTimeShiftForChromecastPlayerService calculateTimeShiftForChromecastPlayerService;

    @Inject
    GeneralConfigurationService generalConfigurationService;

    private CustomSeekBarHSSPlayerListener customSeekBarListener;
    private CustomSeekBarCastListener customSeekBarCastListener;

    private ScheduledExecutorService progressBarExecutorService;

    private HssPlayItem hssPlayItem;

    /**
     * Gap between the live point and the playback position, in ms; it stops being refreshed once
     * the live point fills the bar.
     */
    private Duration timeDelay;
    private Duration videoDuration;
    private boolean trackingProgressSeekbarTouch;
    private Drawable thumb;
    /**
     * Cleared for good the first time the live point reaches exactly the full bar, which freezes
     * timeDelay.
     */
    private boolean updateTimeDelay = true;

    private boolean progressSeekbarChangeManually;

    /**
     * Playback position in ms from the item's start; the scheduler advances it one second per tick
     * while playing, and every seek overwrites it.
     */
    private long currentVideoTime;

    SeekBar seekBar;
    TextView directButton;

    // Constructors
    public PlayerCustomSeekBar(Context context) {
        super(context);
    }

    public PlayerCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cast mode: customSeekBarListener stays null, and code that checks that listener for null
     * takes the cast path.
     */
    public void init(CustomSeekBarCastListener customSeekBarCastListener) {
        this.customSeekBarCastListener = customSeekBarCastListener;

        init();
    }

    public void init(CustomSeekBarHSSPlayerListener customSeekBarListener) {
        this.customSeekBarListener = customSeekBarListener;

        init();
    }

    /**
     * Needs the child views to already exist, since they are looked up by id. The force-enable
     * check only sees an item if setHssPlayItem was called before init.
     */
    private void init() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
        seekBar = (SeekBar) findViewById(R.id.positionSlider1);
        seekBar.setMax(SEEK_BAR_MAX_PROGRESS);
        // The original thumb is kept so enableSeekBar can restore it after disableSeekBar swaps in
        // a transparent one.
        thumb = seekBar.getThumb();
        directButton = (TextView) findViewById(R.id.direct_button);

        try {
            boolean forceEnableProgressBar = false;
            if (hssPlayItem != null && hssPlayItem.isEpgEntry() && startOverService.canStartOverServiceBeActivated(hssPlayItem.getEpgEntry())) {
                forceEnableProgressBar = true;
            }

            if(!generalConfigurationService.getConfigLiveReadingBar() && !forceEnableProgressBar){
                disableSeekBar();
            }
        } catch (ApiException e) {
            Logger.error(e);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // For fixed time-frame items every progress change is clamped at once, so a drag
                // cannot leave the thumb outside the allowed window.
                if(hssPlayItem != null && hssPlayItem.isFixTimeFrameItem()) {
                    limitProgressBarToAllowedTimeRange((float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingProgressSeekbarTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the finger lifts; the HSS listener then refreshes
                // its skip buttons. Cast mode has no such callback.
                float progressVideoFromSeekBar = (float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS;
                seekBarChange(progressVideoFromSeekBar);
                if (customSeekBarListener != null) {
                    customSeekBarListener.refreshButtonsState();
                }
            }
        });
    }

    public void updateSeekBarState(){
        try {
            // Start-over streams without trick mode lock the bar. Otherwise it is enabled when the
            // live reading bar config is on, or when start-over can be activated for the EPG
            // entry.
            if(hssPlayItem.isEpgEntry() && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM) && !startOverService.ifTrickModeEnable()){
                disableSeekBar();
            }else{
                boolean forceEnableProgressBar = false;
                if (hssPlayItem != null && hssPlayItem.isEpgEntry() && startOverService.canStartOverServiceBeActivated(hssPlayItem.getEpgEntry())) {
                    forceEnableProgressBar = true;
                }

                if(!generalConfigurationService.getConfigLiveReadingBar() && !forceEnableProgressBar) {
                    disableSeekBar();
                }else{
                    enableSeekBar();
                }
            }
        }catch (ApiException e){
            Logger.error(e);
        }
    }

    private void disableSeekBar(){
        // Consuming every touch blocks dragging without changing the bar's enabled state or
        // appearance, apart from the hidden thumb.
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        seekBar.setThumb(this.getContext().getResources().getDrawable(R.color.transparent));
    }

    private void enableSeekBar(){
        seekBar.setOnTouchListener(null);
        seekBar.setThumb(thumb);
    }

    public void setHssPlayItem(HssPlayItem hssPlayItem) {
        this.hssPlayItem = hssPlayItem;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getDirectButton() {
        return directButton;
    }

    public void setTrackingProgressSeekbarTouch(boolean trackingProgressSeekbarTouch) {
        this.trackingProgressSeekbarTouch = trackingProgressSeekbarTouch;
    }

    public boolean isTrackingProgressSeekbarTouch() {
        return trackingProgressSeekbarTouch;
    }

    public boolean isProgressSeekbarChangeManually() {
        return progressSeekbarChangeManually;
    }

    public void setProgressSeekbarChangeManually(boolean progressSeekbarChangeManually) {
        this.progressSeekbarChangeManually = progressSeekbarChangeManually;
    }

    public long getCurrentVideoTime() {
        return currentVideoTime;
    }

    public void setCurrentVideoTime(long currentVideoTime) {
        this.currentVideoTime = currentVideoTime;
    }

    public void setVideoDuration(Duration videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Progress 1.0 is clamped like any other target, so for live items it lands at now rather than
     * at the programme end.
     */
    public void goBackToLive() {
        limitProgressBarToAllowedTimeRange(1.0f);
        updateVideoTimeBasedOnProgress(1.0f, true);
    }

    public void moveSeekBarBackward() {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            // EPG items scale by the programme's videoDuration. Example: 600000 ms played in a
            // 3600000 ms programme gives (570000/3600000)*1000 = 158, then seekBarChange(0.158)
            // clamps and seeks.
            seekBar.setProgress((int) ((float) (currentVideoTime - THIRTY_SEC) / videoDuration.getMillis() * SEEK_BAR_MAX_PROGRESS));
            float progressVideoFromSeekBar = (float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS;
            seekBarChange(progressVideoFromSeekBar);
        } else {
            // Non-EPG items skip back only when the result stays above zero and scale by the
            // player's duration instead.
            if(currentVideoTime - THIRTY_SEC > 0) {
                seekBar.setProgress((int) ((float) (currentVideoTime - THIRTY_SEC) / customSeekBarListener.getHssPlayer().getDuration() * SEEK_BAR_MAX_PROGRESS));
                float progressVideoFromSeekBar = (float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS;
                seekBarChange(progressVideoFromSeekBar);
            }
        }
    }

    public void moveSeekBarForward() {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            seekBar.setProgress((int) ((float) (currentVideoTime + THIRTY_SEC) / videoDuration.getMillis() * SEEK_BAR_MAX_PROGRESS));
            float progressVideoFromSeekBar = (float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS;
            seekBarChange(progressVideoFromSeekBar);
        } else {
            // Skips forward only if the new position stays before the end of the player's
            // duration.
            if(currentVideoTime + THIRTY_SEC < customSeekBarListener.getHssPlayer().getDuration()) {
                seekBar.setProgress((int) ((float) (currentVideoTime + THIRTY_SEC) / customSeekBarListener.getHssPlayer().getDuration() * SEEK_BAR_MAX_PROGRESS));
                float progressVideoFromSeekBar = (float) seekBar.getProgress() / SEEK_BAR_MAX_PROGRESS;
                seekBarChange(progressVideoFromSeekBar);
            }
        }
    }

    public boolean canMoveForward() {
        boolean canMove = true;
        if (hssPlayItem != null) {
            if (hssPlayItem.isEpgEntry()) {
                // An EPG item cannot skip forward once start + position + 30 s would reach the
                // current time, nor when it has no start date.
                if (hssPlayItem.getStartDate() == null || (hssPlayItem.getStartDate().getMillis() + currentVideoTime + THIRTY_SEC) >= now().getMillis()) {
                    canMove = false;
                }
            } else {
                // A zero or negative player duration is treated as unknown and never blocks the
                // skip.
                if (customSeekBarListener.getHssPlayer().getDuration() > 0 && (currentVideoTime + THIRTY_SEC >= customSeekBarListener.getHssPlayer().getDuration())) {
                    canMove = false;
                }
            }
        } else {
            canMove = false;
        }
        return canMove;
    }

    public boolean canMoveBackward() {
        boolean canMove = true;
        if (hssPlayItem != null) {
            if (hssPlayItem.isEpgEntry()) {
                // A regular live stream without extended time-shift can only go back 15 minutes
                // from now. Otherwise the only rule is that the position must be more than 30 s
                // past the start.
                if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM) && !startOverService.isExtendedTimeShiftCanBeActivated(hssPlayItem.getEpgEntry())) {
                    if (hssPlayItem.getStartDate() == null || (hssPlayItem.getStartDate().getMillis() + currentVideoTime - THIRTY_SEC) <= now().getMillis() - FIFTEEN_MIN.getMillis()) {
                        canMove = false;
                    }
                } else {
                    if (currentVideoTime <= THIRTY_SEC) {
                        canMove = false;
                    }
                }
            } else {
                if (currentVideoTime <= THIRTY_SEC) {
                    canMove = false;
                }
            }
        } else {
            canMove = false;
        }
        return canMove;
    }

    public boolean hasFinished() {
        return currentVideoTime >= customSeekBarListener.getHssPlayer().getDuration();
    }

    /**
     * Sets progress 0 at once, then seeks through the same clamping path as a drag, so a live item
     * may land later than its start.
     */
    public void restartVideo() {
        seekBar.setProgress(0);
        seekBarChange(0);
    }

    /**
     * Writes the clamped position to the bar without seeking the player.
     */
    private void limitProgressBarToAllowedTimeRange(float progress) {
        Duration limitedDurationFromStart = getLimitedDurationFromStart(progress);
        float videoProgressPercent = getVideoProgressPercent(limitedDurationFromStart.getMillis());
        seekBar.setProgress((int) (SEEK_BAR_MAX_PROGRESS * videoProgressPercent));
    }

    /**
     * Turns a 0..1 fraction into an allowed offset from the item's start. It returns zero with no
     * item, or in HSS mode before the player exists.
     */
    @NonNull
    private Duration getLimitedDurationFromStart(float progress) {
        Duration durationFromStart;

        if (customSeekBarListener != null && customSeekBarListener.getHssPlayer() == null && customSeekBarCastListener == null) {
            durationFromStart = standardSeconds(0);
        } else if (hssPlayItem == null) {
            durationFromStart = standardSeconds(0);
        } else {
            if (!hssPlayItem.isFixTimeFrameItem()) {
                // Items without a fixed time frame scale the player's own duration; no window
                // applies.
                durationFromStart = new Duration((long) (this.customSeekBarListener.getHssPlayer().getDuration() * progress));
            } else {
                // Fixed time-frame items scale videoDuration from the start date, then clamp
                // against minTime (now minus 15 minutes) and now.
                long desiredDurationFromStartMillis = (long) (videoDuration.getMillis() * progress);
                Duration desiredDurationFromStart = new Duration(desiredDurationFromStartMillis);

                DateTime desiredTime = hssPlayItem.getStartDate().plus(desiredDurationFromStart);

                DateTime minTime = now().minus(FIFTEEN_MIN);

                // Regular stream, start-over possible, trick mode off: a target older than 15
                // minutes snaps to minTime.
                if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM) && startOverService.canStartOverServiceBeActivated(hssPlayItem.getEpgEntry()) && !startOverService.ifTrickModeEnable() && desiredTime.isBefore(minTime) && !desiredTime.isAfterNow()) {
                    durationFromStart = new Duration(hssPlayItem.getStartDate(), minTime);
                }else if((!startOverService.canStartOverServiceBeActivated(hssPlayItem.getEpgEntry()) && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) || !desiredTime.isBefore(minTime) || desiredTime.isAfterNow()) {

                    if (desiredTime.isBefore(minTime) && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) { // 15 Min
                        desiredTime = minTime;
                    }

                    if (desiredTime.isAfterNow()) {
                        desiredTime = now();
                    }

                    durationFromStart = new Duration(hssPlayItem.getStartDate(), desiredTime);
                } else {
                    // Reached only for targets older than 15 minutes that are not in the future,
                    // when the stream isn't regular or trick mode is on with start-over available;
                    // the target is kept unclamped.
                    durationFromStart = new Duration(hssPlayItem.getStartDate(), desiredTime);
                }
            }
        }

        return durationFromStart;
    }

    /**
     * EPG items divide by the programme duration (0 if it has none); other items divide by the
     * player's duration. It returns 0 without an item.
     */
    private float getVideoProgressPercent(long durationFromStart) {
        float videoProgress = 0;
        if (hssPlayItem != null) {
            if (hssPlayItem.isEpgEntry()) {
                if (hssPlayItem.getDuration() != null) {
                    videoProgress = (float) durationFromStart / hssPlayItem.getDuration().getMillis();
                }
            } else {
                videoProgress = (float) durationFromStart / customSeekBarListener.getHssPlayer().getDuration();
            }
        }
        return videoProgress;
    }

    public void startProgressUpdatingScheduler() {
        // Any earlier executor is shut down first, so at most one ticker runs through this field.
        killVideoProgressUpdateExecutor();
        progressBarExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after one second, then one tick per second on the executor's
        // background thread.
        progressBarExecutorService.scheduleAtFixedRate(buildUpdateProgressBarRunnable(), ONE_SECOND_MILLIS, ONE_SECOND_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void killVideoProgressUpdateExecutor() {
        try {
            if (progressBarExecutorService != null) {
                // The reference is dropped so the next start creates a new executor.
                progressBarExecutorService.shutdown();
                progressBarExecutorService = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private Runnable buildUpdateProgressBarRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                postUpdateVideoProgressSeekBar();
            }
        };
    }

    private void postUpdateVideoProgressSeekBar() {
        // View updates must happen on the UI thread, so each background tick only posts the real
        // work to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateVideoProgressSeekBar();
            }
        });
    }

    private void updateVideoProgressSeekBar() {
        if (hssPlayItem != null) {

            // The direct label is repositioned from the live point on every tick, even when paused
            // or while the user drags.
            if (hssPlayItem.isEpgEntry() && hssPlayItem.getStartDate() != null) {
                float currentProgress = getVideoProgressPercent(now().getMillis() - hssPlayItem.getStartDate().getMillis());

                updateDirectButton(currentProgress);
            }

            // In cast mode there is no playing state to read, so the position always advances.
            if(customSeekBarListener==null || customSeekBarListener.isPlaying()){

                // The position is counted up locally rather than read from the player.
                currentVideoTime = currentVideoTime + ONE_SECOND_MILLIS;

                // While the user holds the thumb, the position still advances but the bar is not
                // redrawn, so the thumb is not pulled from under the finger.
                if (!trackingProgressSeekbarTouch) {

                    updateCurrentProgress();
                    updateLiveProgress();

                    if(customSeekBarListener!=null) {
                        customSeekBarListener.updateView();
                    }else{
                        customSeekBarCastListener.updateView();
                    }

                }
            }
        }
    }

    private void updateCurrentProgress() {
        float newProgress = getVideoProgressPercent(currentVideoTime);
        seekBar.setProgress((int) (SEEK_BAR_MAX_PROGRESS * newProgress));
        // Also publishes the fraction to the shared playing-item service.
        currentPlayingItemService.setProgress(newProgress);
    }

    public void updateLiveProgress() {
        if (hssPlayItem.isEpgEntry() && hssPlayItem.getStartDate() != null) {
            // The live point is now minus start date; the secondary progress draws it behind the
            // thumb.
            float newProgress = getVideoProgressPercent(now().getMillis() - hssPlayItem.getStartDate().getMillis());
            seekBar.setSecondaryProgress((int) (SEEK_BAR_MAX_PROGRESS * newProgress));
            seekBar.refreshDrawableState();

            if (updateTimeDelay) {
                // timeDelay keeps updating until the live point rounds to exactly 1000, after
                // which it stays at its last value.
                if ((int) (SEEK_BAR_MAX_PROGRESS * newProgress) != SEEK_BAR_MAX_PROGRESS) {
                    timeDelay = new Duration(now().getMillis() - hssPlayItem.getStartDate().getMillis() - currentVideoTime);
                } else {
                    updateTimeDelay = false;
                }
            }
        }
    }

    public void setSecondaryProgress(){
        if(timeDelay!=null){
            // Draws the secondary progress at the fraction that the stored live gap represents,
            // not at the live point.
            seekBar.setSecondaryProgress((int) (SEEK_BAR_MAX_PROGRESS * getVideoProgressPercent(timeDelay.getMillis())));
        }
    }

    public void hideSecondaryProgress() {
        hideDirectButton();
        seekBar.setSecondaryProgress(0);
    }

    public void seekBarChange(float progress) {
        seekBarChange(progress, true);
    }

    /**
     * Clamps and seeks, then ends any drag state and marks the change as manual here and in the
     * shared service.
     */
    public void seekBarChange(float progress, boolean allowErrorDialog) {
        limitProgressBarToAllowedTimeRange(progress);
        updateVideoTimeBasedOnProgress(progress, allowErrorDialog);

        trackingProgressSeekbarTouch = false;
        progressSeekbarChangeManually = true;
        currentPlayingItemService.setProgressSeekbarChangeManually(true);
    }

    private void updateVideoTimeBasedOnProgress(float videoProgress, boolean allowErrorDialog) {

        Duration limitedDurationFromStart = getLimitedDurationFromStart(videoProgress);
        float videoProgressPercent = getVideoProgressPercent(limitedDurationFromStart.getMillis());

        seekBar.setProgress((int) (SEEK_BAR_MAX_PROGRESS * videoProgressPercent));
        // The clamped offset becomes the new playback position before the player is told to seek.
        currentVideoTime = limitedDurationFromStart.getMillis();

        if (hssPlayItem != null) {

            if(customSeekBarListener != null) {

                if (hssPlayItem.isFixTimeFrameItem()) {
                    // Fixed time-frame items convert the absolute wall-clock target into a player
                    // position; others use a plain fraction of the player's duration.
                    customSeekBarListener.getHssPlayer().setPosition(shiftTimeForLiveStream(hssPlayItem.getStartDate().getMillis() + currentVideoTime, allowErrorDialog));
                } else {
                    customSeekBarListener.getHssPlayer().setPosition((long) (customSeekBarListener.getHssPlayer().getDuration() * videoProgressPercent));
                }
            }else{

                // Cast mode restarts playback with a shift computed from the absolute target time
                // and the 15-minute window.
                customSeekBarCastListener.play(calculateTimeShiftForChromecastPlayerService.calculateTimeShift(hssPlayItem.getStartDate().getMillis() + currentVideoTime, FIFTEEN_MIN.getMillis()));
            }

            currentPlayingItemService.setProgress(videoProgressPercent);

            if(hssPlayItem.getStartDate()!=null) {
                updateDirectButton(videoProgressPercent);
            }
        }
    }

    /**
     * Treats the player's duration as a span ending now. Example: duration 900000 and a target 5
     * minutes ago give 900000 - 300000 = 600000.
     */
    private long shiftTimeForLiveStream(long timeTo, boolean allowErrorDialog) {
        long timeShift = customSeekBarListener.getHssPlayer().getDuration() + (timeTo - now().getMillis());

        // Below 3 s the target is at or before the window's start. Example: a target 14 min 58 s
        // ago gives 2000. Extended time-shift is requested if it can be activated, else a regular
        // stream may post an unpause event, and the position is forced to 4000.
        if (timeShift < 3 * ONE_SECOND_MILLIS) {
            if (startOverService.isExtendedTimeShiftCanBeActivated(hssPlayItem.getEpgEntry()) && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) {
                eventBus.post(new ActiveExtendedTimeShiftServiceEvent());
            } else {
                if(currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM) && allowErrorDialog) {
                    eventBus.post(new UnPauseVideoEvent());
                }
            }

            timeShift = 4 * ONE_SECOND_MILLIS;
        }

        return timeShift;
    }

    public boolean isVideoRewinded(){
        // True when start + position + 10 s is already in the past, meaning playback is more than
        // 10 s behind live; it is false for non-EPG items or without a start date.
        return ((hssPlayItem != null && hssPlayItem.getStartDate() != null && hssPlayItem.isEpgEntry())? hssPlayItem.getStartDate().plus(currentVideoTime).plusSeconds(REWIND_SAFE_OFFSET).isBeforeNow() : false);
    }

    private void updateDirectButton(float currentProgress) {

        if(directButton!=null) {

            if(!shouldEnableDirectButton()){

                hideDirectButton();

            }else {

                if(hssPlayItem.isEpgEntry()){

                    long liveDelay = now().getMillis() - hssPlayItem.getStartDate().getMillis() - currentVideoTime;

                    // Gaps of 3 s or less show an empty label rather than a near-zero delay.
                    if(liveDelay > (3 * ONE_SECOND_MILLIS)){

                        directButton.setText(getLiveDelay());

                    }else{
                        directButton.setText("");
                    }
                }

                showDirectButton();

                // Track width is the bar width less its paddings; the label is placed at the same
                // fraction along it.
                float maxOffset = seekBar.getMeasuredWidth() - seekBar.getPaddingRight() - seekBar.getPaddingLeft();
                float xOffset = maxOffset * currentProgress;
                float left = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_tiny);

                float showXStart = xOffset;
                // If the label would overflow, it is pinned to the right edge, and left measures
                // how far that pinned start sits from the progress point.
                if (directButton.getMeasuredWidth() + showXStart > maxOffset) {
                    showXStart = seekBar.getMeasuredWidth() - directButton.getMeasuredWidth();
                    left = limitDirectProgressBarWidth(xOffset, showXStart);
                }

                // Example: width 1000, paddings 20+20, so track 960; label 120 wide. Progress 0.9
                // gives x 864, which overflows, so start 880 and left 16: shown. Progress 0.95
                // gives x 912, left -32, clamped to 0: hidden.
                if (left == 0) {
                    hideDirectButton();
                } else {
                    updateDirectButtonPosition((int) showXStart);
                }
            }
        }
    }

    private String getLiveDelay() {
        // Formats the gap behind live as "-MM:SS". Minutes are not capped at 60, so 75 s gives
        // "-01:15" and 3725 s gives "-62:05".
        long liveDelay = (now().getMillis() - hssPlayItem.getStartDate().getMillis()) - currentVideoTime;

        Duration duration = new Duration(liveDelay);
        StringBuilder delay = new StringBuilder();
        delay.append("-");

        long standardMinutes = duration.getStandardMinutes();

        if(standardMinutes < 10){
            delay.append("0");
        }

        delay.append(standardMinutes);
        delay.append(":");

        long remainingStandardSeconds = duration.getStandardSeconds() % 60;

        if(remainingStandardSeconds < 10){
            delay.append("0");
        }

        delay.append(remainingStandardSeconds);

        return delay.toString();
    }

    private void updateDirectButtonPosition(int x) {
        // Assumes the label sits directly in a RelativeLayout; only its left margin moves it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) directButton.getLayoutParams();
        lp.leftMargin = x;
        directButton.requestLayout();
    }

    private void showDirectButton() {
        directButton.setVisibility(View.VISIBLE);
    }

    private boolean shouldEnableDirectButton(){
        boolean shouldEnable = false;

        // Only fixed time-frame items get the label. It shows when playback is over 2 s behind
        // now, the item has not ended and no drag is in progress.
        if(hssPlayItem != null && hssPlayItem.isFixTimeFrameItem()) {
            Duration nonRewindDuration = new Duration(hssPlayItem.getStartDate(), now());
            boolean isRewinded = nonRewindDuration.minus(currentVideoTime).isLongerThan(MIN_REWIND_FOR_DIRECT_BUTTON);

            // After the end date, jumping to live would leave this item, so the label stays
            // hidden.
            boolean isCallingDirectWillLoadNextVideo = now().isAfter(hssPlayItem.getEndDate());

            if(!isCallingDirectWillLoadNextVideo && isRewinded && !trackingProgressSeekbarTouch){
                shouldEnable = true;
            }
        }

        return shouldEnable;
    }

    /**
     * Returns the gap between the pinned label start and the progress point, floored at 0; callers
     * only test it for zero.
     */
    private int limitDirectProgressBarWidth(float xOffset, float showXStart) {
        int left;
        left = (int) (showXStart - xOffset);
        if (left <= 0) {
            left = 0;
        }
        return left;
    }

    private void hideDirectButton() {
        // INVISIBLE keeps the label's layout space, so its margin and measured width stay valid
        // for the next positioning.
        directButton.setVisibility(View.INVISIBLE);
    }
}
