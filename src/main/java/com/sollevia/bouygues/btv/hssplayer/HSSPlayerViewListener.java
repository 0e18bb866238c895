/*
 * Callbacks a player view sends to its host: playback start, EPG reloads (one taking an EpgEntry
 * after an error), loading the next item, error display and clicks on full screen, favourite,
 * search, info and start-over. isFavourite is the only method that returns a value.
 */
package com.sollevia.bouygues.btv.hssplayer;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;

public interface HSSPlayerViewListener {

	void playingStarted(HssPlayItem hssPlayItem);

	void reloadEpg(HssPlayItem hssPlayItem);

	void showErrorMessage(String title, String message);

	void onPlayerError(String message);

	void reloadEpgInCaseOfError(EpgEntry epgItem);

	void loadNext(HssPlayItem hssPlayItem, boolean loadAfterPlayingStarted);

	void updatePlayerView(HssPlayItem hssPlayItem);

	boolean isFavourite(EpgEntry epgItem);

	void onFullScreenClick(HssPlayItem hssPlayItem);

	void onFavouriteClick();

	void onSearchClick();

	void onInfoClick(HssPlayItem hssPlayItem);

	void onStartOverClick();
}
