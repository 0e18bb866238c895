package com.sollevia.bouygues.btv.tutorial.presenter;

import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;
import com.sollevia.bouygues.btv.tutorial.task.LoadTutorialDataTask;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the tutorial pages into the view. Leaving the tutorial marks it as shown; the first time,
 * when the splash opened it, home comes next, while a tutorial opened again from the settings
 * just closes.
 */
public class TutorialPresenter {

    private final LoadTutorialDataTask loadTutorialDataTask;
    private final TutorialPreferences tutorialPreferences;

    private TutorialView tutorialView;

    @Inject
    public TutorialPresenter(LoadTutorialDataTask loadTutorialDataTask, TutorialPreferences tutorialPreferences) {
        this.loadTutorialDataTask = loadTutorialDataTask;
        this.tutorialPreferences = tutorialPreferences;
    }

    public void setTutorialView(TutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    public void start() {
        tutorialView.showProgress();
        loadTutorialDataTask.setCallback(new LoadTutorialDataTask.LoadTutorialDataTaskCallback() {
            @Override
            public void success(List<String> pageImageUrls) {
                tutorialView.hideProgress();
                tutorialView.showPages(pageImageUrls);
            }

            @Override
            public void failed(ApiException apiException) {
                tutorialView.hideProgress();
                finishTutorial();
            }
        });
        loadTutorialDataTask.execute();
    }

    public void finishTutorial() {
        if (!tutorialPreferences.getTutorialDisplayed()) {
            tutorialPreferences.setTutorialDisplayed(true);
            tutorialView.showHome();
        }
        tutorialView.closeCurrentView();
    }
}
