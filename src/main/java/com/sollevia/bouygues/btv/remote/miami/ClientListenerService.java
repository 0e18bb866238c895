/*
 * Keeps one Android TV remote Device connection open and lets bound clients in the same process
 * reach it through LocalBinder. The Device is built from the DeviceInfo that RemotePreferences
 * holds. onCreate starts a background HandlerThread and queues message 1, which registers a
 * Wearable message listener; each onStartCommand queues message 2, which starts the client or sets
 * startClientAgain so that setRemotePreferences starts it later. Device callbacks pass through
 * localRemoteListener, which updates currentStatus and the device fields, then reposts each event
 * to the main thread for the optional remoteListener. Key, text, voice and intent calls reach the
 * device only when one exists and is connected.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.tv.support.remote.core.Device;
import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.nio.ByteBuffer;

public class ClientListenerService
        extends Service
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        MessageApi.MessageListener,
        RemoteInterface {

    /**
     * currentStatus starts as CONNECTING and changes only in localRemoteListener's onConnecting,
     * onConnected and onDisconnected callbacks.
     */
    public enum Status {
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }

    private Binder binder = new LocalBinder();
    private HandlerThread handlerThread;
    private Handler handler;
    private Device.Listener remoteListener = null;
    private Status currentStatus = Status.CONNECTING;
    private RemotePreferences remotePreferences;

    private DeviceInfo connectionInfo;
    private Device device;

    /**
     * Set when a start was requested before remotePreferences was supplied; setRemotePreferences
     * checks it and runs startClient at that point.
     */
    private boolean startClientAgain;
    private GoogleApiClient googleApiClient = null;
    /**
     * Bound to the main looper. It is handed to Device.from and used by runOnUiThread, so
     * remoteListener callbacks run on the main thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered only when RETAIN_SERVICE_INSTANCE is true, so a kept-alive service can still be
     * stopped by broadcasting the kill action.
     */
    private BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    /**
     * Each callback checks remoteListener when the device reports the event, then posts the call
     * to the main thread, so clients receive events later than the device does.
     */
    private Device.Listener localRemoteListener = new Device.Listener() {
        @Override
        public void onCompletionInfo(final Device device, final CompletionInfo[] completionInfo) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onCompletionInfo(device, completionInfo));
            }
        }

        @Override
        public void onConfigureFailure(final Device device, final int error) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onConfigureFailure(device, error));
            }
        }

        @Override
        public void onConfigureSuccess(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onConfigureSuccess(device));
            }
        }

        @Override
        public void onConnectFailed(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onConnectFailed(device));
            }
            // A failed connect ends the whole service after the failure is posted, so clients must
            // trigger a new start to try again.
            stopSelf();
        }

        @Override
        public void onConnected(final Device device) {
            currentStatus = Status.CONNECTED;
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onConnected(device));
            }
        }

        @Override
        public void onConnecting(final Device device) {
            currentStatus = Status.CONNECTING;
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onConnecting(device));
            }
        }

        @Override
        public void onDisconnected(final Device device) {
            // Only the current device, or the case where none is held, clears the state. A late
            // disconnect from a device that startClient has already replaced leaves the new device
            // and status untouched. After disconnect() has nulled device, its callback still sets
            // DISCONNECTED.
            if (ClientListenerService.this.device == null || ClientListenerService.this.device == device) {
                currentStatus = Status.DISCONNECTED;
                ClientListenerService.this.device = null;
                ClientListenerService.this.connectionInfo = null;
            }
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onDisconnected(device));
            }
        }

        @Override
        public void onException(final Device device, final Exception e) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onException(device, e));
            }
        }

        @Override
        public void onHideIme(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onHideIme(device));
            }
        }

        @Override
        public void onPairingRequired(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onPairingRequired(device));
            } else {
                remotePreferences.saveDeviceInfo(getApplicationContext(), null);
                cancelPairing();
            }
        }

        @Override
        public void onShowIme(final Device device, final EditorInfo editorInfo, final boolean fullscreenMode, final ExtractedText extractedText) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onShowIme(device, editorInfo, fullscreenMode, extractedText));
            }
        }

        @Override
        public void onStartVoice(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onStartVoice(device));
            }
        }

        @Override
        public void onStopVoice(final Device device) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onStopVoice(device));
            }
        }

        @Override
        public void onVoiceSoundLevel(final Device device, final int level) {
            if (remoteListener != null) {
                runOnUiThread(() -> remoteListener.onVoiceSoundLevel(device, level));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        handlerThread = new HandlerThread("ATVRemote.Service.Background");
        handlerThread.start();
        // All work queued on this handler runs in order on the background thread. Message 1 is
        // sent here before any onStartCommand can queue message 2, so the Google API client is
        // registered before the first client start.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        registerGoogleApiClient();
                        break;
                    case 2:
                        if(remotePreferences != null) {
                            startClient();
                        } else {
                            // Preferences are not set yet, so the start is deferred to
                            // setRemotePreferences.
                            startClientAgain = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        handler.sendEmptyMessage(1);

        // The receiver is unregistered in onDestroy under the same condition, so registration and
        // removal stay paired.
        if (RemotePreferences.RETAIN_SERVICE_INSTANCE) {
            IntentFilter killFilter = new IntentFilter();
            killFilter.addAction("fr.allano.bremote.KILL_SERVICE");
            registerReceiver(killReceiver, killFilter);
        }

    }

    private void registerGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();

        // The listener is added before connect, so messages are delivered as soon as the
        // connection is up.
        Wearable.MessageApi.addListener(googleApiClient, this);
        googleApiClient.connect();
    }

    private void runOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    private void startClient() {
        if(remotePreferences != null) {

            // When no device info is saved, this is null. Any old device is still dropped, but no
            // new one is built.
            DeviceInfo info = remotePreferences.getDeviceInfo(getBaseContext());

            // A connected device pointing at the same saved DeviceInfo is kept as is. Any other
            // existing device is disconnected first, then rebuilt below.
            if (device != null) {
                // Check to see if service needs to be restarted by comparing connection status.
                if (device.isConnected()) {
                    // Example: a connected device built for info A with A still saved returns here
                    // unchanged. If B is saved instead, the device is disconnected and a device
                    // for B is built. A device that is not connected is always rebuilt.
                    if (connectionInfo != null && connectionInfo.equals(info)) {
                        return;
                    }
                }
                disconnect();
            }

            connectionInfo = info;
            if (connectionInfo != null) {
                device = Device.from(getApplicationContext(), connectionInfo, localRemoteListener, uiHandler);
            }

            startClientAgain = false;

        } else {
            startClientAgain = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start runs on the background thread instead of the caller's thread. START_STICKY
        // asks the system to restart the service after it is killed.
        handler.sendEmptyMessage(2);
        return Service.START_STICKY;
    }


    /**
     * Leaves the device in place. Only pairing is cancelled.
     */
    public void cancelPairing() {
        if (device != null) {
            device.cancelPairing();
        }
    }

    @Override
    public void commitText(CharSequence text, int newCursorPosition) {
        if (device != null && device.isConnected()) {
            device.commitText(text, newCursorPosition);
        }
    }

    @Override
    public void deleteSurroundingText(int leftLength, int rightLength) {
        if (device != null && device.isConnected()) {
            device.deleteSurroundingText(leftLength, rightLength);
        }
    }

    /**
     * The device is disconnected before the fields are cleared, so the resulting onDisconnected
     * callback sees device null and marks the status DISCONNECTED.
     */
    public void disconnect() {
        if (device != null) {
            device.disconnect();
            connectionInfo = null;
            device = null;
        }
    }

    public Status getStatus() {
        return currentStatus;
    }

    public void interactive(boolean interactive) {
        if (device != null && device.isConnected()) {
            // Skipped silently when there is no connected device, like the other input calls.
            device.isInteractive(interactive);
        }
    }

    @Override
    public boolean isRecording() {
        // Reports false when there is no device or it is not connected, without asking the device.
        return (device != null && device.isConnected()) ? device.isVoiceRecording() : false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // nothing
    }

    @Override
    public void onConnectionSuspended(int i) {
        // nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // nothing
    }

    @Override
    public void onDestroy() {
        if (RemotePreferences.RETAIN_SERVICE_INSTANCE) {
            unregisterReceiver(killReceiver);
        }

        disconnect();
        if (googleApiClient != null) {
            // The message listener is removed only when the client is connected. The client is
            // disconnected in either case.
            if (googleApiClient.isConnected()) {
                Wearable.MessageApi.removeListener(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }

        // Quitting the thread drops any queued start messages, so it runs after the client and
        // device are torn down.
        handlerThread.quit();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unless the instance is retained, unbinding drops the device but leaves the service
        // running. Returning true makes the system call onRebind when a client binds again.
        if (!RemotePreferences.RETAIN_SERVICE_INSTANCE) {
            disconnect();
        }
        return true;
    }

    @Override
    public void performEditorAction(int actionCode) {
        if (device != null && device.isConnected()) {
            device.performEditorAction(actionCode);
        }
    }

    @Override
    public void sendKeyEvent(int keyCode, int command) {
        if (device != null && device.isConnected()) {
            device.sendKeyEvent(keyCode, command);
        }
    }

    @Override
    public void setComposingText(CharSequence text, int newCursorPosition) {
        if (device != null && device.isConnected()) {
            device.setComposingText(text, newCursorPosition);
        }
    }

    public void setPairingSecret(String secret) {
        // Unlike the input calls, this needs only an existing device, not a connected one.
        if (device != null) {
            device.setPairingSecret(secret);
        }
    }

    public void setRemoteListener(Device.Listener remoteListener) {
        this.remoteListener = remoteListener;
    }

    @Override
    public void startVoice() {
        if (device != null && device.isConnected()) {
            // Failures to start voice are logged and not passed to the caller.
            try {
                device.startVoice();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void sendIntent(Intent intent) {
        if (device != null && device.isConnected()) {
            device.sendIntent(intent);
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // The data holds a 4-byte big-endian key code followed by one action byte, and shorter
        // data makes ByteBuffer throw. Action 1 sends command 0, action 2 sends command 1, and
        // action 3 sends both in that order; other values do nothing. Example: bytes 00 00 00 13
        // 03 give key code 19, sent with 0 then 1.
        ByteBuffer buffer = ByteBuffer.wrap(messageEvent.getData());
        int keyCode = buffer.getInt();
        byte keyAction = buffer.get();
        // The message is decoded before this check, so malformed data still throws even when no
        // device is held.
        if (device == null) {
            return;
        }
        switch (keyAction) {
            case 1:
                device.sendKeyEvent(keyCode, 0);
                break;
            case 2:
                device.sendKeyEvent(keyCode, 1);
                break;
            case 3:
                device.sendKeyEvent(keyCode, 0);
                device.sendKeyEvent(keyCode, 1);
                break;
        }
    }

    public Device getDevice() {
        return this.device;
    }

    /**
     * Supplying preferences completes a start that was deferred because they were missing.
     */
    public void setRemotePreferences(RemotePreferences remotePreferences) {
        this.remotePreferences = remotePreferences;
        if(startClientAgain) {
            startClient();
        }
    }

    /**
     * For in-process binding only: getService hands back the service object itself.
     */
    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }
}
