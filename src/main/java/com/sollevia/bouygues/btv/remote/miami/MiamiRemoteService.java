package com.sollevia.bouygues.btv.remote.miami;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.google.android.tv.support.remote.core.Device;
import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;

/**
 * Binds to ClientListenerService and acts as its Device.Listener, turning device events into calls
 * on MiamiRemoteServiceInterface. That interface must be set before a binding completes, because
 * onServiceConnected calls it unconditionally.
 */
public class MiamiRemoteService extends Device.Listener {

    /**
     * Whether the UI is currently visible to the user.
     */
    private boolean mActivityIsVisible = false;

    /**
     * The client service for the selected device.
     */
    private ClientListenerService clientService = null;

    /**
     * Whether the device reported a successful configuration.
     */
    private boolean mConfigured = false;

    /**
     * Keeps track of connection display state changes, so the display can be updated.
     */
    private ClientListenerService.Status mLastConnectionStatus;


    private final Context context;

    private MiamiRemoteServiceInterface miamiRemoteServiceInterface;

    /**
     * Intent used to start and bind the client listener service.
     */
    private Intent mServiceIntent = null;

    /**
     * When communication with service is complete, this flag is modified to indicate that the local
     * references in this class to the service are safe to use.
     */
    private boolean mServiceIsBound = false;

