/*
 * Tablet entry point; behaves exactly as TrailerPlayerActivity, with nothing overridden.
 */
package com.sollevia.bouygues.btv.trailer.activity;

public class TrailerPlayerActivityTablet extends TrailerPlayerActivity {
}
