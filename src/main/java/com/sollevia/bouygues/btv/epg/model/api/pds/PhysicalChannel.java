package com.sollevia.bouygues.btv.epg.model.api.pds;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;

public class PhysicalChannel implements Serializable {

    /**
     * Kept fixed so stored serialized instances still load after class edits. Changing it makes
     * older forms fail with InvalidClassException. The list fields must also hold serializable
     * implementations at runtime.
     */
    static final long serialVersionUID = 3849382309363L;
    /**
     * Sentinel value of drmChannelId that marks a channel without DRM.
     */
    private static final String NO_DRM_ID = "NoDrmId";

    private final String name;

    private final String url;

    private final boolean virtual;

    private final String deliveryProtocol;

    private final String drmChannelId;

    private final String aspectRatio;

    private final List<String> drmTypes;

    private final List<String> bitrates;

    @Builder
    PhysicalChannel(String name,
                    String url,
                    boolean virtual,
                    String deliveryProtocol,
                    String drmChannelId,
                    String aspectRatio,
                    List<String> drmTypes,
                    List<String> bitrates) {
        this.name = name;
        this.url = url;
        this.virtual = virtual;
        this.deliveryProtocol = deliveryProtocol;
        this.drmChannelId = drmChannelId;
        this.aspectRatio = aspectRatio;
        this.drmTypes = drmTypes;
        this.bitrates = bitrates;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public String getDeliveryProtocol() {
        return deliveryProtocol;
    }

    public String getDrmChannelId() {
        return drmChannelId;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public List<String> getDrmTypes() {
        return drmTypes;
    }

    public List<String> getBitrates() {
        return bitrates;
    }

    /**
     * Exact, case-sensitive match on the sentinel. Any other value, including null or empty,
     * counts as a DRM channel.
     */
    public boolean isDRMChannel() {
        return !NO_DRM_ID.equals(drmChannelId);
    }

}
