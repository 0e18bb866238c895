/*
 * Declares a single back-press callback that returns a boolean to its caller.
 */
package com.sollevia.bouygues.btv.home.utils;

public interface OnBackPressedListener {
  boolean onBackPressed();
}
