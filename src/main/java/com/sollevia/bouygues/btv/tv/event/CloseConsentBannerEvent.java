package com.sollevia.bouygues.btv.tv.event;

/**
 * Occurs when the consent banner is closed.
 */
public class CloseConsentBannerEvent {

    /**
     * Default constructor.
     */
    public CloseConsentBannerEvent() {
    }
}
