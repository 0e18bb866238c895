/*
 * Package-private callbacks for playing an EPG entry or showing its details.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

interface BaseEpgActionListener {
    void onPlayEpgClick(EpgEntry epgEntry);

    void onDetailEpgClick(EpgEntry epgEntry);

    void playEpg();
}
