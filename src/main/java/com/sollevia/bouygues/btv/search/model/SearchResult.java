/*
 * Holds the three lists one search returned and reports whether all are empty, which the presenter
 * uses to choose between the results view and the nothing-found message.
 */
package com.sollevia.bouygues.btv.search.model;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import java.util.List;

import lombok.Getter;

/**
 * What a search found: channels, programmes and radios whose name or title holds the query.
 */
@Getter
public class SearchResult {

    private final List<PdsEntry> channels;
    private final List<EpgEntry> programmes;
    private final List<RadioPdsEntry> radios;

    /**
     * The lists are stored as given, without copying.
     */
    public SearchResult(List<PdsEntry> channels, List<EpgEntry> programmes, List<RadioPdsEntry> radios) {
        this.channels = channels;
        this.programmes = programmes;
        this.radios = radios;
    }

    /**
     * Needs all three lists non-null; the search task passes empty lists, not null, for kinds it
     * skips.
     */
    public boolean isEmpty() {
        return channels.isEmpty() && programmes.isEmpty() && radios.isEmpty();
    }
}
