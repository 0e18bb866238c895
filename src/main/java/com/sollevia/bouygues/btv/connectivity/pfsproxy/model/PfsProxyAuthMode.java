/*
 * Two authentication modes carrying integer codes: 5 for fixed and 6 for mobile.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

public enum PfsProxyAuthMode {

    MODE_FIXED(5),
    MODE_MOBILE(6);

    private int mode;

    private PfsProxyAuthMode(int mode) {
        this.mode = mode;
    }

    public static PfsProxyAuthMode forValue(int value) {
        for (PfsProxyAuthMode pfsProxyAuthMode : values())
            if (pfsProxyAuthMode.mode == value)
                return pfsProxyAuthMode;

        // Any other code, such as 7, yields null rather than an exception.
        return null;
    }

}
