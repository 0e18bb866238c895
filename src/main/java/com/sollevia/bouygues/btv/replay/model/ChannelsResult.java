/*
 * Groups the catch-up channel list with the Leankr replay channel list in one result.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ChannelsResult {

    public final List<CatchUpChannel> catchUpChannels;
    public final List<LeankrChannel> leankrReplayChannels;
}
