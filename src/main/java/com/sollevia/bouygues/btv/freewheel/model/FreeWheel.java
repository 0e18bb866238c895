package com.sollevia.bouygues.btv.freewheel.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The FreeWheel ad settings of a Leankr replay channel: ad network and server, player profile,
 * site section, the viewer's custom id, capabilities and key-values to send, and the jingle played
 * before the ads. Plain accessors: the Kotlin FreeWheelService reads them.
 */
public class FreeWheel implements Serializable {
    private int networkId;
    private String adserverUrl;
    private String profile;
    private String siteSectionId;
    private String customId;
    private String jingleUrl;
    private List<String> capabilities;
    private List<Map<String, String>> keyValues;

    public int getNetworkId() {
        return networkId;
    }

    public String getAdserverUrl() {
        return adserverUrl;
    }

    public String getProfile() {
        return profile;
    }

    public String getSiteSectionId() {
        return siteSectionId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getJingleUrl() {
        return jingleUrl;
    }

    public List<String> getCapabilities() {
        return capabilities;
    }

    public List<Map<String, String>> getKeyValues() {
        return keyValues;
    }
}
