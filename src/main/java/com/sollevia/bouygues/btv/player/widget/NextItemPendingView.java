/*
 * Shows a thumbnail and a countdown in seconds, then calls a listener when the countdown ends.
 * startCountdown replaces any earlier countdown and ticks once per second. Detaching the view from
 * the window cancels the countdown, so the listener never fires for a view that is gone.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;

import javax.inject.Inject;

/**
 * Before the next item of a theme channel plays: its thumbnail and a countdown of the seconds
 * left; at zero the listener is told.
 */
public class NextItemPendingView extends LinearLayout {

    public interface CountdownCompletedListener {
        void countdownCompleted();
    }

    @Inject
    ImageLoader imageLoader;

    private final ImageView thumbnail;
    private final TextView countdownText;
    private CountDownTimer timer;

    public NextItemPendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before inflation, so imageLoader is already set when startCountdown is
        // first called.
        BouyguesApplication.getApp(context).getApplicationComponent().inject(this);
        LayoutInflater.from(context).inflate(R.layout.view_next_item_pending, this, true);
        thumbnail = (ImageView) findViewById(R.id.next_item_thumbnail);
        countdownText = (TextView) findViewById(R.id.next_item_countdown);
    }

    public void startCountdown(String thumbnailUrl, int seconds, final CountdownCompletedListener listener) {
        // Cancelling first keeps one timer at a time, and the earlier listener is then never
        // called.
        if (timer != null) {
            timer.cancel();
        }
        imageLoader.loadCenterCropImage(thumbnailUrl, thumbnail);
        // Shown at once, before the first tick arrives.
        countdownText.setText(getContext().getString(R.string.player_next_item_countdown, seconds));
        // The long multiplication keeps a large second count from overflowing int.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the shown count from dropping a second early: 4300 ms left
                // shows 5, and 4000 ms shows 4.
                countdownText.setText(getContext().getString(R.string.player_next_item_countdown, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a countdown started from inside the
                // listener does not try to cancel the finished timer.
                timer = null;
                listener.countdownCompleted();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
