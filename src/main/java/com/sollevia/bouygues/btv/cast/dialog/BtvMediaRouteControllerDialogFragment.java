/*
 * Replaces the route controller dialog with a disconnect confirmation. The message names the
 * current device; OK deselects the selected route through CastService and closes, and cancel only
 * closes.
 */
package com.sollevia.bouygues.btv.cast.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.MediaRouteControllerDialogFragment;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.service.CastService;

import javax.inject.Inject;

public class BtvMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment{

    @Inject
    CastService castService;

    public BtvMediaRouteControllerDialogFragment() {
        // Lets a back press dismiss the fragment's dialog.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // castService is injected here, before it is read for the message, so it is null until
        // onCreateDialog runs.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
        String message = getContext().getResources().getString(R.string.vous_allez, castService.getDeviceName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.deconnexion)
                .setMessage(message)
                .setNegativeButton(R.string.annuler, (dialogInterface, i) -> {
                    dismiss();
                })
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    castService.deselectCurrentlySelectedRoute();
                    dismiss();
                });

        return builder.create();
    }
}
