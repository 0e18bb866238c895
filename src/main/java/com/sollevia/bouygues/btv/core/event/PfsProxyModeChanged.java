/*
 * Immutable event that carries the new PfsProxyAuthMode; @ConstructorProperties lets bean-aware
 * tools map the single constructor argument to getMode.
 */
package com.sollevia.bouygues.btv.core.event;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyAuthMode;

import java.beans.ConstructorProperties;

public class PfsProxyModeChanged {

    private final PfsProxyAuthMode mode;

    @ConstructorProperties({"mode"})
    public PfsProxyModeChanged(PfsProxyAuthMode mode) {
        this.mode = mode;
    }

    public PfsProxyAuthMode getMode() {
        return mode;
    }
}
