package com.sollevia.bouygues.btv.epg.model.api.pds;

import lombok.Builder;

/**
 * Primitive fields read as false or 0 when absent, so a missing soTvRight looks the same as an
 * explicit false.
 */
public class SoTvInfos {

    private final boolean soTvRight;

    private final int maxEvents;

    private final String trickModeOption;

    @Builder
    SoTvInfos(boolean soTvRight, int maxEvents, String trickModeOption) {
        this.soTvRight = soTvRight;
        this.maxEvents = maxEvents;
        this.trickModeOption = trickModeOption;
    }

    public boolean isSoTvRight() {
        return soTvRight;
    }

    public int getMaxEvents() {
        return maxEvents;
    }

    public String getTrickModeOption() {
        return trickModeOption;
    }
}
