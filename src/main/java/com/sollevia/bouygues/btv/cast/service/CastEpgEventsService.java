/*
 * Relays clicks on programme entries to whoever listens. Callers register listeners, then
 * epgClicked and epgInfoClicked call the matching method on each registered listener, in the order
 * they were added. One listener list is shared by every caller of the service.
 */
package com.sollevia.bouygues.btv.cast.service;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands on the taps of the cast mini controller's channel grid: a programme picked to play, or
 * its details asked.
 */
@Singleton
public class CastEpgEventsService {

    public interface OnCastEpgEventOccurred {
        void onEpgInfoClicked(EpgEntry epgEntry);

        void onEpgClicked(EpgEntry epgEntry);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners during a dispatch; the loop keeps
     * walking the snapshot it started with.
     */
    private final List<OnCastEpgEventOccurred> listeners = new CopyOnWriteArrayList<>();

    @Inject
    public CastEpgEventsService() {
    }

    public void addCastEpgEventOccurredListener(OnCastEpgEventOccurred listener) {
        // Null and already registered listeners are ignored, so adding the same listener twice
        // still gives one call per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCastEpgEventOccurredListener(OnCastEpgEventOccurred listener) {
        listeners.remove(listener);
    }

    public void epgClicked(EpgEntry epgEntry) {
        for (OnCastEpgEventOccurred listener : listeners) {
            listener.onEpgClicked(epgEntry);
        }
    }

    public void epgInfoClicked(EpgEntry epgEntry) {
        for (OnCastEpgEventOccurred listener : listeners) {
            listener.onEpgInfoClicked(epgEntry);
        }
    }
}
