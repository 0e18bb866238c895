// Stand-in for Google Play services Wearable (not served): a message from a paired watch.
package com.google.android.gms.wearable;

public interface MessageEvent {
    byte[] getData();

    String getPath();

    String getSourceNodeId();
}
