/*
 * Pairs a custom-variable index with its value for sendScreenTrackerEventWithExtraTag; the fields
 * are set only by the constructor, which performs no checks.
 */
package com.sollevia.bouygues.btv.atInternet;

public class SiteIndicatorItem {
    private int siteIndicator;
    private String value;

    public int getSiteIndicator() {
        return siteIndicator;
    }

    public String getValue() {
        return value;
    }

    public SiteIndicatorItem(int siteIndicator, String value) {
        this.siteIndicator = siteIndicator;
        this.value = value;
    }
}
