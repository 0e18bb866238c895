/*
 * Type tags for interstitial data; the presenter matches the external-URL tag on a click.
 */
package com.sollevia.bouygues.btv.interstitial.constants;

public class InterstitialConstants {

    public static final String EXTERNAL_URL_TYPE = "externalUrl";
    public static final String KO_TYPE = "KO";
}
