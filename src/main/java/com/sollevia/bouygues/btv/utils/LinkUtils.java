/*
 * Opens a URL with an ACTION_VIEW intent started from the injected context.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LinkUtils {

    private final Context context;

    @Inject
    public LinkUtils(Context context) {
        this.context = context;
    }

    /**
     * Opens the address in the app that handles it (usually the browser).
     */
    public void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Required because the injected context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as a null URL or no app for it, is only logged; the caller gets no
            // error.
            Logger.error(e);
        }
    }
}
