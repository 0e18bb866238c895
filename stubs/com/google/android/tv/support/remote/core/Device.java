// Stand-in for the Android TV remote support library (not served): the link to one box. It
// connects over TCP to the host and port of the box's URI and speaks the packet format of
// com.google.android.tv.remote (PacketEncoder). The box answers the configure packet with
// success, or with a failure while it is not paired; the pairing code then goes to it as a string
// packet. Keys, text, intents and voice go to the box as packets.
package com.google.android.tv.support.remote.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.google.android.tv.remote.PacketEncoder;
import com.google.android.tv.support.remote.discovery.DeviceInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Device {

    private static final byte CONFIGURE_SUCCESS = 7;
    private static final byte CONFIGURE_FAILURE = 8;

    public abstract static class Listener {
        public abstract void onConnecting(Device device);

        public abstract void onConnected(Device device);

        public abstract void onConnectFailed(Device device);

        public abstract void onDisconnected(Device device);

        public abstract void onPairingRequired(Device device);

        public abstract void onShowIme(Device device, EditorInfo editorInfo, boolean fullscreenMode, ExtractedText extractedText);

        public abstract void onHideIme(Device device);

        public abstract void onCompletionInfo(Device device, CompletionInfo[] completionInfo);

        public abstract void onStartVoice(Device device);

        public abstract void onVoiceSoundLevel(Device device, int level);

        public abstract void onStopVoice(Device device);

        public abstract void onConfigureSuccess(Device device);

        public abstract void onConfigureFailure(Device device, int error);

        public abstract void onException(Device device, Exception e);
    }

    private final DeviceInfo deviceInfo;
    private final Listener listener;
    private final Handler handler;
    private final PacketEncoder encoder = new PacketEncoder();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean connected;
    private volatile boolean pairing;
    private boolean voiceRecording;

    private Device(DeviceInfo deviceInfo, Listener listener, Handler handler) {
        this.deviceInfo = deviceInfo;
        this.listener = listener;
        this.handler = handler;
    }

    public static Device from(Context context, DeviceInfo deviceInfo, Listener listener, Handler handler) {
        Device device = new Device(deviceInfo, listener, handler);
        new Thread(device::run, "Device " + deviceInfo).start();
        return device;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    private void run() {
        handler.post(() -> listener.onConnecting(this));
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(deviceInfo.getUri().getHost(), deviceInfo.getUri().getPort()), 5000);
            this.socket = socket;
            send(encoder.encodeConfigure(1920, 1080, 3, 1));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] packet = PacketEncoder.readPacket(in);
                if (packet[0] == CONFIGURE_SUCCESS) {
                    pairing = false;
                    connected = true;
                    handler.post(() -> {
                        listener.onConnected(this);
                        listener.onConfigureSuccess(this);
                    });
                } else if (packet[0] == CONFIGURE_FAILURE) {
                    pairing = true;
                    handler.post(() -> listener.onPairingRequired(this));
                }
            }
        } catch (IOException e) {
            boolean wasConnected = connected || pairing;
            connected = false;
            if (socket == null) {
                handler.post(() -> listener.onConnectFailed(this));
            } else if (wasConnected) {
                handler.post(() -> listener.onDisconnected(this));
            }
        }
    }

    private void send(byte[] packet) {
        Socket socket = this.socket;
        if (socket == null) {
            return;
        }
        sender.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(packet);
                out.flush();
            } catch (IOException e) {
                handler.post(() -> listener.onException(this, e));
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        Socket socket = this.socket;
        connected = false;
        pairing = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public void setPairingSecret(String secret) {
        if (pairing) {
            send(encoder.encodeString(secret));
        }
    }

    public void cancelPairing() {
        disconnect();
    }

    public void sendKeyEvent(int keyCode, int action) {
        send(encoder.encodeKeyEvent(action, keyCode));
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        send(encoder.encodeImeCommitText(text, newCursorPosition));
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        send(encoder.encodeImeSetComposingText(text, newCursorPosition));
    }

    public void deleteSurroundingText(int leftLength, int rightLength) {
        send(encoder.encodeImeDeleteSurroundingText(leftLength, rightLength));
    }

    public void performEditorAction(int actionCode) {
        send(encoder.encodeImePerformEditorAction(actionCode));
    }

    public void sendIntent(Intent intent) {
        send(encoder.encodeIntent(intent.toUri(Intent.URI_INTENT_SCHEME)));
    }

    public void startVoice() {
        voiceRecording = true;
        send(encoder.encodeStartVoice());
        handler.post(() -> listener.onStartVoice(this));
    }

    public boolean isVoiceRecording() {
        return voiceRecording;
    }

    public void isInteractive(boolean interactive) {
        send(encoder.encodeInteractive(interactive));
    }
}
