/*
 * Single-instance cache for the stream details of the one EPG entry that was set last: URL,
 * delivery protocol and request URL. All four values are replaced together by one setter. Each
 * getter returns its value only when the given entry equals the stored one, and returns null
 * otherwise, so stale details for another entry are never handed out.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrentlyPlayedEpgCacheService {

    private String currentUrl;
    private EpgEntry currentEpgEntry;
    private String deliveryProtocol;
    private String requestUrl;

    @Inject
    public CurrentlyPlayedEpgCacheService() {
    }

    public void setCurrentUrlDeliveryProtocolAndEpg(final String url, final EpgEntry epgEntry,
                                                    final String deliveryProtocol, final String requestUrl) {
        currentUrl = url;
        currentEpgEntry = epgEntry;
        this.deliveryProtocol = deliveryProtocol;
        this.requestUrl = requestUrl;
    }

    public boolean isUrlAvailable(final EpgEntry epgEntry) {
        // This check accepts null and also needs a non-empty URL, so an entry stored with an empty
        // URL reports false here.
        return epgEntry != null && epgEntry.equals(currentEpgEntry) && !Strings.isNullOrEmpty(currentUrl);
    }

    public String getUrlForEpg(final EpgEntry epgEntry) {
        return isCurrentlyPlayed(epgEntry) ? currentUrl : null;
    }

    public String getDeliveryProtocolForEpg(final EpgEntry epgEntry) {
        return isCurrentlyPlayed(epgEntry) ? deliveryProtocol : null;
    }

    public String getRequestUrl(final EpgEntry epgEntry) {
        return isCurrentlyPlayed(epgEntry) ? requestUrl : null;
    }

    private boolean isCurrentlyPlayed(final EpgEntry epgEntry) {
        // Unlike isUrlAvailable, this calls equals on the argument, so a null entry throws
        // NullPointerException in the three getters.
        return epgEntry.equals(currentEpgEntry);
    }

    public EpgEntry getCurrentlyPlayedEpg() {
        return currentEpgEntry;
    }
}
