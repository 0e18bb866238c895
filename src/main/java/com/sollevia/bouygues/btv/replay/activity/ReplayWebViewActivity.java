package com.sollevia.bouygues.btv.replay.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderTracker;

import javax.inject.Inject;

/**
 * Shows a replay web page (the URL extra) inside the app.
 */
public class ReplayWebViewActivity extends BaseActivity {

    public static final String URL_EXTRA = "URL_EXTRA";

    @Inject
    TagCommanderTracker tagCommanderTracker;

    @Override
    protected void injectDependencies() {
        // The application graph has no injector for this screen: the tracker stays unset and it
        // sends no page tags.
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay_web_view);
        WebView webView = findViewById(R.id.replay_web_view);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(URL_EXTRA);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
