/*
 * LinearLayout that always measures itself to the full player size from PlayerSizeService. It also
 * sets its parent's minimum height to the service's minimum height. Each constructor injects the
 * service through the application component and caches the three sizes once. Later changes in the
 * service therefore do not reach an existing view. The view must sit directly inside a
 * CollapsingToolbarLayout, or onAttachedToWindow throws.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sollevia.bouygues.btv.BouyguesApplication;

import javax.inject.Inject;

public class PlayerRatioLinearLayout extends LinearLayout {

    @Inject
    PlayerSizeService playerSizeService;

    private float width;
    private float height;
    private float minHeight;

    public PlayerRatioLinearLayout(Context context) {
        super(context);
        init();
    }

    public PlayerRatioLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerRatioLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        injectDependencies();

        // Injection must run before these reads, otherwise playerSizeService is still null.
        width = playerSizeService.getFullPlayerWidth();
        height = playerSizeService.getFullPlayerHeight();
        minHeight = playerSizeService.getMinHeight();
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CollapsingToolbarLayout parent = getParentOrThrow();

        // The int cast truncates a fractional pixel value, e.g. 120.7 becomes 120.
        parent.setMinimumHeight((int)minHeight);
    }

    private CollapsingToolbarLayout getParentOrThrow() {
        try {
            // A parent of any other type fails the cast, and the exception is rethrown with an
            // explanatory message.
            return (CollapsingToolbarLayout) getParent();
        } catch (ClassCastException e) {
            throw new RuntimeException(PlayerRatioLinearLayout.class.getSimpleName() + " VIEW MUST BE PLACED DIRECTLY IN COLLAPSING TOOLBAR LAYOUT! " + e.getMessage(), e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored. Both dimensions are forced to EXACTLY the cached sizes,
        // truncated to whole pixels, so the parent's constraints cannot change this view's size.
        int measureSpecWidth = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);

        super.onMeasure(measureSpecWidth, measureSpecHeight);
    }
}
