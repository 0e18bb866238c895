/*
 * Converts an EPG response into EpgEntry rows. parse walks each channel's events, resolves each
 * event's channel number against a map keyed by EPG channel number, and keeps only events whose
 * channel is in the map and that carry an event id and both times. toEpgEntry then merges event,
 * programme and series data with channel details from the matching PdsEntry. toInteger and
 * toActors absorb missing or non-numeric fields as null or zero. A bad event is logged and skipped
 * without stopping the rest.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.api.epg.Channel;
import com.sollevia.bouygues.btv.epg.model.api.epg.CharacterInfo;
import com.sollevia.bouygues.btv.epg.model.api.epg.EpgResponse;
import com.sollevia.bouygues.btv.epg.model.api.epg.Event;
import com.sollevia.bouygues.btv.epg.model.api.epg.ProgramInfo;
import com.sollevia.bouygues.btv.epg.model.api.epg.SeriesInfo;
import com.sollevia.bouygues.btv.epg.model.local.Actor;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Turns the EPG answer into stored programmes, with the channel details (recorder number, genre,
 * logo, order, display) taken from the channel list. Events of channels missing from the list, and
 * events without an id or times, are left out.
 */
@Singleton
public class EpgEntryParseService {

    @Inject
    public EpgEntryParseService() {
    }

    /**
     * Returns an empty list, never null, when the response or its channel list is null.
     */
    public List<EpgEntry> parse(EpgResponse response, Map<Integer, PdsEntry> channels, DateTime syncDate) {
        List<EpgEntry> entries = new ArrayList<>();
        if (response == null || response.getChannels() == null) {
            return entries;
        }
        for (Channel channel : response.getChannels()) {
            if (channel.getEvents() == null) {
                continue;
            }
            for (Event event : channel.getEvents()) {
                try {
                    // The event's own channel number wins, and the channel's number is used only
                    // when the event's is null or empty. A number that does not parse gives null,
                    // and the event is dropped.
                    Integer channelNumber = toInteger(Strings.isNullOrEmpty(event.getEpgChannelNumber()) ? channel.getEpgChannelNumber() : event.getEpgChannelNumber());
                    PdsEntry pdsEntry = channelNumber == null ? null : channels.get(channelNumber);
                    if (pdsEntry != null && !Strings.isNullOrEmpty(event.getEventId()) && event.getStartTime() != null && event.getEndTime() != null) {
                        entries.add(toEpgEntry(channel, event, pdsEntry, syncDate));
                    }
                } catch (IllegalArgumentException e) {
                    Logger.error(e);
                }
            }
        }
        return entries;
    }

    /**
     * channel is used only for its id; every other channel field comes from pdsEntry.
     */
    private EpgEntry toEpgEntry(Channel channel, Event event, PdsEntry pdsEntry, DateTime syncDate) {
        ProgramInfo info = event.getProgramInfo();
        SeriesInfo series = info == null ? null : info.getSeriesInfo();
        Integer channelId = toInteger(channel.getId());
        // The composite id "12_345" for channel 12 and event 345 is the stored key. Long titles
        // and summaries win over short ones when non-empty. Both dates keep their instant but are
        // shown in the sync date's zone. A missing recorder number or unparsable channel id
        // becomes 0. Lists are copied into new LinkedLists.
        return EpgEntry.builder()
                .compositeId(pdsEntry.getEpgChannelNumber() + "_" + event.getEventId())
                .eventId(Long.parseLong(event.getEventId()))
                .epgRpvrNumber(pdsEntry.getEpgRpvrNumber() == null ? 0 : pdsEntry.getEpgRpvrNumber())
                .media(event.getMedias() == null ? null : new LinkedList<>(event.getMedias()))
                .title(info == null ? null : Strings.isNullOrEmpty(info.getLongTitle()) ? info.getShortTitle() : info.getLongTitle())
                .startDate(DateTime.parse(event.getStartTime()).withZone(syncDate.getZone()))
                .endDate(DateTime.parse(event.getEndTime()).withZone(syncDate.getZone()))
                .primeTimeLevel(event.getPrimeTimeLevel())
                .channelGenre(pdsEntry.getGenre())
                .genre(info == null || info.getGenres() == null ? null : new LinkedList<>(info.getGenres()))
                .subGenre(info == null || info.getSubGenre() == null ? null : new LinkedList<>(info.getSubGenre()))
                .episodeTitle(info == null ? null : info.getSecondaryTitle())
                .seasonNumber(series == null ? null : toInteger(series.getSeasonNumber()))
                .episodeNumber(series == null ? null : toInteger(series.getEpisodeNumber()))
                .summary(info == null ? null : Strings.isNullOrEmpty(info.getLongSummary()) ? info.getShortSummary() : info.getLongSummary())
                .actors(info == null ? null : toActors(info.getCharacterInfos()))
                .epgChannelNumber(pdsEntry.getEpgChannelNumber())
                .epgChannelId(channelId == null ? 0 : channelId)
                .zapNumberOrder(pdsEntry.getZapNumberOrder())
                .syncDate(syncDate)
                .channelLogoUrl(pdsEntry.getLogoUrl())
                .displayable(pdsEntry.isDisplayable())
                .productionDate(info == null ? null : info.getProductionDate())
                .countryOfOrigin(info == null ? null : info.getCountryOfOrigin())
                .dongleTvChromecast(pdsEntry.isDongleTvChromecast())
                .build();
    }

    /**
     * A null list gives null rather than an empty list, and an unparsable rank becomes 0, so "3"
     * gives 3 and "x" gives 0.
     */
    private static LinkedList<Actor> toActors(List<CharacterInfo> characterInfos) {
        if (characterInfos == null) {
            return null;
        }
        LinkedList<Actor> actors = new LinkedList<>();
        for (CharacterInfo info : characterInfos) {
            Integer rank = toInteger(info.getRank());
            actors.add(Actor.builder()
                    .firstName(info.getFirstName())
                    .lastName(info.getLastName())
                    .role(info.getRole())
                    .function(info.getFunction())
                    .rank(rank == null ? 0 : rank)
                    .build());
        }
        return actors;
    }

    private static Integer toInteger(String text) {
        try {
            // Trims before parsing, so " 7 " gives 7; null, "" and "x" all give null.
            return Strings.isNullOrEmpty(text) ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
