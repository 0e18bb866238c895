/*
 * Extends the media route button so a click can first notify a registered
 * BtvMediaRouteButtonInterface. Visibility can also be locked against later plain setVisibility
 * calls.
 */
package com.sollevia.bouygues.btv.cast.view;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;

import com.sollevia.bouygues.btv.core.log.Logger;

public class BtvMediaRouteButton extends MediaRouteButton {

    /**
     * When true, the one-argument setVisibility ignores every request, and only the two-argument
     * overload changes this flag.
     */
    private boolean supressOthers;
    BtvMediaRouteButtonInterface btvMediaRouteButtonInterface;

    public void setBtvMediaRouteButtonInterface(BtvMediaRouteButtonInterface btvMediaRouteButtonInterface) {
        this.btvMediaRouteButtonInterface = btvMediaRouteButtonInterface;
    }

    public BtvMediaRouteButton(Context context) {
        super(context);
    }

    public BtvMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtvMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        try{
            // With a listener set, castVideo runs before the base click opens the cast window; an
            // IllegalStateException from either is logged and false is returned.
            if (this.btvMediaRouteButtonInterface != null) {
            this.btvMediaRouteButtonInterface.castVideo();
            //in order to open the cast window
            return super.performClick();
        } else {
            return super.performClick();
        }
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        if (!this.supressOthers) {
            super.setVisibility(visibility);
        }
    }

    public void setVisibility(int visibility, boolean suppressOthers) {
        // Clears the flag first so this call's own visibility always applies, then stores the new
        // flag; e.g. (GONE, true) hides the button and drops later plain calls.
        this.supressOthers = false;
        this.setVisibility(visibility);

        this.supressOthers = suppressOthers;
    }
}
