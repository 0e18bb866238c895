/*
 * Callbacks a presenter uses to switch remote-control screens, show the device list, hand over the
 * client service and start microphone recording.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.sollevia.bouygues.btv.remote.miami.ClientListenerService;

public interface RemoteView {
    void openRemoteScreen();
    void openSensationRemoteScreen();
    void openParingScreen();
    void closeBoxRemotePage();
    void showDeviceList();
    void attachedClientServiceInterface(ClientListenerService speechAndTvcServiceInterface);
    void startMicrofonRecording();
}
