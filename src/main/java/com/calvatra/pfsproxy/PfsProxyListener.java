/*
 * Callback interface whose single method receives two integers and a message string.
 */
package com.calvatra.pfsproxy;

public interface PfsProxyListener {
    void OnEvent(int err, String message, int error_code);
}
