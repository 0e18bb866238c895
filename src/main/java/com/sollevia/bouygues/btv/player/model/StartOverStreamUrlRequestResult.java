/*
 * Mutable data holder pairing a stream URL request result with start and end times, two strings
 * and an EPG entry; Lombok adds a builder, constructor, accessors, equals, hashCode and toString.
 */
package com.sollevia.bouygues.btv.player.model;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor
@Data
public class StartOverStreamUrlRequestResult {

    private StreamUrlRequestResult streamUrlRequestResult;
    private DateTime startDate;
    private DateTime endDate;
    private String endOfVal;
    private String streamUrl;
    private EpgEntry epgEntry;
}
