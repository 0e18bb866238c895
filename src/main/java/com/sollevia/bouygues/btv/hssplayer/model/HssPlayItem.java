/*
 * Describes one playable item drawn from one of three sources: an EPG entry with a fixed time
 * window, a playlist entry inside a channel, or a replay broadcast whose URL is chosen by device
 * capability. Each source constructor sets title and video URL from its source and nulls the other
 * sources' fields, while the builder and all-args constructor accept any combination. compareItems
 * decides sameness by source kind, getNextPlayListItem steps cyclically through the channel
 * playlist, and getDuration exists only when both dates are set. Lombok supplies the getters plus
 * equals and hashCode over the fields.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import android.os.Build;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.leankr.model.PlayListItem;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.BroadcastLink;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import java.io.Serializable;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@AllArgsConstructor
@Getter
@EqualsAndHashCode
public class HssPlayItem implements Serializable {

    private final String title;
    private final DateTime startDate;
    private final DateTime endDate;
    private final String videoUrl;

    private final EpgEntry epgEntry;
    private final PlayListItem playListItem;
    private final ChannelItem channelItem;
    private final Broadcast broadcast;

    /**
     * These two fields are set only by the EPG constructor and the builder; the playlist and
     * broadcast constructors leave them null.
     */
    private String deliveryProtocol;
    private String requestUrl;

    /**
     * Filled by field injection only when an injector is run on the instance; the broadcast
     * constructor sets it directly because getCapas needs it during construction.
     */
    @Inject
    DeviceUtils deviceUtils;

    public HssPlayItem(String videoUrl, EpgEntry epgEntry, String deliveryProtocol, DateTime startDate, DateTime endDate, String requestUrl) {
        // epgEntry must be non-null, since its title is read here.
        this.title = epgEntry.getTitle();
        this.startDate = startDate;
        this.endDate = endDate;
        this.videoUrl = videoUrl;
        this.epgEntry = epgEntry;
        this.deliveryProtocol = deliveryProtocol;
        this.requestUrl = requestUrl;

        this.playListItem = null;
        this.channelItem = null;
        this.broadcast = null;
    }

    public HssPlayItem(PlayListItem playListItem, ChannelItem channelItem) {
        this.title = playListItem.getTitle();
        this.startDate = null;
        this.endDate = null;
        this.videoUrl = playListItem.getVideoUrl();

        this.epgEntry = null;
        this.playListItem = playListItem;
        this.channelItem = channelItem;
        this.broadcast = null;
    }

    public HssPlayItem(Broadcast broadcast, DeviceUtils deviceUtils) {
        // This assignment must precede getDashUrl, because getCapas dereferences deviceUtils on
        // KitKat and later.
        this.deviceUtils = deviceUtils;
        this.title = broadcast.getTitle();
        this.startDate = null;
        this.endDate = null;
        // The URL is null when no link matches any accepted capability.
        this.videoUrl = getDashUrl(broadcast);

        this.epgEntry = null;
        this.channelItem = null;
        this.playListItem = null;
        this.broadcast = broadcast;
    }

    public boolean isFixTimeFrameItem() {
        return (startDate != null && endDate != null);
    }

    public Duration getDuration() {
        // For example, dates 5400 seconds apart give a Duration of 5400000 ms; if either date is
        // null, the result is null rather than zero.
        return isFixTimeFrameItem() ? new Duration(startDate, endDate) : null;
    }

    /**
     * Two EPG items match when their entries are equal. Otherwise a channel-backed item matches
     * only a non-EPG item with an equal channel, and an item with neither matches any non-EPG
     * item. An EPG item built by its constructor has no channel, so against a non-EPG item it
     * falls to the last branch and yields false. A null argument throws.
     */
    public boolean compareItems(HssPlayItem hssPlayItem) {
        boolean result;
        if (isEpgEntry() && hssPlayItem.isEpgEntry()) {
            result = epgEntry.equals(hssPlayItem.getEpgEntry());
        } else if (channelItem != null) {
            result = !isEpgEntry() && !hssPlayItem.isEpgEntry() && channelItem.equals(hssPlayItem.getChannelItem());
        } else {
            result = !isEpgEntry() && !hssPlayItem.isEpgEntry();
        }
        return result;

    }

    public boolean isEpgEntry() {
        return epgEntry != null;
    }

    /**
     * With a three-item playlist and the current item at index 2, the next index is 3, which wraps
     * to 0. An item not found in the list gives indexOf -1, so the first element is chosen. The
     * method returns null when the guard fails.
     */
    public HssPlayItem getNextPlayListItem() {
        HssPlayItem hssPlayItem = null;

        if (!cannotFetchNextPlayListElement()) {
            int indexOfNextItem = channelItem.getPlaylist().indexOf(playListItem) + 1;

            if (indexOfNextItem >= channelItem.getPlaylist().size()) {
                indexOfNextItem = 0;
            }

            hssPlayItem = new HssPlayItem(channelItem.getPlaylist().get(indexOfNextItem), channelItem);
        }

        return hssPlayItem;
    }

    private boolean cannotFetchNextPlayListElement() {

        return playListItem == null ||
                channelItem == null ||
                channelItem.getPlaylist() == null ||
                channelItem.getPlaylist().isEmpty();
    }

    // Returns the URL of the first link matching the most preferred capability
    private String getDashUrl(Broadcast mediaBroadcast) {

        // Capabilities form the outer loop, so preference beats link order: with capas {4, 2} and
        // links ordered 2 then 4, the link with capa 4 wins.
        for (int capa : getCapas()) {

            for (BroadcastLink broadcastLink : mediaBroadcast.getLinks()) {

                if (capa == broadcastLink.getCapa()) {
                    return broadcastLink.getUrl();
                }
            }
        }

        return null;
    }

    private int[] getCapas() {

        // The longer list applies only on KitKat or later and only on unrooted devices; otherwise
        // only 4 and then 2 are tried. Short-circuiting means deviceUtils is consulted only on
        // KitKat or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !deviceUtils.isDeviceRooted()
                ? new int[]{128, 64, 4, 32, 2}
                : new int[]{4, 2};
    }

}
