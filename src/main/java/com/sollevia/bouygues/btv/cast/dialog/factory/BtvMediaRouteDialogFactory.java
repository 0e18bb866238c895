/*
 * Supplies the media route dialogs that the media router framework asks for, returning the app's
 * own chooser and controller fragment subclasses in place of the stock ones; each call builds a
 * fresh fragment.
 */
package com.sollevia.bouygues.btv.cast.dialog.factory;

import android.support.annotation.NonNull;
import android.support.v7.app.MediaRouteChooserDialogFragment;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.support.v7.app.MediaRouteDialogFactory;

import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteChooserDialogFragment;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteControllerDialogFragment;

/**
 * Factory class that facilitates creation of media route chooser and controller dialog fragments.
 */
public class BtvMediaRouteDialogFactory extends MediaRouteDialogFactory {

   @Override
   @NonNull
   public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
      return new BtvMediaRouteChooserDialogFragment();
   }

   @Override
   @NonNull
   public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
      return new BtvMediaRouteControllerDialogFragment();
   }
}
