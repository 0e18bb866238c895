package com.sollevia.bouygues.btv.epg.model.api.pds;

import java.util.List;

import lombok.Builder;

public class PdsData {

    private final String type;

    /**
     * Primitive ints and booleans cannot be null. An absent value reads as 0 or false and cannot
     * be told apart from a real 0 or false.
     */
    private final int csaLevel;

    private final int epgChannelNumber;

    private final int epgRpvrNumber;

    private final boolean editorial;

    private final boolean dongleTV;

    private final String title;

    private final String shortTitle;

    private final String genre;

    private final String description;

    private final String logoUrl;

    private final String mobileRedirectUrl;

    private final String fixRedirectUrl;

    /**
     * A general zap number plus one per network (ADSL, FTTH, cable, DTT) are kept side by side;
     * this class does not choose between them.
     */
    private final int zapNumber;

    private final SoTvInfos soTvInfos;

    private final int adslZapNumber;

    private final int ftthZapNumber;

    private final int cableZapNumber;

    private final int dttZapNumber;

    private final String liveNumber;

    /**
     * May be null when absent and is stored as passed, so emptiness must be checked before
     * iterating.
     */
    private final List<PhysicalChannel> physicalChannels;

    @Builder
    PdsData(String type,
            int csaLevel,
            int epgChannelNumber,
            int epgRpvrNumber,
            boolean editorial,
            boolean dongleTV,
            String title,
            String shortTitle,
            String genre,
            String description,
            String logoUrl,
            String mobileRedirectUrl,
            String fixRedirectUrl,
            int zapNumber,
            SoTvInfos soTvInfos,
            int adslZapNumber,
            int ftthZapNumber,
            int cableZapNumber,
            int dttZapNumber,
            List<PhysicalChannel> physicalChannels,
            String liveNumber) {
        this.type = type;
        this.csaLevel = csaLevel;
        this.epgChannelNumber = epgChannelNumber;
        this.epgRpvrNumber = epgRpvrNumber;
        this.editorial = editorial;
        this.dongleTV = dongleTV;
        this.title = title;
        this.shortTitle = shortTitle;
        this.genre = genre;
        this.description = description;
        this.logoUrl = logoUrl;
        this.mobileRedirectUrl = mobileRedirectUrl;
        this.fixRedirectUrl = fixRedirectUrl;
        this.zapNumber = zapNumber;
        this.soTvInfos = soTvInfos;
        this.adslZapNumber = adslZapNumber;
        this.ftthZapNumber = ftthZapNumber;
        this.cableZapNumber = cableZapNumber;
        this.dttZapNumber = dttZapNumber;
        this.physicalChannels = physicalChannels;
        this.liveNumber = liveNumber;
    }

    public String getLiveNumber() {
        return liveNumber;
    }

    public String getType() {
        return type;
    }

    public int getCsaLevel() {
        return csaLevel;
    }

    public int getEpgChannelNumber() {
        return epgChannelNumber;
    }

    public int getEpgRpvrNumber() {
        return epgRpvrNumber;
    }

    public boolean isEditorial() {
        return editorial;
    }

    public boolean isDongleTV() {
        return dongleTV;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMobileRedirectUrl() {
        return mobileRedirectUrl;
    }

    public String getFixRedirectUrl() {
        return fixRedirectUrl;
    }

    public int getZapNumber() {
        return zapNumber;
    }

    public SoTvInfos getSoTvInfos() {
        return soTvInfos;
    }

    public int getAdslZapNumber() {
        return adslZapNumber;
    }

    public int getFtthZapNumber() {
        return ftthZapNumber;
    }

    public int getCableZapNumber() {
        return cableZapNumber;
    }

    public int getDttZapNumber() {
        return dttZapNumber;
    }

    public List<PhysicalChannel> getPhysicalChannels() {
        return physicalChannels;
    }
}
