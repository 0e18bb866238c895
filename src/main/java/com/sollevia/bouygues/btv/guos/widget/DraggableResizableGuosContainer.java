/*
 * Shows the shared player widget in a floating window outside the app, placed and sized through
 * `WindowManager.LayoutParams`. `addPlayerView` accepts a player only if it was playing before
 * detachment. It moves the player into this view, subscribes to bus events and puts the window at
 * the origin; `removePlayerView` undoes the subscription, empties the view and hides it.
 * `dispatchTouchEvent` turns one-finger drags into changes to the window's x/y, pinches into width
 * changes with a fixed 16:9 height, and taps into showing the controls, which hide again after a
 * delay. A drag that puts more than half the view past any screen edge closes it. Bus events keep
 * the play/pause icon in step and close the window after deauthentication. Size and position
 * updates cast `getLayoutParams()` to `WindowManager.LayoutParams`, so the view must already be
 * attached to a window with such params.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.interfaces.GuosContainer;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Duration;

public class DraggableResizableGuosContainer extends RelativeLayout implements GuosContainer {

    /**
     * How long the controls stay visible after a tap shows them; its 3000 ms are passed to
     * `postDelayed` in `postHideControls`.
     */
    private static final Duration HIDE_CONTROLS_DELAY = Duration.standardSeconds(3);

    @Inject
    DisplayUtils displayUtils;

    @Inject
    EventBus eventBus;

    @Inject
    PlayerSizeService playerSizeService;

    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;

    /**
     * These three fields are filled by `ButterKnife.bind` in `init`, after the layout has been
     * inflated into this view.
     */
    @BindView(R.id.player_view_container)
    RelativeLayout playerViewContainer;

    @BindView(R.id.guos_controls_container)
    RelativeLayout guosControlsContainer;

    @BindView(R.id.play_pause_button)
    ImageButton playPauseButton;

    /**
     * The player now hosted, or null until `addPlayerView` accepts one; `updateSize`,
     * `updateContols` and the deauthentication handler check it for null.
     */
    private PlayerSharedWidget playerView;
    private WindowManager windowManager;

    /**
     * Raw screen coordinates of the last single-pointer DOWN; `moveThisContainer` measures the
     * drag offset from them and `isTapEvent` the tap distance.
     */
    private float downEventX = 0;
    private float downEventY = 0;
    /**
     * Window x/y copied at DOWN, so each MOVE computes an absolute position from the drag start
     * instead of adding up per-event deltas.
     */
    private float marginTop;
    private float marginLeft;

    private Handler handler;
    private Runnable hideControlsRunnable;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Set by any multi-pointer event and cleared only by the next single-pointer UP; while set,
     * one-finger DOWN and MOVE events are swallowed, so lifting one finger of a pinch does not
     * start a drag.
     */
    private boolean scaleGestureDetected = false;

    /**
     * Pixel distance from the DOWN point below which an UP counts as a tap rather than a drag.
     */
    private int minMoveDistance;

    public DraggableResizableGuosContainer(Context context) {
        super(context);
        init();
    }

    public DraggableResizableGuosContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableResizableGuosContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        injectDependencies();

        // With `attachToRoot` true the layout becomes this view's children, which must exist
        // before `ButterKnife.bind` looks them up; the view then stays GONE until a player is
        // added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_guos_outside_app, this, true);
        ButterKnife.bind(this, view);
        setVisibility(GONE);

        windowManager = (WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE));
        scaleGestureDetector = new ScaleGestureDetector(getContext(), getSimpleScaleListener());
        minMoveDistance = getContext().getResources().getDimensionPixelSize(R.dimen.full_screen_overlay_min_move_distance);
        // Bound to the main looper so the delayed hide runnable touches views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    private ScaleGestureDetector.SimpleOnScaleGestureListener getSimpleScaleListener() {
        return new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true tells the detector the event was used, so the next factor is
                // relative to the current span; each factor is therefore applied to the current
                // measured width.
                updateSizeWithScale(detector.getScaleFactor());
                return true;
            }
        };
    }

    private void updateSizeWithScale(float scaleFactor) {
        // For example, a measured width of 400 and a factor of 1.1 give 440 before clamping; the
        // cast truncates fractions.
        updateSize((int) (getMeasuredWidth() * scaleFactor));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach resets the window to the minimum width, whatever size it had before.
        updateSize(playerSizeService.getDefaultMinGuosOutsideWidth());
    }

    /**
     * The width is clamped first and the height is derived from it, e.g. 640 becomes 640 × 0.5625
     * = 360. The player widget and the window params both get the same pair.
     */
    private void updateSize(int width) {
        width = limitWidthToPlayerMinAndMaxSize(width);
        // keep a 16:9 aspect ratio
        int height = (int) (width * 0.5625F);
        if (playerView != null) {
            playerView.setPlayerSize(width, height);
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.width = width;
        params.height = height;
        windowManager.updateViewLayout(this, params);
    }

    private int limitWidthToPlayerMinAndMaxSize(int width) {
        // Clamps to [min, max]: with min 300 and max 800, 200 gives 300, 900 gives 800 and 500
        // stays 500. If min exceeded max, max would win, because `Math.min` is applied last.
        return Math.min(Math.max(width, playerSizeService.getDefaultMinGuosOutsideWidth()), playerSizeService.getMaxGuosOutsideWidth());
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    public void addPlayerView(PlayerSharedWidget playerView) {
        // When the player was not playing, nothing changes: no subscription, no visibility change,
        // no reparenting.
        if (!playerWidgetInstanceManager.isWasPlayingBeforeDetachment()) {
            Logger.debug("GUOS: Player was not playing, skipping");
            return;
        }
        Logger.debug("GUOS: Adding player to guos outside app container");

        // Guarded because greenrobot EventBus rejects registering a subscriber that is already
        // registered, and `addPlayerView` can run again before `removePlayerView`.
        if (!eventBus.isRegistered(this)) {
            Logger.debug("GUOS: register event bus");
            eventBus.register(this);
        }
        this.playerView = playerView;
        setVisibility(VISIBLE);

        // A view can have only one parent, so the player is detached from its previous container;
        // otherwise `addView` would throw.
        if (this.playerView.getParent() != null) {
            ((ViewGroup) this.playerView.getParent()).removeView(this.playerView);
        }

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.playerView.setPlayerWidgetLayoutParams(layoutParams);
        playerViewContainer.addView(this.playerView, layoutParams);
        // Zeroing the saved margins and placing the window at (0, 0) puts each newly added player
        // at the same starting position.
        marginLeft = 0;
        marginTop = 0;
        updatePosition(0, 0);

        // The guard above ensures the player was playing, so the button starts with the pause
        // icon.
        playPauseButton.setImageResource(R.drawable.ic_player_pause);
    }

    @Override
    public void removePlayerView() {
        // `playerView` is not cleared here, so the event handlers still see the last player until
        // another one is added.
        eventBus.unregister(this);

        playerViewContainer.removeAllViews();
        setVisibility(GONE);
    }

    /**
     * Several pointers go only to the scale detector. On ACTION_UP, a finished pinch or a tap that
     * shows hidden controls is consumed; anything else reaches the children, as a cancel after a
     * drag. Other single-pointer
     * events work as follows: DOWN records the start, MOVE drags the window without reaching the
     * children, and the rest are passed on. During a pinch, single-pointer events other than UP
     * are consumed and ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Starts as true, so drags, UP events handled here and single-pointer events during a
        // pinch are reported as consumed without reaching the children.
        boolean returnValue = true;
        if (event.getPointerCount() > 1) {
            scaleGestureDetected = true;
            returnValue = scaleGestureDetector.onTouchEvent(event);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scaleGestureDetected) {
                scaleGestureDetected = false;
            } else if (isTapEvent(event) && !areControlsVisible()) {
                toggleControls();
            } else if (!isTapEvent(event)) {
                // After a drag the children have seen DOWN but no MOVE; sending CANCEL instead of
                // UP keeps a button under the finger from firing a click.
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
            } else {
                returnValue = super.dispatchTouchEvent(event);
            }
        } else if (!scaleGestureDetected) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                saveDownEventPosition(event);
                // Both are saved at DOWN so that later MOVE events are measured from the drag's
                // start.
                saveCurrentMargins();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moveThisContainer(event);
            } else {
                returnValue = super.dispatchTouchEvent(event);
            }
        }
        return returnValue;
    }

    private void toggleControls() {
        if (areControlsVisible()) {
            guosControlsContainer.setVisibility(View.GONE);
        } else {
            guosControlsContainer.setVisibility(View.VISIBLE);
            postHideControls();
        }
    }

    private boolean areControlsVisible() {
        return guosControlsContainer.getVisibility() == View.VISIBLE;
    }

    private boolean isTapEvent(MotionEvent event) {
        // Euclidean distance truncated to an int: a move of (3, 4) gives 5, which is a tap when
        // `minMoveDistance` is 6 and a drag when it is 5.
        return (int) Math.sqrt(Math.pow(event.getRawX() - downEventX, 2) + Math.pow(event.getRawY() - downEventY, 2)) < minMoveDistance;
    }

    private void saveDownEventPosition(MotionEvent event) {
        downEventX = event.getRawX();
        downEventY = event.getRawY();
    }

    private void saveCurrentMargins() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        marginTop = layoutParams.y;
        marginLeft = layoutParams.x;
    }

    private void moveThisContainer(MotionEvent event) {
        // Example: DOWN at (100, 200) with saved margins (50, 80) and the finger now at (130, 190)
        // gives diffs of −30 and 10, so the new x is 80 and the new y is 70.
        float diffX = downEventX - event.getRawX();
        float diffY = downEventY - event.getRawY();

        float currentMarginTop = (marginTop - diffY);
        float currentMarginLeft = (marginLeft - diffX);

        updatePosition(currentMarginTop, currentMarginLeft);
        requestLayout();
    }

    private void updatePosition(float currentMarginTop, float currentMarginLeft) {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        layoutParams.y = (int) currentMarginTop;
        layoutParams.x = (int) currentMarginLeft;

        // The off-screen check runs before the window update, using the new x/y but the view's
        // current measured size.
        closeGousIfMoreThanHalfViewSizeOutsideScreen(currentMarginLeft, currentMarginTop);

        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Closes when more than half the view lies past an edge. With a width of 400, x = −201 closes
     * and −200 does not; on the right, x + 200 must exceed the screen width. Width and height are
     * halved with integer division, and the vertical edges apply the same rule with the height.
     */
    private void closeGousIfMoreThanHalfViewSizeOutsideScreen(float currentMarginLeft, float currentMarginTop) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int screenWidth = displayUtils.getScreenWidth();
        int screenHeight = displayUtils.getScreenHeight();

        if (currentMarginLeft < 0 && Math.abs(currentMarginLeft) > viewWidth / 2) closeGuosView();
        if (currentMarginLeft > screenWidth - viewWidth && viewWidth / 2 + currentMarginLeft - screenWidth > 0)
            closeGuosView();
        if (currentMarginTop < 0 && Math.abs(currentMarginTop) > viewHeight / 2) closeGuosView();
        if (currentMarginTop > screenHeight - viewHeight && viewHeight / 2 + currentMarginTop - screenHeight > 0)
            closeGuosView();
    }

    private void postHideControls() {
        // A pending hide is cancelled before a new one is posted, so only the latest timer hides
        // the controls and each reveal restarts the countdown.
        if (hideControlsRunnable != null) {
            tryRemoveHideControlsRunnable();
        }

        buildHideControlsRunnable();

        handler.postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY.getMillis());
    }

    private void tryRemoveHideControlsRunnable() {
        try {
            handler.removeCallbacks(hideControlsRunnable);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void buildHideControlsRunnable() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (DraggableResizableGuosContainer.this) {
                    // The runnable nulls the field after hiding, so a later `postHideControls`
                    // skips the removal step.
                    if (hideControlsRunnable != null) {
                        guosControlsContainer.setVisibility(View.GONE);
                        hideControlsRunnable = null;
                    }
                }
            }
        };
    }

    @OnClick(R.id.full_screen_button)
    public void startFullScreenActivity() {
        // Playback here is stopped before the full-screen activity starts; a static flag on that
        // activity class is set before launching it.
        playerView.stopPlaying();

        FullScreenPlayerActivity.shouldLoadOldUrl = true;

        Intent intent = new Intent(getContext().getApplicationContext(), FullScreenPlayerActivity.class);
        // `FLAG_ACTIVITY_NEW_TASK` is required when starting an activity from the application
        // context; `CLEAR_TOP` is combined with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FullScreenPlayerActivity.epgEntryKey", playerView.getCurrentEpgEntry());
        getContext().getApplicationContext().startActivity(intent);
    }

    @OnClick(R.id.play_pause_button)
    public void togglePlayPause() {
        playerView.togglePlaying();
    }

    @OnClick(R.id.close_button)
    public void closeGuosView() {
        // Also reached from the off-screen check and the deauthentication event, not only from the
        // close button.
        removePlayerView();
        setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerStatusChangedEvent event) {
        // Delivered on the main thread, so the button icon can be changed directly.
        updateContols();
    }

    private void updateContols() {
        if (playerView != null) {
            // The icon follows the player's current state: pause while playing, play otherwise.
            playPauseButton.setImageResource(playerView.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_play);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoppingPlayerRequestedAfterDeauthenticationEvent event) {
        // Closes only if a player has been added at some point, since `closeGuosView` would
        // otherwise unregister a subscriber that may never have registered.
        if (playerView != null) {
            closeGuosView();
        }
    }
}
