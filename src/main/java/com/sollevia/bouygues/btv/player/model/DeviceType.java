/*
 * Holds one string, set through the Lombok builder; no accessors are declared.
 */
package com.sollevia.bouygues.btv.player.model;

import lombok.Builder;

@Builder
public class DeviceType {
    private String deviceType;
}