    /**
     * Listener for service connection events.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Must run first: it assigns clientService, which the next line dereferences.
            initClientService(service);

            /* Set the initial UI state */
            updateUIState(clientService.getStatus());
            // The bound flag is set only after clientService is assigned, so code checking the
            // flag finds a service.
            mServiceIsBound = true;
            miamiRemoteServiceInterface.attachedClientServiceInterface(clientService);
        }

        /**
         * Called when a connection to the Service has been lost.
         *
         * @param name the name of the service that got disconnected.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            clientService = null;
            mServiceIsBound = false;
            // Hands the interface the now-null service to signal that the client is gone.
            miamiRemoteServiceInterface.attachedClientServiceInterface(clientService);

            updateUIState(ClientListenerService.Status.DISCONNECTED);
        }
    };

    private final RemotePreferences remotePreferences;

    private final DiscoveryManager discoveryManager;

    @Inject
    public MiamiRemoteService(Context context, DiscoveryManager discoveryManager, RemotePreferences remotePreferences) {
        this.discoveryManager = discoveryManager;
        this.context = context;
        this.remotePreferences = remotePreferences;
    }

    public ClientListenerService getClientService() {
        return clientService;
    }

    public void setMiamiRemoteServiceInterface(MiamiRemoteServiceInterface miamiRemoteServiceInterface) {
        this.miamiRemoteServiceInterface = miamiRemoteServiceInterface;
    }

    /**
     * Takes the client service from the binder and registers this class as its listener.
     *
     * @param service - the device service binder
     */
    private void initClientService(IBinder service) {
        ClientListenerService.LocalBinder clientListenerServiceBinder = (ClientListenerService.LocalBinder) service;
        clientService = clientListenerServiceBinder.getService();
        clientService.setRemoteListener(this);
        clientService.setRemotePreferences(remotePreferences);
    }

    /**
     * Updates the UI according to the current status of the client service.
     *
     * @param status the status of a remote service.
     */
    private void updateUIState(ClientListenerService.Status status) {
        // Acts only while visible and only on a status change; the same status twice in a row is
        // ignored. init clears mLastConnectionStatus to force a refresh.
        if (mActivityIsVisible && (mLastConnectionStatus != status)) {
            mLastConnectionStatus = status;

            switch (status) {
                case CONNECTED:
                    miamiRemoteServiceInterface.onPairingSuccess();
                    // Interactive mode needs both visibility and a prior onConfigureSuccess. If
                    // configuration completes later, onConfigureSuccess turns it on instead.
                    if (mActivityIsVisible && mConfigured) {
                        clientService.interactive(true);
                    }
                    break;
                case DISCONNECTED:
                    miamiRemoteServiceInterface.closeBoxRemotePage();
                    // After a disconnect, a new configuration is required before the device is
                    // made interactive again.
                    mConfigured = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forgets the saved device and disconnects from it if the service is running.
     */
    public void cancelOrDisconnect() {
        // Clearing the saved device keeps init from reconnecting on the next start.
        remotePreferences.saveDeviceInfo(context, null);

        // Disconnect if service is running.
        if (clientService != null) {
            clientService.disconnect();
        }
    }

    public void onDeviceSelected(DeviceInfo deviceInfo) {
        // For subsequent app restarts to auto reconnect
        remotePreferences.saveDeviceInfo(context, deviceInfo);

        startClientListenerService();
    }

    /**
     * Cancels the pairing and disconnects from the device.
     */
    public void onPairingCancelled() {
        remotePreferences.saveDeviceInfo(context, null);
        clientService.cancelPairing();
        cancelOrDisconnect();
    }

    public void onPairingCompleted(String pairingSecret) {
        clientService.setPairingSecret(pairingSecret);
    }

    /**
     * Order matters. Visibility is cleared first, then interactivity is turned off while still
     * bound, then the binding is released. Discovery is stopped on every pause.
     */
    protected void onPause() {
        // Set immediately when hiding the UI, so that status changes no longer update it.
        mActivityIsVisible = false;

        if ((clientService != null) && mServiceIsBound) {
            // This is done before unbinding from the remote service so that the flags can
            // properly be cleaned up before possibly stopping the service.
            clientService.interactive(false);

            if (mServiceIsBound) {
                context.unbindService(mServiceConnection);
                mServiceIsBound = false;
                // Cleared so the status is reported again once the service is bound anew.
                mLastConnectionStatus = null;
            }
        }

        // Only stop the service if it does not have to be retained.
        if (!RemotePreferences.RETAIN_SERVICE_INSTANCE) {
            context.stopService(mServiceIntent);
        }

        discoveryManager.remove();
    }

    public void init() {
        // Restore the connection to the last saved device, if any.

        DeviceInfo deviceInfo = remotePreferences.getDeviceInfo(context);
        // Visibility is set before the status refresh below, since updateUIState does nothing
        // while hidden.
        mActivityIsVisible = true;

        if (mServiceIsBound && clientService != null) {
            // Already bound: make the device interactive again and refresh the UI with the
            // current status.
            clientService.interactive(true);
            // Clearing the last status makes updateUIState report the current status even when it
            // is unchanged.
            mLastConnectionStatus = null;
            updateUIState(clientService.getStatus());
        }

        // Only start service if there was a device found.
        if (deviceInfo != null) {
            startClientListenerService();
        }
    }

    /**
     * Helper function to start the RemoteService
     */
    private void startClientListenerService() {
        // Starting the service as well as binding keeps it running after unbind, until onPause
        // stops it.
        mServiceIntent = new Intent(context, ClientListenerService.class);
        context.startService(mServiceIntent);

        // Bind to the service only if it is not bound yet.
        if (!mServiceIsBound) {
            context.bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * This method and the sending methods below dereference clientService directly, so they need a
     * connected binding.
     */
    public void sendKeyEvent(int keyCode, int keyAction) {
        clientService.sendKeyEvent(keyCode, keyAction);
    }

    public void sendTextEvent(CharSequence text, int keyAction) {
        clientService.commitText(text, keyAction);
    }

    public void deleteSurroundingText(int beforeLength, int afterLength) {
        clientService.deleteSurroundingText(beforeLength, afterLength);
    }

    public void performEditorAction(int editorAction) {
        clientService.performEditorAction(editorAction);
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        clientService.setComposingText(text, newCursorPosition);
    }

    /**
     * The launch intent goes to the client service rather than being started locally.
     */
    public void openApplication(String miamiAppPackageName, String miamiComponent) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(miamiAppPackageName, miamiComponent));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        clientService.sendIntent(intent);
    }

    public void reconnect() {
        startClientListenerService();
    }

    /**
     * Resets the configured state and shows the connecting state.
     *
     * @param device the device being connected
     */
    @Override
    public void onConnecting(Device device) {
        // Each new connection attempt needs a fresh configuration before the device becomes
        // interactive.
        mConfigured = false;
        updateUIState(ClientListenerService.Status.CONNECTING);
    }

    /**
     * Shows the connected state.
     *
     * @param device the device just connected
     */
    @Override
    public void onConnected(Device device) {
        updateUIState(ClientListenerService.Status.CONNECTED);
    }

    /**
     * Called when the connection attempt fails.
     *
     * @param device the device that attempted to connect
     */
    @Override
    public void onConnectFailed(Device device) {
        updateUIState(ClientListenerService.Status.DISCONNECTED);
    }

    /**
     * Resets the configured state and shows the disconnected state.
     *
     * @param device the device that has been disconnected.
     */
    @Override
    public void onDisconnected(Device device) {
        mConfigured = false;
        updateUIState(ClientListenerService.Status.DISCONNECTED);
    }


    @Override
    public void onPairingRequired(Device device) {
        // While hidden, the pairing prompt cannot be shown. The saved device is forgotten and
        // pairing is cancelled, so init will not reconnect to it.
        if (mActivityIsVisible) {
            miamiRemoteServiceInterface.onPairingRequired();
        } else {
            remotePreferences.saveDeviceInfo(context, null);
            clientService.cancelPairing();
        }
    }

    @Override
    public void onShowIme(Device device, EditorInfo editor, boolean restarting, ExtractedText editableText) {
    }

    @Override
    public void onHideIme(Device device) {
    }

    @Override
    public void onCompletionInfo(Device device, CompletionInfo[] completions) {
    }

    @Override
    public void onStartVoice(Device device) {
        miamiRemoteServiceInterface.startMicrophone();
    }

    @Override
    public void onVoiceSoundLevel(Device device, int soundLevel) {
    }

    @Override
    public void onStopVoice(Device device) {
    }

    @Override
    public void onConfigureSuccess(Device device) {
        // Make the device interactive only once the configuration is complete.
        mConfigured = true;
        // If hidden now, init turns interactivity on when the UI returns while bound.
        if (mActivityIsVisible) {
            clientService.interactive(true);
        }
    }

    @Override
    public void onConfigureFailure(Device device, int reason) {
    }

    @Override
    public void onException(Device device, Exception e) {
        // Device exceptions are only logged and never rethrown.
        Logger.error("ATVRemote.Activity", e);
    }
}
