/*
 * Drives the FAQ screen. start shows progress and runs LoadFaqDataTask. On success or on
 * ApiException it hides progress and hands either the questions or the error to the view.
 */
package com.sollevia.bouygues.btv.faq.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.faq.model.FaqResponse;
import com.sollevia.bouygues.btv.faq.task.LoadFaqDataTask;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Loads the FAQ for the FAQ screen, with the progress shown meanwhile.
 */
public class FaqPresenter {

    private final LoadFaqDataTask loadFaqDataTask;
    private FaqView faqView;

    @Inject
    public FaqPresenter(LoadFaqDataTask loadFaqDataTask) {
        this.loadFaqDataTask = loadFaqDataTask;
    }

    public void setFaqView(FaqView faqView) {
        this.faqView = faqView;
    }

    /**
     * setFaqView must be called first, or this throws. Each call replaces the task's callback and
     * runs the task again.
     */
    public void start() {
        faqView.showProgress();
        loadFaqDataTask.setCallback(new AsyncCallbackWrapper<>(
                (FaqResponse faq) -> {
                    faqView.hideProgress();
                    // A file without questions is passed on as an empty list, which FaqFragment
                    // shows as its empty text.
                    faqView.showFaq(faq.getQuestions() == null ? Collections.emptyList() : faq.getQuestions());
                },
                apiException -> {
                    faqView.hideProgress();
                    faqView.handleException(apiException);
                }));
        loadFaqDataTask.execute();
    }
}
