/*
 * Declares one no-argument callback, updateContext, that returns nothing.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces;

public interface UpdateContextListener {
    void updateContext();
}
