/*
 * Callbacks from MiamiDiscovererService: a device found, a device lost, and the end of the
 * discovery progress period.
 */
package com.sollevia.bouygues.btv.remote.miami;

import com.google.android.tv.support.remote.discovery.DeviceInfo;

public interface MiamiDiscovererServiceInterface {

    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onStopProgress();

}
