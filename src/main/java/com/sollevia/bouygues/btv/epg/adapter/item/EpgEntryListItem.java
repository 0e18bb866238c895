/*
 * Fixes the view type of a BaseEpgEntryListItem to 1, with a column span of 1 unless one is
 * passed.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public class EpgEntryListItem extends BaseEpgEntryListItem {


    public static final int VIEW_TYPE = 1;

    public EpgEntryListItem(EpgEntry epgEntry) {
        super(epgEntry, VIEW_TYPE);
    }

    public EpgEntryListItem(EpgEntry epgEntry, int colSpan) {
        super(epgEntry, VIEW_TYPE, colSpan);
    }
}
