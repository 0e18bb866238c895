/*
 * Single-method callback that receives one StreamLicenseRequest and returns nothing.
 */
package com.sollevia.bouygues.btv.player.interfaces;

import com.sollevia.bouygues.btv.player.model.StreamLicenseRequest;

public interface LicenseRequestListener {

    void getLicense(StreamLicenseRequest request);

}
