/*
 * Callback that reports a chosen application's package name and component.
 */
package com.sollevia.bouygues.btv.remote.adapter;

public interface OnRemoteApplicationSelectListener {

    void onApplicationClick(String packageName, String component);
}
