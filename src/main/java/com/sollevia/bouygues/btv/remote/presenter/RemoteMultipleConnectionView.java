/*
 * Callbacks the multiple-connection presenter uses to push search results to the screen. They
 * report the end of the search, Miami devices found or lost, and sensation devices found.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;

public interface RemoteMultipleConnectionView {
    void onStopSearch();
    void onDeviceFound(DeviceInfo deviceInfo);
    void onDeviceLost(DeviceInfo deviceInfo);
    void onSensationDeviceFound(RemoteDeviceItem remoteDeviceItem);

}
