/*
 * Coordinates the remote-control screen across two kinds of box. Miami boxes are driven through
 * MiamiRemoteService, which reports attachment, pairing, microphone and close events back here to
 * be forwarded to the view. Sensation boxes are driven through an SNMP service reached by binding
 * to SNMPService. init must run first, and setRemoteView must be called before any Miami callback
 * or sensation selection, since those use the view without a null check. connectedDeviceType
 * records which kind was selected last, so that disconnectDevice knows which path to close.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;
import com.sollevia.bouygues.btv.remote.miami.ClientListenerService;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteServiceInterface;
import com.sollevia.bouygues.btv.remote.sensation.SNMPService;
import com.sollevia.bouygues.btv.remote.sensation.SNMPServiceInterface;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;

import javax.inject.Inject;

public class RemotePresenter implements MiamiRemoteServiceInterface {

    private final MiamiRemoteService miamiRemoteService;
    private final Context context;
    private final RemoteSensationPreferences remotePreferences;
    /**
     * Null until a device is selected, and null again after disconnectDevice.
     */
    private RemoteDeviceItem.Type connectedDeviceType = null;

    private RemoteView remoteView;
    /**
     * Set asynchronously when the binding completes and null before that or after the service
     * disconnects; sensation key codes sent while it is null are dropped.
     */
    private SNMPServiceInterface SNMPServiceInterface;

    @Inject
    public RemotePresenter(MiamiRemoteService miamiRemoteService, Context context, RemoteSensationPreferences remotePreferences) {
        this.miamiRemoteService = miamiRemoteService;
        this.context = context;
        this.remotePreferences = remotePreferences;
    }

    /**
     * Starts the Miami service with this presenter as its listener, then requests the SNMP
     * binding.
     */
    public void init() {
        initMiami();
        initSensation();
    }

    private void initMiami() {
        miamiRemoteService.setMiamiRemoteServiceInterface(this);
        miamiRemoteService.init();
    }

    private void initSensation() {
        bindToSnmpService();
    }

    /**
     * bindService returns before any connection exists; the service reference only arrives later,
     * in onServiceConnected.
     */
    private void bindToSnmpService() {
        Intent snmpIntent = new Intent(context, SNMPService.class);
        context.bindService(snmpIntent, new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The binding stays in place when the connection drops, so onServiceConnected runs
                // again once the service is back. Key codes are dropped until then.
                SNMPServiceInterface = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Only a binder of SNMPService's LocalBinder type is accepted; any other binder
                // leaves the field unchanged.
                if (service instanceof SNMPService.LocalBinder) {
                    SNMPServiceInterface snmpService = ((SNMPService.LocalBinder) service).getService();
                    SNMPServiceInterface = snmpService;
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void setSelectedDevice(RemoteDeviceItem device) {

        // Any type other than MIAMI is handled as a sensation device. Its IP address is saved to
        // preferences before the sensation remote screen opens.
        if (device.getType() == RemoteDeviceItem.Type.MIAMI) {
            miamiRemoteService.onDeviceSelected(device.getDeviceInfo());
            connectedDeviceType = RemoteDeviceItem.Type.MIAMI;
        } else {
            remotePreferences.setSensationIpAddress(device.getSensationDeviceInfo().getIpaddress());
            remoteView.openSensationRemoteScreen();
            connectedDeviceType = RemoteDeviceItem.Type.SENSATION;
        }
    }

    /**
     * Does nothing, without any error, until the SNMP binding has connected.
     */
    public void sendSensationKeyCode(String keyCode) {
        if (SNMPServiceInterface != null) {
            SNMPServiceInterface.sendOrder(keyCode);
        }
    }

    @Override
    public void attachedClientServiceInterface(ClientListenerService clientService) {
        remoteView.attachedClientServiceInterface(clientService);
    }

    @Override
    public void onPairingRequired() {
        remoteView.openParingScreen();
    }

    @Override
    public void onPairingSuccess() {
        remoteView.openRemoteScreen();
    }

    @Override
    public void startMicrophone() {
        remoteView.startMicrofonRecording();
    }

    @Override
    public void closeBoxRemotePage() {
        remoteView.closeBoxRemotePage();
    }

    /**
     * Hands the pairing secret entered on the pairing screen to the Miami service.
     */
    public void pairDevice(String secret) {
        miamiRemoteService.onPairingCompleted(secret);
    }

    /**
     * Key presses, committed text, deletions, editor actions and composing text from here down go
     * to the Miami service unchanged, without checking connectedDeviceType.
     */
    public void onKeyPressEvent(int keyCode, int keyAction) {
        miamiRemoteService.sendKeyEvent(keyCode, keyAction);
    }

    public void onTextCommitEvent(CharSequence text, int keyAction) {
        miamiRemoteService.sendTextEvent(text, keyAction);
    }

    public void onDeleteSurroundingText(int beforeLength, int afterLength) {
        miamiRemoteService.deleteSurroundingText(beforeLength, afterLength);
    }

    public void onPerformEditorAction(int editorAction) {
        miamiRemoteService.performEditorAction(editorAction);
    }

    public void onSetComposingText(CharSequence text, int newCursorPosition) {
        miamiRemoteService.setComposingText(text, newCursorPosition);
    }

    /**
     * Forwards the package and component names to the Miami service, which opens the application.
     */
    public void openApplication(String miamiAppPackageName, String miamiComponent) {
        miamiRemoteService.openApplication(miamiAppPackageName, miamiComponent);
    }

    public ClientListenerService getClientService() {
        return miamiRemoteService.getClientService();
    }

    public void setRemoteView(RemoteView remoteView) {
        this.remoteView = remoteView;
    }

    /**
     * A MIAMI selection is cancelled or disconnected through the Miami service. Any other case,
     * including no selection at all, asks the SNMP service to disconnect if the binding exists.
     * The stored type is cleared in every case.
     */
    public void disconnectDevice() {
        if(connectedDeviceType != null && connectedDeviceType.equals(RemoteDeviceItem.Type.MIAMI)) {
            miamiRemoteService.cancelOrDisconnect();
        } else if (SNMPServiceInterface != null) {
            SNMPServiceInterface.disconnectSensation();
        }

        connectedDeviceType = null;
    }

    /**
     * Tells the Miami service that the pairing was abandoned.
     */
    public void cancelPairing() {

        miamiRemoteService.onPairingCancelled();
    }
}
