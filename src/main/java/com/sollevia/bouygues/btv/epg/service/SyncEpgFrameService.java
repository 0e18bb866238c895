package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.model.local.SyncEpgFrame;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Remembers which time frames of which channels were downloaded. A range counts as synced when
 * the channel's stored frames, joined end to start, cover it from its begin to its end.
 */
@Singleton
public class SyncEpgFrameService {

    private final SyncedEpgFrameRepository syncedEpgFrameRepository;

    @Inject
    public SyncEpgFrameService(SyncedEpgFrameRepository syncedEpgFrameRepository) {
        this.syncedEpgFrameRepository = syncedEpgFrameRepository;
    }

    public boolean isFrameSynced(PdsEntry pdsEntry, EpgDownloadDateRange range) {
        DateTime coveredUntil = range.getBegin();
        for (SyncEpgFrame frame : syncedEpgFrameRepository.getFrames(pdsEntry.getCompositeId())) {
            if (!frame.getStart().isAfter(coveredUntil) && frame.getEnd().isAfter(coveredUntil)) {
                coveredUntil = frame.getEnd();
            }
        }
        return !coveredUntil.isBefore(range.getEnd());
    }

    public void markFrameSynced(List<PdsEntry> pdsEntries, EpgDownloadDateRange range) {
        List<SyncEpgFrame> frames = new ArrayList<>();
        for (PdsEntry pdsEntry : pdsEntries) {
            frames.add(SyncEpgFrame.builder()
                    .start(range.getBegin())
                    .end(range.getEnd())
                    .pdsCompositeId(pdsEntry.getCompositeId())
                    .build());
        }
        syncedEpgFrameRepository.save(frames);
    }

    public void forgetFramesEndedBefore(DateTime dateTime) {
        syncedEpgFrameRepository.deleteEndedBefore(dateTime);
    }

    /**
     * Called when the channel list changes: every channel is downloaded again.
     */
    public void forgetAllFrames() {
        syncedEpgFrameRepository.deleteAll();
    }
}
