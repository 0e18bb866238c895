package com.sollevia.bouygues.btv.suggestion.fragment;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

/**
 * Parent of the suggestion tabs: told which programme was tapped.
 */
public interface SuggestionChildFragmentListener {

    void epgClicked(EpgEntry epgEntry);
}
