/*
 * Activity that shows a subscription page in a JavaScript-enabled WebView, with the URL supplied
 * through an injected presenter. onCreate sets up the WebView, registers itself as the presenter's
 * view and asks the presenter to load; loadSubscribeUrlIntoWebView is the view method that loads a
 * given URL and logs it.
 */
package com.sollevia.bouygues.btv.hssplayer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelView;

import javax.inject.Inject;

@SuppressLint("SetJavaScriptEnabled")
public class SubscribeChannelActivity extends BaseActivity implements SubscribeChannelView {

    @Inject
    SubscribeChannelPresenter subscribeChannelPresenter;

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_channel);
        // The web view is used right after setContentView, so it must already be bound at this
        // point or this line throws a NullPointerException.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        subscribeChannelPresenter.setSubscribeChannelView(this);
        subscribeChannelPresenter.loadUrl();
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields from the application-wide component; onCreate relies on the
        // presenter being set by the time it runs.
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public void loadSubscribeUrlIntoWebView(final String url) {
        webView.loadUrl(url);
        Logger.debug("WebView url - " + url);
    }
}
