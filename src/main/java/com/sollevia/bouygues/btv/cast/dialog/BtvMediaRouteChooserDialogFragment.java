/*
 * Swaps the support library's cast device chooser for the app's own dialog: the base fragment
 * calls onCreateChooserDialog when it needs a dialog, and this override returns a
 * BtvMediaRouteChooserDialog for the given context.
 */
package com.sollevia.bouygues.btv.cast.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.MediaRouteChooserDialog;
import android.support.v7.app.MediaRouteChooserDialogFragment;

/**
 * Shows the app's cast device chooser (BtvMediaRouteChooserDialog).
 */
public class BtvMediaRouteChooserDialogFragment extends MediaRouteChooserDialogFragment {

    @Override
    public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
        return new BtvMediaRouteChooserDialog(context);
    }
}
