/*
 * Receives each proxy result with its protocol, result text and tag.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces;

public interface ProxyActionListener {
    void onResult(int pProtocol, String pResult, int pTag);
}
