/*
 * Runs as an async task whose action opens the tutorial JSON asset and parses it with Gson into a
 * map from orientation name to image paths. It then turns the paths for the current orientation
 * into asset URLs. TutorialPresenter sets a LoadTutorialDataTaskCallback before calling execute()
 * to receive the list or the ApiException.
 */
package com.sollevia.bouygues.btv.tutorial.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the tutorial pages from the app's assets (tutorial/tutorial.json: one list of page
 * images for portrait and one for landscape) and gives the image URLs for the current orientation.
 */
public class LoadTutorialDataTask extends BaseAsyncTaskFactory<List<String>, LoadTutorialDataTask.LoadTutorialDataTaskCallback> {

    private static final String TUTORIAL_FILE = "tutorial/tutorial.json";
    /**
     * Android resolves this prefix to the app's assets folder; each page path in the JSON is
     * relative to it.
     */
    private static final String ASSETS_URL = "file:///android_asset/";

    private final Context context;
    private final Gson gson;
    private final OrientationConfigService orientationConfigService;

    @Inject
    public LoadTutorialDataTask(Context context, Gson gson, OrientationConfigService orientationConfigService) {
        this.context = context;
        this.gson = gson;
        this.orientationConfigService = orientationConfigService;
    }

    @Override
    protected List<String> executeAction() throws ApiException {
        // An anonymous TypeToken subclass keeps the generic Map<String, List<String>> type, which
        // a plain class literal would lose to erasure.
        Type pagesType = new TypeToken<Map<String, List<String>>>() { }.getType();
        // Try-with-resources closes the asset stream even when parsing fails; reading as UTF-8
        // keeps non-ASCII paths intact.
        try (Reader reader = new InputStreamReader(context.getAssets().open(TUTORIAL_FILE), "UTF-8")) {
            Map<String, List<String>> pages = gson.fromJson(reader, pagesType);
            List<String> urls = new ArrayList<>();
            // Landscape picks the "landscape" list, otherwise "portrait"; each path is appended to
            // the asset prefix, keeping the JSON list order.
            for (String page : pages.get(orientationConfigService.isLandscape() ? "landscape" : "portrait")) {
                urls.add(ASSETS_URL + page);
            }
            return urls;
        } catch (IOException e) {
            // A missing or unreadable asset becomes an ApiException with GENERAL_ERROR, keeping
            // the IOException as its cause.
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).cause(e).build();
        }
    }

    public interface LoadTutorialDataTaskCallback extends AsyncCallback<List<String>> {
    }
}
