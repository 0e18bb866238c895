// Stand-in for the Android TV remote support library (not served): a box found on the network,
// known by its URI tvremote://host:port?name=NAME.
package com.google.android.tv.support.remote.discovery;

import android.net.Uri;

public final class DeviceInfo {

    private final Uri uri;

    private DeviceInfo(Uri uri) {
        this.uri = uri;
    }

    public static DeviceInfo fromUri(Uri uri) {
        return new DeviceInfo(uri);
    }

    public Uri getUri() {
        return uri;
    }

    public CharSequence getName() {
        String name = uri.getQueryParameter("name");
        return name != null ? name : uri.getHost();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceInfo && uri.equals(((DeviceInfo) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
