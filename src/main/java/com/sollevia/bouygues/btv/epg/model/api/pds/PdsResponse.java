package com.sollevia.bouygues.btv.epg.model.api.pds;

import java.util.List;

import lombok.Builder;

public class PdsResponse {

    private final String type;

    /**
     * Primitive, so a missing version reads as 0.
     */
    private final int version;

    private final String name;

    private final String logoUrl;

    /**
     * The only non-final field: setContents can replace the list after construction while type,
     * version, name and logoUrl stay fixed. The list is stored, not copied.
     */
    private List<PdsData> contents;

    @Builder
    PdsResponse(String type,
                int version,
                String name,
                String logoUrl,
                List<PdsData> contents) {
        this.type = type;
        this.version = version;
        this.name = name;
        this.logoUrl = logoUrl;
        this.contents = contents;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setContents(List<PdsData> contents) {
        this.contents = contents;
    }

    public List<PdsData> getContents() {
        return contents;
    }
}
