/*
 * Wraps a list of license answers built through the Lombok builder. The constructor stores the
 * given list reference itself, so later changes to that list show through the getter.
 */
package com.sollevia.bouygues.btv.player.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
public class StreamLicenseResponseList {

    @Getter
    private List<StreamLicenseResponse> licenses;

    StreamLicenseResponseList(List<StreamLicenseResponse> licenses) {
        this.licenses = licenses;
    }

}
