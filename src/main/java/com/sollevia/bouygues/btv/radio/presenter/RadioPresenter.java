/*
 * Keeps the station list for the grid. The list is read lazily from RadioEntryRepository, filtered
 * by category on request, and refreshed when syncRadioPdsData sees a new catalogue version. During
 * sync, the version task reports a version. If that version is null, differs from
 * RadioVersionPreferences, or no stations are stored, downloadRadioPdsData fetches every station.
 * It then replaces the repository contents, stores the version, reloads radioPdsList and pushes it
 * to the RadioView if one is set. A failure at either step is only logged, leaving the stored list
 * and version unchanged.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * The station grid: the stored stations, refreshed when the catalogue's version changes, and
 * their selection by category.
 */
public class RadioPresenter {

    private final RadioPdsVersionDownloadTask radioPdsVersionDownloadTask;
    private final RadioPdsDataDownloadTask radioPdsDataDownloadTask;
    private final RadioVersionPreferences radioVersionPreferences;
    private final RadioEntryRepository radioEntryRepository;

    /**
     * Optional: if no view is set, a finished download still updates the cache but is shown
     * nowhere.
     */
    private RadioView radioView;
    /**
     * Cache of the stored stations. It is null until the first read and reassigned after each
     * successful download.
     */
    private List<RadioPdsEntry> radioPdsList;

    @Inject
    public RadioPresenter(RadioPdsVersionDownloadTask radioPdsVersionDownloadTask, RadioPdsDataDownloadTask radioPdsDataDownloadTask,
                          RadioVersionPreferences radioVersionPreferences, RadioEntryRepository radioEntryRepository) {
        this.radioPdsVersionDownloadTask = radioPdsVersionDownloadTask;
        this.radioPdsDataDownloadTask = radioPdsDataDownloadTask;
        this.radioVersionPreferences = radioVersionPreferences;
        this.radioEntryRepository = radioEntryRepository;
    }

    public void setRadioView(RadioView radioView) {
        this.radioView = radioView;
    }

    public List<RadioPdsEntry> getRadioPdsList() {
        // The repository is read only once. Later reads return this same list until a download
        // reassigns it, even if getAll returned an empty list.
        if (radioPdsList == null) {
            radioPdsList = radioEntryRepository.getAll();
        }
        return radioPdsList;
    }

    /**
     * The stations of any of the categories; all stations when no category is picked.
     */
    public List<RadioPdsEntry> getRadioPdsListForCategory(List<RadioFilterCategory> categories) {
        // With no picked category, the cached list itself is returned rather than a copy. A caller
        // that modifies it therefore changes the cache.
        if (categories == null || categories.isEmpty()) {
            return getRadioPdsList();
        }
        List<RadioPdsEntry> result = new ArrayList<>();
        // Keeps stored order. The inner break adds a station at most once: a station of category
        // 3, with categories [3, 5] picked, is added once, at 3.
        for (RadioPdsEntry radioPdsEntry : getRadioPdsList()) {
            for (RadioFilterCategory category : categories) {
                // A station without categories, or a category without id, never matches.
                if (radioPdsEntry.getCategories() != null && category.getId() != null
                        && category.getId().equals(radioPdsEntry.getCategories().getCatId())) {
                    result.add(radioPdsEntry);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Drops the category named removedCategoryName from the picked ones, then selects as above.
     */
    public List<RadioPdsEntry> getRadioPdsListForCategory(List<RadioFilterCategory> categories, String removedCategoryName) {
        // Removes from the caller's list in place. Every entry with that name goes, so the caller
        // sees the shortened list afterwards.
        if (categories != null) {
            for (Iterator<RadioFilterCategory> iterator = categories.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getName().equals(removedCategoryName)) {
                    iterator.remove();
                }
            }
        }
        return getRadioPdsListForCategory(categories);
    }

    /**
     * Asks the catalogue's version; downloads and stores the stations when it differs from the
     * stored one (or nothing is stored), then shows them.
     */
    public void syncRadioPdsData() {
        radioPdsVersionDownloadTask.setCallback(new RadioPdsVersionDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(Integer version) {
                // Example: stored 4 and received 5 triggers a download. Received 5 with 5 stored
                // and stations present does nothing. A null version always triggers a download.
                if (version == null || version != radioVersionPreferences.getRadioPdsVersion() || getRadioPdsList().isEmpty()) {
                    downloadRadioPdsData(version);
                }
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        radioPdsVersionDownloadTask.execute();
    }

    private void downloadRadioPdsData(Integer version) {
        radioPdsDataDownloadTask.setCallback(new RadioPdsDataDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(List<RadioPdsEntry> result) {
                radioEntryRepository.replaceAll(result);
                // A missing version is stored as -1.
                radioVersionPreferences.setRadioPdsVersion(version == null ? -1 : version);
                // The list is reloaded from the repository rather than taken from result, so the
                // view gets it in the repository's order.
                radioPdsList = radioEntryRepository.getAll();
                if (radioView != null) {
                    radioView.updateRadioPdsList(radioPdsList);
                }
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        radioPdsDataDownloadTask.execute();
    }
}
