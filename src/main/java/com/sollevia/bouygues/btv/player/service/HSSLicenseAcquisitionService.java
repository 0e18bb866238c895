package com.sollevia.bouygues.btv.player.service;

import com.cytavex.hss.HSSLicenseAcquisitionDeledate;
import com.sollevia.bouygues.btv.player.interfaces.LicenseRequestListener;
import com.sollevia.bouygues.btv.player.model.StreamLicenseRequest;
import com.sollevia.bouygues.btv.utils.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Map;

/**
 * The player SDK's licence delegate: each DRM licence request of the SDK goes to the listener (the
 * player's presenter) as a StreamLicenseRequest carrying the SDK's request id, the challenge, the
 * key id and the time of the request; the presenter answers through HSSAgent.processLicenseResponse.
 */
public class HSSLicenseAcquisitionService implements HSSLicenseAcquisitionDeledate {

    private LicenseRequestListener licenseRequestListener;

    public HSSLicenseAcquisitionService(DateUtils dateUtils) {
    }

    public void setLicenseRequestListener(LicenseRequestListener licenseRequestListener) {
        this.licenseRequestListener = licenseRequestListener;
    }

    /**
     * False (the SDK sends the request itself) when no listener is set.
     */
    @Override
    public boolean onHSSShouldSendLicenseRequest(int requestId, int drmId, byte[] data, byte[] preAuth, String url,
                                                 String clientResponse, Map<String, String> additionalParams) {
        LicenseRequestListener listener = licenseRequestListener;
        if (listener == null) {
            return false;
        }
        listener.getLicense(StreamLicenseRequest.builder()
                .id(requestId)
                .payload(data)
                .keyId(preAuth)
                .date(DateTime.now(DateTimeZone.UTC).toString())
                .build());
        return true;
    }
}
