/*
 * Wraps one discovered device of either kind, MIAMI from a DeviceInfo or SENSATION from a Host, so
 * a single list can show both. The constructor used fixes the type and fills only the matching
 * field, leaving the other null. getName, equals and hashCode all branch on or compare these three
 * fields, so two items match only when type and both device fields are equal.
 */
package com.sollevia.bouygues.btv.remote.adapter.item;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;

public class RemoteDeviceItem {

    public enum Type {
        MIAMI,
        SENSATION
    }

    /**
     * Defaults to MIAMI; only the Host constructor changes it, and nothing changes it afterwards.
     */
    private Type type = Type.MIAMI;

    private DeviceInfo deviceInfo;

    private Host hostDevice;

    public RemoteDeviceItem(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public RemoteDeviceItem(Host host) {
        type = Type.SENSATION;
        this.hostDevice = host;
    }

    public Type getType() {
        return type;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Lets a subclass refuse equality; equals checks it from the other side so comparison stays
     * symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof RemoteDeviceItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RemoteDeviceItem)) {
            return false;
        }
        RemoteDeviceItem other = (RemoteDeviceItem) o;
        // Asks the other object, not this one, so a subclass overriding canEqual can reject a
        // plain item.
        if (!other.canEqual(this)) {
            return false;
        }
        Type thisType = getType();
        Type otherType = other.getType();
        // Null-safe comparison of each field in turn; the first mismatch returns false.
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) {
            return false;
        }
        DeviceInfo thisDeviceInfo = getDeviceInfo();
        DeviceInfo otherDeviceInfo = other.getDeviceInfo();
        if (thisDeviceInfo == null ? otherDeviceInfo != null : !thisDeviceInfo.equals(otherDeviceInfo)) {
            return false;
        }
        // For two DeviceInfo-built items both hosts are null, so this step returns true and the
        // result rests on deviceInfo.
        return hostDevice == null ? other.hostDevice == null : hostDevice.equals(other.hostDevice);
    }

    @Override
    public int hashCode() {
        Type currentType = getType();
        // Same fields as equals, combined with multiplier 59; starting from type hash plus 59
        // equals 1*59 plus that hash, so equal items always hash alike.
        int result = (currentType == null ? 0 : currentType.hashCode()) + 59;
        DeviceInfo currentDeviceInfo = getDeviceInfo();
        result = result * 59 + (currentDeviceInfo == null ? 0 : currentDeviceInfo.hashCode());
        return result * 59 + (hostDevice == null ? 0 : hostDevice.hashCode());
    }

    /**
     * Picks the name source by type: the DeviceInfo name as a string for MIAMI, the host name for
     * SENSATION.
     */
    public String getName() {
        switch (type) {

            case MIAMI:
                return deviceInfo.getName().toString();
            case SENSATION:
                return hostDevice.getHostname();
            default:
                return "";
        }
    }

    /**
     * Returns the same field as getDeviceInfo; null for SENSATION items.
     */
    public DeviceInfo getMiamiDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Null for MIAMI items.
     */
    public Host getSensationDeviceInfo() {
        return hostDevice;
    }
}
