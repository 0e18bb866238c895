/*
 * Carries one EpgEntry, set once by the constructor and read back through getEpgEntry; there is no
 * setter.
 */
package com.sollevia.bouygues.btv.epgDetails.event;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public class ShowPlayerOnFullScreenWithEpgEvent {
    private EpgEntry epgEntry;

    public ShowPlayerOnFullScreenWithEpgEvent(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }
}
