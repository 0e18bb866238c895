package com.sollevia.bouygues.btv.epg.model.local;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The EPG number and genre of the channel being played, sent to the analytics.
 */
@Getter
@AllArgsConstructor
public class GAChannelInformation {
    private final int epgNumber;
    private final String channelGenre;
}
