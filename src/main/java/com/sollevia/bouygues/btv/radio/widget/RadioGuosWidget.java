/*
 * Compact radio player bar that mirrors the state of a shared player service and forwards button
 * clicks to it. Construction injects dependencies and inflates the layout into the widget itself.
 * Attaching registers the widget as the service's action listener, refreshes visibility and
 * controls, and starts a one-thread timer that hands a time-label refresh to the main thread every
 * second. Detaching unregisters the listener and stops the timer, so listening and ticking are
 * tied to the attached period. Closing stops the player and announces it on the event bus.
 */
package com.sollevia.bouygues.btv.radio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.radio.event.RadioCloseButtonEvent;
import com.sollevia.bouygues.btv.radio.model.RadioSourceInfo;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.service.RadioServiceActionListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RadioGuosWidget extends RelativeLayout implements RadioServiceActionListener{

    /**
     * Seconds; used as both the first delay and the period of the time-label refresh.
     */
    public static final int PODCAST_TIME_UPDATE_INTERVAL = 1;

    @Inject EventBus eventBus;
    @Inject RadioPlayerService radioPlayerService;
    @Inject ImageLoader imageLoader;
    @Inject RadioMediaResolver radioMediaResolver;
    @Inject DurationFormatter durationFormatter;

    @BindView(R.id.radio_guos_image) ImageView radioGuosImage;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.time_text) TextView timeText;
    @BindView(R.id.previous_button) ImageButton previousButton;
    @BindView(R.id.play_pause_button) ImageButton playPauseButton;
    @BindView(R.id.next_button) ImageButton nextButton;
    @BindView(R.id.close_guos_button) ImageButton closeGousButton;
    @BindView(R.id.radio_connection_progress) View radioConnectionProgress;

    /**
     * Created on each attach, then shut down and nulled on detach or before a restart.
     */
    private ScheduledExecutorService timeUpdateExecutor;

    public RadioGuosWidget(Context context) {
        super(context);
        init();
    }

    public RadioGuosWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioGuosWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Injection runs before inflation, and a subclass override of injectDependencies also runs
     * here, inside the superclass constructor.
     */
    private void init() {
        injectDependencies();
        addChildren();
    }

    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    private void addChildren() {
        // With attachToRoot true the inflater returns this widget, so the views are bound by
        // searching the widget itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_radio_guos, this, true);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        radioPlayerService.registerActionListener(this);
        // Refreshes once on attach, so the bar matches the service's current state without waiting
        // for a callback.
        updateHightLightStateBasedOnRadioPlayerService();
        startTimeUpdates();
    }

    private void startTimeUpdates() {
        // Stops any previous timer first, so repeated attaches never leave two timers running.
        shutDownExecutor();
        timeUpdateExecutor = Executors.newSingleThreadScheduledExecutor();
        // Ticks run on the executor's background thread; postUpdatePodCastTime hands each one to
        // the main thread before any view is touched.
        timeUpdateExecutor.scheduleAtFixedRate(this::postUpdatePodCastTime, PODCAST_TIME_UPDATE_INTERVAL, PODCAST_TIME_UPDATE_INTERVAL, TimeUnit.SECONDS);
    }

    private void shutDownExecutor() {
        try {
            if (timeUpdateExecutor != null) {
                // shutdown cancels further periodic runs but lets a tick already in progress
                // finish.
                timeUpdateExecutor.shutdown();
            }
            timeUpdateExecutor = null;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    final void postUpdatePodCastTime() {
        // A new main-looper Handler per tick posts the label update onto the UI thread.
        new Handler(Looper.getMainLooper()).post(this::updatePodCastTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow: stop listening, then stop the timer.
        radioPlayerService.unregisterActionListener(this);
        shutDownExecutor();
    }

    @Override
    public void updateHightLightStateBasedOnRadioPlayerService() {
        // An uninitialised service hides the whole bar with GONE, which also frees its layout
        // space.
        if (radioPlayerService.isInitialised()) {
            showGuosView();
            updateControls();
            requestLayout();
        } else {
            hideGuosView();
        }
    }

    private void showGuosView() {
        setVisibility(VISIBLE);
    }

    private void hideGuosView() {
        setVisibility(GONE);
    }

    private void updateControls() {
        RadioSourceInfo source = radioPlayerService.getSource();

        // An initialised service with no source still hides the bar.
        if (source == null) {
            hideGuosView();
        } else {
            imageLoader.loadFitCenterInsideImage(radioMediaResolver.resolveRadioLogoUrl(source.getImageUrl()), radioGuosImage);

            updatePreviousAndNextButtonsVisibility();

            // While preparing, the progress view replaces the play/pause button; otherwise the
            // button shows a pause icon when playing and a play icon when not.
            if (radioPlayerService.isPreparing()) {
                playPauseButton.setVisibility(GONE);
                radioConnectionProgress.setVisibility(VISIBLE);
            } else{
                playPauseButton.setVisibility(VISIBLE);
                radioConnectionProgress.setVisibility(GONE);
                playPauseButton.setImageResource(radioPlayerService.isPlaying() ? R.drawable.ic_controls_pause : R.drawable.ic_play);
            }

            titleText.setText(source.getTitle());
            updatePodCastTime();
        }
    }

    final void updatePodCastTime() {
        RadioSourceInfo source = radioPlayerService.getSource();

        if (source != null) {
            // Direct sources show a fixed localized label; all others get their time text from the
            // service.
            timeText.setText(source.isDirect() ? getContext().getString(R.string.radio_en_direct) : radioPlayerService.getTimeText(getContext()));
        }
    }

    private void updatePreviousAndNextButtonsVisibility() {
        // Without a playlist both arrows vanish; with one, previous is always shown and next turns
        // INVISIBLE, keeping its space so the row does not shift.
        if (!radioPlayerService.isPlayListAvailable()) {
            previousButton.setVisibility(GONE);
            nextButton.setVisibility(GONE);
        } else {
            previousButton.setVisibility(VISIBLE);
            nextButton.setVisibility(radioPlayerService.isNextAvailable() ? VISIBLE : INVISIBLE);
        }
    }

    @OnClick(R.id.play_pause_button)
    public void togglePlayPause() {
        // The action follows the service's current playing flag, not the icon on the button.
        if (radioPlayerService.isPlaying()) {
            radioPlayerService.pausePlayer();
        } else {
            radioPlayerService.resumePlayer();
        }
    }


    @OnClick(R.id.close_guos_button)
    public void closeGuosView() {
        // The bar is hidden directly instead of waiting for a service callback, and the posted
        // event lets other subscribers react to the close.
        radioPlayerService.stopAndRelease();
        hideGuosView();
        eventBus.post(new RadioCloseButtonEvent());
    }


    @OnClick(R.id.previous_button)
    public void loadPreviousPodCast() {
        try {
            // API errors are passed to the host activity, so the widget's context must be a
            // BaseActivity.
            radioPlayerService.playPrevious();
        } catch (ApiException e) {
            ((BaseActivity)getContext()).handleException(e);
        }
    }


    @OnClick(R.id.next_button)
    public void loadNextPodCast() {
        try {
            // Same error path as the previous button: the context must be a BaseActivity.
            radioPlayerService.playNext();
        } catch (ApiException e) {
            ((BaseActivity)getContext()).handleException(e);
        }
    }
}
