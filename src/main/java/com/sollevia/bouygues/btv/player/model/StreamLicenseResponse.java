/*
 * Holds one license answer (license data, DRM channel id and DRM type), compared field by field.
 */
package com.sollevia.bouygues.btv.player.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class StreamLicenseResponse {

    private String licenseData;
    private String drmChannelId;
    private String drmType;

}
