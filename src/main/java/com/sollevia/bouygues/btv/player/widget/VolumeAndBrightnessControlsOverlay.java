package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;

import javax.inject.Inject;

/**
 * Full-screen gestures over the player: sliding up or down on the right half sets the volume, on
 * the left half the brightness, which dims the screen through an overlay view (none when the user
 * declined brightness changes). The slide's height on the overlay gives the level: the top is the
 * maximum. Gestures are ignored while the listener says the controls are busy.
 */
public class VolumeAndBrightnessControlsOverlay extends FrameLayout {

    public interface VolumeAndBrightnessOverlayListner {
        boolean canHandleControlEvent();
    }

    private static final float MAX_DIMMING = 0.8f;

    @Inject
    VolumeControlService volumeControlService;
    @Inject
    PlayerPreferences playerPreferences;

    private VolumeAndBrightnessOverlayListner listener;
    private View overlayView;
    private final GestureDetector gestureDetector;

    public VolumeAndBrightnessControlsOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        BouyguesApplication.getApp(context).getApplicationComponent().inject(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) {
                    return false;
                }
                float level = Math.max(0f, Math.min(1f, 1f - e2.getY() / getHeight()));
                if (e2.getX() > getWidth() / 2f) {
                    volumeControlService.updateVolume(level);
                } else if (overlayView != null && !playerPreferences.isIgnoreBrightness()) {
                    overlayView.setVisibility(VISIBLE);
                    overlayView.setAlpha((1f - level) * MAX_DIMMING);
                }
                return true;
            }
        });
    }

    public void setVolumeAndBrightnessOverlayListner(VolumeAndBrightnessOverlayListner listener) {
        this.listener = listener;
    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && !listener.canHandleControlEvent()) {
            return false;
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
