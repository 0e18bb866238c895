/*
 * Picks the subscription page URL in loadUrl and hands it to the view set through
 * setSubscribeChannelView, which must be set first. Example: a signed-in user on line mode 6 whose
 * channel's mobile redirect is empty or contains the placeholder host, and whose configuration has
 * a mobile offers URL, is sent to that offers URL. A URL that comes out empty is never passed to
 * the view.
 */
package com.sollevia.bouygues.btv.hssplayer.presenter;

import android.text.TextUtils;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import javax.inject.Inject;

/**
 * The subscription page of the last played channel: its redirect URL on the line in use (mobile
 * for line 6, fixed otherwise), else the configuration's offers page of that line, else the
 * default offers page; signed out, the default offers page.
 */
public class SubscribeChannelPresenter {

    /**
     * A redirect URL containing this host counts as having no redirect.
     */
    private static final String PLACEHOLDER_REDIRECT_HOST = "http://www.redirurl.com";
    /**
     * The auth mode value that selects the mobile redirect and mobile offers URLs.
     */
    private static final int MOBILE_LINE = 6;

    private final PlayerService playerService;
    private final AuthService authService;
    private final GeneralConfigurationService generalConfigurationService;
    private SubscribeChannelView subscribeChannelView;

    @Inject
    public SubscribeChannelPresenter(PlayerService playerService, AuthService authService,
                                     GeneralConfigurationService generalConfigurationService) {
        this.playerService = playerService;
        this.authService = authService;
        this.generalConfigurationService = generalConfigurationService;
    }

    public void setSubscribeChannelView(SubscribeChannelView subscribeChannelView) {
        this.subscribeChannelView = subscribeChannelView;
    }

    public void loadUrl() {
        try {
            // The default offers URL is the starting choice. The value is only replaced when the
            // user is signed in and a channel has been played.
            String url = generalConfigurationService.getUrlLiveoffersDefault();
            PdsEntry pdsEntry = playerService.getLastPlayedPds();
            if (authService.isAuthenticated() && pdsEntry != null) {
                boolean mobile = authService.getAuthMode() == MOBILE_LINE;
                String redirect = mobile ? pdsEntry.getMobileRedirectUrl() : pdsEntry.getFixRedirectUrl();
                String offers = mobile ? generalConfigurationService.getUrlLiveoffersMobile() : generalConfigurationService.getUrlLiveoffersFixe();
                // Example: a fixed-line user whose fixed redirect is null, so TextUtils.isEmpty is
                // true, falls to the fixed offers URL. If that is empty as well, the default
                // stays.
                if (!TextUtils.isEmpty(redirect) && !redirect.contains(PLACEHOLDER_REDIRECT_HOST)) {
                    url = redirect;
                } else if (!TextUtils.isEmpty(offers)) {
                    url = offers;
                }
            }
            // Nothing is loaded when even the default is empty, so the web view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(url)) {
                subscribeChannelView.loadSubscribeUrlIntoWebView(url);
            }
        } catch (ApiException e) {
            // If any call in the try block throws ApiException, the error is logged and no URL is
            // sent to the view.
            Logger.error(e);
        }
    }
}
