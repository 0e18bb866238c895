/*
 * Receives the programme of the guide row the user tapped.
 */
package com.sollevia.bouygues.btv.guide.adapter.viewholder;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public interface GuideEpgListener {
    void epgClicked(EpgEntry epgEntry);
}
