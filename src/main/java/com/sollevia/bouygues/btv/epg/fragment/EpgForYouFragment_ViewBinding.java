/*
 * Binds the fragment's container field to the view with its id, throwing if that view is missing
 * or is not a LinearLayout; unbind sets the field to null, and a second call to unbind throws
 * IllegalStateException.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;

public class EpgForYouFragment_ViewBinding implements Unbinder {
    private EpgForYouFragment target;

    @UiThread
    public EpgForYouFragment_ViewBinding(EpgForYouFragment target, View source) {
        this.target = target;

        target.animationLayout = Utils.findRequiredViewAsType(source, R.id.for_you_animation_layout, "field 'animationLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EpgForYouFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind is caught by the check above.
        this.target = null;

        target.animationLayout = null;
    }
}
