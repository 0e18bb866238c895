/*
 * Animates the cast mini controller bar between its compact size and full screen. The first expand
 * records the bar's height and Y position. Expand then moves the bar to the top and grows it to
 * the screen height, while it fades the cast content in and the mini controller out. Collapse
 * plays the reverse back to the recorded values, so it relies on an earlier expand having stored
 * them.
 */
package com.sollevia.bouygues.btv.cast.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import javax.inject.Inject;

public class CastMiniControllerAnimationHelper {

    /**
     * Duration in milliseconds shared by every animator built here, so all parts of a transition
     * start and finish together.
     */
    private static final int ANIMATION_DURATION = 300;

    @Inject
    public CastMiniControllerAnimationHelper(Context context) {
        this.context = context;
        interpolator = new LinearInterpolator();
    }

    private TimeInterpolator interpolator;
    private Context context;
    /**
     * Bar position and height from before the first expand; zero means not yet recorded.
     */
    private float originalCastControllerY;
    private int originalCastControllerHeight;

    public void expand(View mediaNavigationBar, View castContentContainer, View castMiniControllerView, CastMiniControllerAnimationHelperListener listener) {

        int screenHeight = getScreenHeight();
        int castMiniControllerHeight = mediaNavigationBar.getHeight();

        // Storing only when still zero keeps the first recorded values, so a later expand does not
        // overwrite them with full-screen ones.
        if (originalCastControllerHeight == 0) {
            originalCastControllerHeight = castMiniControllerHeight;
        }
        if (originalCastControllerY == 0) {
            originalCastControllerY = mediaNavigationBar.getY();
        }

        ValueAnimator locationAnimator = animateLocation(mediaNavigationBar, originalCastControllerY, 0);
        // For example, a 150 px bar on a 1920 px screen grows from 150 to 1920 while its Y moves
        // from the recorded value to 0.
        ValueAnimator heightAnimator = animateHeight(mediaNavigationBar, castMiniControllerHeight, screenHeight);
        ValueAnimator alphaAnimatorIn = animateAlpha(castContentContainer, 0, 1);
        ValueAnimator alphaAnimatorOut = animateAlpha(castMiniControllerView, 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, locationAnimator, alphaAnimatorIn, alphaAnimatorOut);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ((RelativeLayout.LayoutParams) mediaNavigationBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, 0);
                // Made visible before the fade-in so the change from alpha 0 can be seen.
                castContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // nothing to do here
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // nothing to do here
            }
        });
        animatorSet.start();
    }

    public void collapse(View mediaNavigationBar, View castMiniControllerView, View castContentContainer) {
        // Starts from the bar's current Y and height, so a collapse that begins part-way through
        // an expand moves back to the recorded originals.
        ValueAnimator locationAnimator = animateLocation(mediaNavigationBar, mediaNavigationBar.getY(), originalCastControllerY);
        ValueAnimator heightAnimator = animateHeight(mediaNavigationBar, mediaNavigationBar.getHeight(), originalCastControllerHeight);
        ValueAnimator alphaAnimatorIn = animateAlpha(castMiniControllerView, 0, 1);
        ValueAnimator alphaAnimatorOut = animateAlpha(castContentContainer, 1, 0);

        AnimatorSet animatorSetIn = new AnimatorSet();
        animatorSetIn.playTogether(heightAnimator, locationAnimator, alphaAnimatorIn, alphaAnimatorOut);

        animatorSetIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // nothing to do here
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The container leaves the layout only after its fade-out has played.
                castContentContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // nothing to do here
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // nothing to do here
            }
        });
        animatorSetIn.start();
    }

    private ValueAnimator animateLocation(View view, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) valueAnimator.getAnimatedValue();
            view.setY(value);
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);

        return valueAnimator;
    }

    private ValueAnimator animateHeight(View view, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // The new height is applied through setLayoutParams, which requests a layout pass; only
        // changing the field would not resize the view.
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = animatedValue;
            view.setLayoutParams(layoutParams);
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);

        return valueAnimator;
    }

    private ValueAnimator animateAlpha(View view, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) valueAnimator.getAnimatedValue();
            view.setAlpha(value);
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);

        return valueAnimator;
    }

    /**
     * Height in pixels of the default display, used as the expanded bar's target height.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Called when expand finishes; collapse takes no listener.
     */
    public interface CastMiniControllerAnimationHelperListener {
        void onAnimationEnd();
    }
}
