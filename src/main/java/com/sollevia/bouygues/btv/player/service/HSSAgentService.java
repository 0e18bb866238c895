/*
 * Injectable single-instance wrapper that registers a given HSSLicenseAcquisitionService as the
 * license acquisition delegate on the static HSSAgent.
 */
package com.sollevia.bouygues.btv.player.service;

import com.cytavex.hss.HSSAgent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HSSAgentService {

    @Inject
    public HSSAgentService() {
    }

    public void setLicenseAcquisitionDelegate(final HSSLicenseAcquisitionService hssLicenseAcquisitionService) {
        HSSAgent.setLicenseAcquisitionDelegate(hssLicenseAcquisitionService);
    }

}
