package com.sollevia.bouygues.btv.suggestion.fragment;

import android.view.MotionEvent;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.leankr.model.PlayListItem;

/**
 * Host of the suggestions bar. The full-screen player fragment drags and expands the bar
 * (parent.SuggestionsFragment); the full-screen player activity plays theme channel items
 * (fragment.SuggestionsFragment); each host implements what its bar calls.
 */
public interface SuggestionFragmentActionListener {

    void epgClicked(EpgEntry epgEntry);

    default void onTouchListener(MotionEvent event) {
    }

    default void expandView() {
    }

    default void playThemeChannelItem(ChannelItem channelItem, PlayListItem playListItem) {
    }
}
