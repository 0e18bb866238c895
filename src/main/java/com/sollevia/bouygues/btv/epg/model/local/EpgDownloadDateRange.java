package com.sollevia.bouygues.btv.epg.model.local;

import org.joda.time.DateTime;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Class represnting range of time corresponding to download epgs.
 */
@Getter
@EqualsAndHashCode
@Builder
public class EpgDownloadDateRange {
    private final DateTime begin;
    private final DateTime end;

    /**
     * Both bounds are exclusive, so a time exactly equal to begin or end is not contained.
     */
    public boolean contains(DateTime dateTime) {
        return begin.isBefore(dateTime) && end.isAfter(dateTime);
    }
}
