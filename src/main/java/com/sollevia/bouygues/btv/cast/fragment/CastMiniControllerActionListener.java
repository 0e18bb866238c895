/*
 * Gives the cast mini controller the view group that contains it.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import android.view.ViewGroup;

public interface CastMiniControllerActionListener {

   ViewGroup getCastMiniControllerContainer();
}
