/*
 * Runs a genre filter screen. start loads the options off the main thread and shows them with the
 * stored genre marked, onFilterClick toggles the stored genre, and validate or cancel notify
 * listeners. The chosen genre lives in GuidePreferences, so whatever reacts to picked reads it
 * from there. The view must be set before start. atInternetTracker is set by field injection after
 * construction, and onFilterClick needs it.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.atinternet.tracker.Gesture;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.widget.FilterViewInterface;
import com.sollevia.bouygues.btv.guide.service.GuideFilterService;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GuideFilterPresenter implements FilterViewInterface {

    private final GuidePreferences guidePreferences;
    private final GuideFilterService guideFilterService;
    /**
     * Filled by member injection after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    AtInternetTracker atInternetTracker;

    private GuideFilterPickedListener guideFilterPickedListener;
    private GuideFilterClosedListener guideFilterClosedListener;
    private GuideFilterView view;

    public void setView(GuideFilterView view) {
        this.view = view;
    }

    public void setGuideFilterClosedListener(GuideFilterClosedListener guideFilterClosedListener) {
        this.guideFilterClosedListener = guideFilterClosedListener;
    }

    public void setGuideFilterPickedListener(GuideFilterPickedListener guideFilterPickedListener) {
        this.guideFilterPickedListener = guideFilterPickedListener;
    }

    @Inject
    public GuideFilterPresenter(GuidePreferences guidePreferences,
                                GuideFilterService guideFilterService) {
        this.guidePreferences = guidePreferences;
        this.guideFilterService = guideFilterService;
    }

    /**
     * Loads the filter options on the io scheduler and renders them on the main thread. The
     * emitter sends exactly one list and then completes. An exception from getFilterOptions goes
     * to view.handleThrowable, and hideProgress runs on completion or after an error.
     */
    public void start() {
        view.showProgress();
        Observable.<List<String>>create(e -> {
            e.onNext(guideFilterService.getFilterOptions());
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleResult)
                .doOnComplete(() -> view.hideProgress())
                .doOnError(view::handleThrowable)
                .subscribe(result -> { }, throwable -> view.hideProgress());
    }

    /**
     * The stored genre, which may be null, is passed only after the new items are shown.
     */
    final void handleResult(List<String> genres) {
        view.showItems(genres);
        view.showSelected(guidePreferences.getGuideFilterGenre());
    }

    public void cancel() {
        close();
    }

    /**
     * picked is always signalled before the close listener, and either listener may be absent.
     */
    public void validate() {
        if (guideFilterPickedListener != null) {
            guideFilterPickedListener.picked();
        }
        close();
    }

    private void close() {
        if (guideFilterClosedListener != null) {
            guideFilterClosedListener.close();
        }
    }

    @Override
    public void onFilterClick(String item) {

        // Clicking the genre that is already stored clears it, so a second click deselects: with
        // "A" stored, clicking "A" stores null and clicking "B" stores "B". Only a new choice is
        // sent to the tracker; a clear is not tracked. A null item takes the else branch, stores
        // null and is still tracked.
        if (item != null && item.equals(guidePreferences.getGuideFilterGenre())) {
            guidePreferences.setGuideFilterGenre(null);
        } else {
            guidePreferences.setGuideFilterGenre(item);
            atInternetTracker.sendEventTrackerEvent(item, AtInternetEnums.GUIDE_GENRES_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_8, Gesture.Action.Touch);
        }
    }

    public interface GuideFilterPickedListener {
        void picked();
    }

    public interface GuideFilterClosedListener {
        void close();
    }
}
