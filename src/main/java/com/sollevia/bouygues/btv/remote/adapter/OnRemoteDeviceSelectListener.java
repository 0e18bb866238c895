/*
 * Callback that reports which discovered remote device row was selected.
 */
package com.sollevia.bouygues.btv.remote.adapter;

import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;

public interface OnRemoteDeviceSelectListener {

    void onRemoteDeviceSelected(RemoteDeviceItem deviceInfo);
}
