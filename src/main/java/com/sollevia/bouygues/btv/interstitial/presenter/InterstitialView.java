/*
 * Contract the presenter drives: load an image URL, report back through a Picasso callback, and
 * exit home.
 */
package com.sollevia.bouygues.btv.interstitial.presenter;

import com.squareup.picasso.Callback;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;

public interface InterstitialView extends BasePresenterView {

    void loadInterstitialUrl(String url, Callback callback);

    void goHomeAndFinish();
}
