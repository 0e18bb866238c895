package com.sollevia.bouygues.btv.core.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

/**
 * Told to mark or unmark a programme's channel as a favourite; answers whether it is one now.
 */
public interface FavouriteListener {

    boolean setFavourite(EpgEntry epgEntry);
}
