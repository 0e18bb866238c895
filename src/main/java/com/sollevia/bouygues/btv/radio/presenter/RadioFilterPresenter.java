/*
 * Loads the category list for the filter screen, showing progress until the download answers. Each
 * loadCategories call takes a task from the provider, sets its callback and runs it. Both callback
 * paths hide the progress first. Success then passes the categories to showCategories, and failure
 * passes the ApiException to the view's handleException.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The radio categories offered by the filter screen.
 */
public class RadioFilterPresenter {

    public interface RadioFilterView extends BasePresenterView {
        void showCategories(List<RadioFilterCategory> categories);
    }

    /**
     * A provider rather than a task, so that a task is requested for every load instead of one
     * being reused.
     */
    private final Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider;

    @Inject
    public RadioFilterPresenter(Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider) {
        this.radioCategoriesDownloadTaskProvider = radioCategoriesDownloadTaskProvider;
    }

    public void loadCategories(RadioFilterView radioFilterView) {
        // Progress is shown before the task starts, and each callback path hides it again.
        radioFilterView.showProgress();
        // The task is held only by this call, so overlapping calls do not overwrite each other's
        // callback on a held field.
        RadioCategoriesDownloadTask task = radioCategoriesDownloadTaskProvider.get();
        task.setCallback(new RadioCategoriesDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(List<RadioFilterCategory> categories) {
                // The progress is hidden before the result is handed on, in both branches.
                radioFilterView.hideProgress();
                radioFilterView.showCategories(categories);
            }

            @Override
            public void failed(com.sollevia.bouygues.btv.core.exception.ApiException apiException) {
                radioFilterView.hideProgress();
                radioFilterView.handleException(apiException);
            }
        });
        task.execute();
    }
}
