/*
 * The screen that displays the subscription web page the presenter chooses.
 */
package com.sollevia.bouygues.btv.hssplayer.presenter;

public interface SubscribeChannelView {

    void loadSubscribeUrlIntoWebView(String url);
}
