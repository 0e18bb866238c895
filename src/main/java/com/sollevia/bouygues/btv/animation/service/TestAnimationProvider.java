/*
 * Loads an animation file bundled in the app's assets and parses it with Gson. It is meant to
 * stand in for the server download when a build flag is set. A read failure is turned into an
 * ApiException with ANIMATION_CONFIG_NOT_AVAILABLE.
 */
package com.sollevia.bouygues.btv.animation.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;

/**
 * Reads an animation file from the app's assets (test_animation.json) instead of the server;
 * AnimationService uses it only in builds where BuildConfig.loadTestAnimationFile is set.
 */
public class TestAnimationProvider {

    /**
     * The path is relative to the assets root.
     */
    private static final String TEST_ANIMATION_FILE = "test_animation.json";

    private final Context context;
    private final Gson gson;

    @Inject
    public TestAnimationProvider(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public AnimationResponse getTestAnimation() throws ApiException {
        // Try-with-resources closes the reader, and with it the asset stream, even when parsing
        // throws. The bytes are decoded as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open(TEST_ANIMATION_FILE), "UTF-8")) {
            // An empty asset makes Gson return null. Malformed JSON throws Gson's unchecked
            // JsonSyntaxException, which the catch below does not handle.
            return gson.fromJson(reader, AnimationResponse.class);
        } catch (IOException e) {
            // Only I/O errors, such as a missing asset, are wrapped, with the original kept as the
            // cause.
            throw ApiException.builder().apiError(ApiError.ANIMATION_CONFIG_NOT_AVAILABLE).cause(e).build();
        }
    }
}
