/*
 * Callbacks for the EPG list: a filter bar click, an entry click with its position, and periodic
 * refresh requests.
 */
package com.sollevia.bouygues.btv.epg.adapter;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public interface EpgListEventListener {
    void filterClicked();
    void itemClicked(EpgEntry epgEntry, int position);
    void updateList();
}
