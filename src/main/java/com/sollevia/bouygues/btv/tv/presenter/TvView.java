/*
 * Screen callbacks TvPresenter uses to show the player or placeholder, play an entry and select
 * the previous one.
 */
package com.sollevia.bouygues.btv.tv.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public interface TvView extends BasePresenterView {

    void showPlayer();

    void playEpg(EpgEntry epgEntry);

    void selectPreviousEpg(EpgEntry epgEntry);

    void showPlayerPlaceholder(EpgEntry epgEntry);

}
