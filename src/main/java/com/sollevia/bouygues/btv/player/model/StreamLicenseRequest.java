/*
 * Carries one license request: a numeric id, the payload and key id as raw bytes, and a date
 * string. Instances come from the Lombok builder, and the generated equals compares the byte
 * arrays by content.
 */
package com.sollevia.bouygues.btv.player.model;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@EqualsAndHashCode
public class StreamLicenseRequest {

    @Getter
    private int id;
    @Getter
    private byte[] payload;
    @Getter
    private byte[] keyId;
    @Getter
    private String date;


    /**
     * Package-private, so code outside this package builds instances through the generated
     * builder; the arrays are stored as given, not copied.
     */
    StreamLicenseRequest(int id, byte[] payload, byte[] keyId, String date) {
        this.id = id;
        this.payload = payload;
        this.keyId = keyId;
        this.date = date;
    }

}
