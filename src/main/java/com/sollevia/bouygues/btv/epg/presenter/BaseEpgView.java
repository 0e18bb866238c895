/*
 * Defines the screen actions that the EPG list presenters call: switching pages or tabs, opening
 * players, replay, external URLs, interstitials, settings, recordings and the filter picker.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.pager.model.PageType;

import java.util.List;

public interface BaseEpgView extends BasePresenterView {

    void startFullScreenPlayer(EpgEntry epgEntry);

    void changeHomePage(PageType pageType);

    /**
     * BaseEpgListPresenter passes 0, 1 and 2 for the now, evening and personal home animations.
     */
    void changeEpgTab(int newPosition);

    void requestReplayPage(String deepUrl);

    void startExternalUrl(String externalUrl);

    void showInterstitial(AnimationElementData data);

    /**
     * Receives the genres offered plus the currently picked type, genre and favourite lists so the
     * picker can show the current selection.
     */
    void showFilterView(List<String> epgGenres, List<String> pickedPdsTypes, List<String> pickedGenres, List<String> pickedFavourites);

    void showSettings();

    void startPvrRecordedScreen();

}
