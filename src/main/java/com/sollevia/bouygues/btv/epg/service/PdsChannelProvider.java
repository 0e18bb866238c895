/*
 * Keeps the stored channel list in step with the server and serves it in fixed-size groups.
 * synchronisePds gets the list from PdsApiClient, which throws PdsNotModifiedException when the
 * type and version saved in EpgPreferences still match; otherwise every PdsData becomes a
 * PdsEntry, the repository content is replaced, and the new type and version are saved. The group
 * methods read the displayable entries from the repository each time they are called and cut them
 * into groups of CHANNEL_GROUP_SIZE.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.common.collect.Lists;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.exception.PdsNotModifiedException;
import com.sollevia.bouygues.btv.epg.model.api.pds.PdsData;
import com.sollevia.bouygues.btv.epg.model.api.pds.PdsResponse;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * The channel list: downloaded when it changed, stored, and cut into the groups of channels whose
 * programmes are downloaded together.
 */
@Singleton
public class PdsChannelProvider {

    /**
     * Channels asked for in one EPG request.
     */
    public static final int CHANNEL_GROUP_SIZE = 10;

    private final PdsApiClient pdsApiClient;
    private final PdsEntryRepository pdsEntryRepository;
    /**
     * Shared with PdsApiClient: cleared here for a forced sync, read there to detect an unchanged
     * list, and written here after a replace.
     */
    private final EpgPreferences epgPreferences;

    @Inject
    public PdsChannelProvider(PdsApiClient pdsApiClient, PdsEntryRepository pdsEntryRepository,
                              EpgPreferences epgPreferences, RunnableExecutor runnableExecutor) {
        this.pdsApiClient = pdsApiClient;
        this.pdsEntryRepository = pdsEntryRepository;
        this.epgPreferences = epgPreferences;
    }

    /**
     * Downloads the channel list and stores it when it changed, or always when forced.
     *
     * @return whether the stored list was replaced
     */
    public boolean synchronisePds(boolean force) throws ApiException {
        if (force) {
            // With the saved type null, PdsApiClient's equality check cannot pass, so whatever
            // list comes back is stored.
            epgPreferences.setPdsTypeAndVersion(null, 0);
        }
        PdsResponse pdsResponse;
        try {
            pdsResponse = pdsApiClient.getPds();
        } catch (PdsNotModifiedException e) {
            // An unchanged list is reported as false; any other ApiException from getPds leaves
            // this method as is.
            return false;
        }
        // The repository is replaced before the type and version are saved: if replaceAll throws,
        // the old values stay, and the next sync downloads and stores the list again instead of
        // taking it as current.
        pdsEntryRepository.replaceAll(toPdsEntries(pdsResponse.getContents()));
        epgPreferences.setPdsTypeAndVersion(pdsResponse.getType(), pdsResponse.getVersion());
        return true;
    }

    public List<List<PdsEntry>> getPdsEntryGroups() {
        // Lists.partition gives consecutive groups of 10 and a shorter last one; 23 displayable
        // channels make groups of 10, 10 and 3, and none give an empty list.
        return Lists.partition(pdsEntryRepository.getDisplayable(), CHANNEL_GROUP_SIZE);
    }

    /**
     * The group of the given channel, or just that channel when it is not in the list.
     */
    public List<PdsEntry> getPdsEntryGroupThatContains(PdsEntry pdsEntry) {
        // The repository is read and partitioned again on every call, and contains relies on how
        // PdsEntry defines equality.
        for (List<PdsEntry> group : getPdsEntryGroups()) {
            if (group.contains(pdsEntry)) {
                return group;
            }
        }
        // A channel outside every group still gets a one-element list, so callers always have a
        // non-empty group to request.
        List<PdsEntry> single = new ArrayList<>();
        single.add(pdsEntry);
        return single;
    }

    /**
     * The first entry of each EPG channel number is the displayable one.
     */
    private static List<PdsEntry> toPdsEntries(List<PdsData> contents) {
        // The result keeps the order of contents, which decides which duplicate becomes
        // displayable.
        List<PdsEntry> entries = new ArrayList<>();
        // Set.add returns true only the first time a number is seen, so channel numbers 5, 5, 7
        // give displayable true, false, true.
        Set<Integer> displayedChannels = new HashSet<>();
        // One timestamp taken before the loop, so all entries from one sync share the same
        // syncedDate.
        DateTime now = DateTime.now();
        for (PdsData data : contents) {
            // The compositeId joins the two numbers with an underscore: channel 5 with RPVR number
            // 12 gives "5_12". soTvRight is false when soTvInfos is absent, and the physical
            // channels are copied into a new LinkedList.
            entries.add(PdsEntry.builder()
                    .compositeId(data.getEpgChannelNumber() + "_" + data.getEpgRpvrNumber())
                    .epgChannelNumber(data.getEpgChannelNumber())
                    .epgRpvrNumber(data.getEpgRpvrNumber())
                    .title(data.getTitle())
                    .description(data.getDescription())
                    .shortTitle(data.getShortTitle())
                    .type(data.getType())
                    .genre(data.getGenre())
                    .editorial(data.isEditorial())
                    .zapNumberOrder(data.getZapNumber())
                    .logoUrl(data.getLogoUrl())
                    .dongleTvChromecast(data.isDongleTV())
                    .adslZapNumber(data.getAdslZapNumber())
                    .cableZapNumber(data.getCableZapNumber())
                    .ftthZapNumber(data.getFtthZapNumber())
                    .dttZapNumber(data.getDttZapNumber())
                    .syncedDate(now)
                    .mobileRedirectUrl(data.getMobileRedirectUrl())
                    .fixRedirectUrl(data.getFixRedirectUrl())
                    .displayable(displayedChannels.add(data.getEpgChannelNumber()))
                    .soTvRight(data.getSoTvInfos() != null && data.getSoTvInfos().isSoTvRight())
                    .trickModeOption(data.getSoTvInfos() == null ? null : data.getSoTvInfos().getTrickModeOption())
                    .channels(data.getPhysicalChannels() == null ? null : new LinkedList<>(data.getPhysicalChannels()))
                    .liveNumber(data.getLiveNumber())
                    .build());
        }
        return entries;
    }
}
