/*
 * Fetches the animation file and caches it in AnimationPreferences. downloadAnimation either loads
 * a bundled test file, when a build flag asks for it, or requests the configured URL with the
 * stored Last-Modified date. A successful response with a body replaces both stored values. Any
 * other outcome keeps what is stored, and it becomes an ApiException only when nothing is stored
 * yet.
 */
package com.sollevia.bouygues.btv.animation.service;

import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.utils.DateUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * Downloads the animation file named by the general configuration and keeps it in
 * AnimationPreferences, where the interstitial and home tiles read it.
 */
@Singleton
public class AnimationService {

    private final AnimationPreferences animationPreferences;
    private final AnimationApiClientFactory animationApiClientFactory;
    private final GeneralConfigurationService generalConfigurationService;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;
    private final DateUtils dateUtils;
    private final TestAnimationProvider testAnimationProvider;

    @Inject
    public AnimationService(AnimationPreferences animationPreferences, AnimationApiClientFactory animationApiClientFactory,
                            GeneralConfigurationService generalConfigurationService, GeneralApiErrorResponseResolver generalApiErrorResponseResolver,
                            DateUtils dateUtils, TestAnimationProvider testAnimationProvider) {
        this.animationPreferences = animationPreferences;
        this.animationApiClientFactory = animationApiClientFactory;
        this.generalConfigurationService = generalConfigurationService;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
        this.dateUtils = dateUtils;
        this.testAnimationProvider = testAnimationProvider;
    }

    /**
     * Asks with If-Modified-Since, so an unchanged file (304) keeps the stored copy. Any failure
     * also keeps the stored copy; it throws ANIMATION_CONFIG_NOT_AVAILABLE only when there is none.
     */
    public void downloadAnimation() throws ApiException {
        // The test path leaves the stored date untouched. A failure reading the asset throws out
        // of this method, because it runs before the try block.
        if (BuildConfig.loadTestAnimationFile) {
            animationPreferences.setAnimation(testAnimationProvider.getTestAnimation());
            return;
        }
        try {
            // The full configured URL is the request target, and the factory only supplies its
            // host as the base. On the first run the stored date is null.
            Response<AnimationResponse> response = animationApiClientFactory.animationApiClient()
                    .getAnimation(generalConfigurationService.getUrlAnimationFile(), animationPreferences.getLastModifiedDate())
                    .execute();
            // isSuccessful covers only 2xx codes, so a 304, a server error or an empty body all
            // fall through to the stored-copy check below.
            if (response.isSuccessful() && response.body() != null) {
                animationPreferences.setAnimation(response.body());
                // If the server sends no Last-Modified header, get returns null and null is
                // stored, so the next request carries no date.
                animationPreferences.setLastModifiedDate(response.headers().get("Last-Modified"));
                return;
            }
        } catch (IOException | RuntimeException e) {
            // The error is only logged. Whether it surfaces is decided by the stored-copy check
            // below.
            Logger.error(e);
        }
        // For example, on a first launch with no network nothing is stored and this throws. On
        // later offline launches the stored file is kept and the method returns normally.
        if (animationPreferences.getAnimation() == null) {
            throw ApiException.builder().apiError(ApiError.ANIMATION_CONFIG_NOT_AVAILABLE).build();
        }
    }
}
