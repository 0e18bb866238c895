// Stand-in for the Android TV remote support library (not served). Network discovery (mDNS) is
// not available on this host, so the boxes are those listed in the setting btv.tvRemoteBoxes
// ("NAME@HOST:PORT", comma separated); each one that accepts a connection is reported found.
package com.google.android.tv.support.remote.discovery;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.net.InetSocketAddress;
import java.net.Socket;

public class Discoverer {

    public abstract static class DiscoveryListener {
        public abstract void onDeviceFound(DeviceInfo deviceInfo);

        public abstract void onDeviceLost(DeviceInfo deviceInfo);

        public abstract void onStartDiscoveryFailed(int reason);

        public abstract void onDiscoveryStarted();

        public abstract void onDiscoveryStopped();
    }

    private volatile Thread discovery;

    public Discoverer(Context context) {
    }

    public void startDiscovery(DiscoveryListener listener, Handler handler) {
        Thread thread = new Thread(() -> {
            handler.post(listener::onDiscoveryStarted);
            for (String box : System.getProperty("btv.tvRemoteBoxes", "").split(",")) {
                int at = box.lastIndexOf('@');
                int colon = box.lastIndexOf(':');
                if (at < 0 || colon < at) {
                    continue;
                }
                String host = box.substring(at + 1, colon);
                int port = Integer.parseInt(box.substring(colon + 1).trim());
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), 2000);
                } catch (Exception e) {
                    continue;
                }
                DeviceInfo deviceInfo = DeviceInfo.fromUri(new Uri.Builder().scheme("tvremote")
                        .encodedAuthority(host + ":" + port).appendQueryParameter("name", box.substring(0, at).trim()).build());
                if (discovery == Thread.currentThread()) {
                    handler.post(() -> listener.onDeviceFound(deviceInfo));
                }
            }
        }, "Discoverer");
        discovery = thread;
        thread.start();
    }

    public void stopDiscovery() {
        discovery = null;
    }

    public void destroy() {
        stopDiscovery();
    }
}
