/*
 * Decides which animation elements and interstitials may be shown for the current login state, and
 * reads stored animation settings in which a per-device section can override the shared default
 * section. Each getter loads the AnimationResponse from AnimationPreferences. It then picks the
 * tablet or smartphone section through getPlatformAndDeviceVersionData, and
 * getConfigValueOrOverridden chooses between that section's value and the default one. Both filter
 * methods apply the same customer rule, which depends on the PfsProxy modes that AuthService still
 * reports as authenticated.
 */
package com.sollevia.bouygues.btv.epg.service;

import android.text.TextUtils;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.animation.model.DefaultData;
import com.sollevia.bouygues.btv.animation.model.HomeData;
import com.sollevia.bouygues.btv.animation.model.RemoteData;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.animation.model.interstitial.InterstitialData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnimationsService {

    /**
     * Customer values are compared case-insensitively, so "FIXED" or "Mobile" in the data also
     * match these constants.
     */
    private static final String CUSTOMER_FIXE = "fixed";
    private static final String CUSTOMER_MOBILE = "mobile";


    private final AuthService authService;
    private final AnimationPreferences animationPreferences;
    private final OrientationConfigService orientationConfigService;

    @Inject
    public AnimationsService(AuthService authService, AnimationPreferences animationPreferences, OrientationConfigService orientationConfigService) {
        this.authService = authService;
        this.animationPreferences = animationPreferences;
        this.orientationConfigService = orientationConfigService;
    }


    /**
     * Returns false for null, for an element with no image, or for an element with a null type;
     * otherwise the customer rule decides. An empty customer passes in every login state. For
     * example, while only MODE_FIXED is still authenticated, a customer of "Fixed" returns true
     * but "mobile" returns false.
     */
    public boolean filterAnimations(AnimationElementData animationElementData) {
        if (animationElementData == null) {
            return false;
        }
        if (!Strings.isNullOrEmpty(animationElementData.getImg()) && animationElementData.getType() != null) {
            if (authService.isAuthenticated()) {
                if (authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
                    // Both modes are still authenticated, so empty, fixed and mobile customers all
                    // pass.
                    return TextUtils.isEmpty(animationElementData.getCustomer()) || animationElementData.getCustomer().equalsIgnoreCase(CUSTOMER_FIXE) || animationElementData.getCustomer().equalsIgnoreCase(CUSTOMER_MOBILE);
                } else if (authService.isStillAuthenticated(PfsProxy.MODE_FIXED)) {
                    return TextUtils.isEmpty(animationElementData.getCustomer()) || animationElementData.getCustomer().equalsIgnoreCase(CUSTOMER_FIXE);
                } else {
                    return TextUtils.isEmpty(animationElementData.getCustomer()) || animationElementData.getCustomer().equalsIgnoreCase(CUSTOMER_MOBILE);
                }
            } else {
                // When signed out, only elements with no customer set pass.
                return TextUtils.isEmpty(animationElementData.getCustomer());
            }
        }
        return false;
    }

    /**
     * Applies the same customer rule as filterAnimations, without the image and type checks; null
     * returns false.
     */
    public boolean isInterstitialCorrectAccordingToLoginType(InterstitialData interstitialData) {
        if (interstitialData == null) {
            return false;
        }
        if (authService.isAuthenticated()) {
            if (authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
                return TextUtils.isEmpty(interstitialData.getCustomer()) || interstitialData.getCustomer().equalsIgnoreCase(CUSTOMER_FIXE) || interstitialData.getCustomer().equalsIgnoreCase(CUSTOMER_MOBILE);
            } else if (authService.isStillAuthenticated(PfsProxy.MODE_FIXED)) {
                return TextUtils.isEmpty(interstitialData.getCustomer()) || interstitialData.getCustomer().equalsIgnoreCase(CUSTOMER_FIXE);
            } else {
                return TextUtils.isEmpty(interstitialData.getCustomer()) || interstitialData.getCustomer().equalsIgnoreCase(CUSTOMER_MOBILE);
            }
        } else {
            return TextUtils.isEmpty(interstitialData.getCustomer());
        }
    }

    /**
     * A null stored animation yields null. Any exception, such as a missing default section, is
     * logged and also yields null.
     */
    public InterstitialData getInterstitialData() {
        try {
            AnimationResponse animation = animationPreferences.getAnimation();
            if (animation != null) {
                // getPlatformAndDeviceVersionData is called twice: once for the null check and
                // once to read the override.
                return getConfigValueOrOverridden(animation.getDefaultData().getInterstitialData(), getPlatformAndDeviceVersionData(animation) == null ? null : getPlatformAndDeviceVersionData(animation).getInterstitialData());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Unlike the other getters, this one logs a failure and then rethrows it. It returns null only
     * when no animation is stored.
     */
    public RemoteData getRemoteData() throws Exception {
        try {
            AnimationResponse animation = animationPreferences.getAnimation();
            if (animation != null) {
                return getConfigValueOrOverridden(animation.getDefaultData().getRemote(), getPlatformAndDeviceVersionData(animation) == null ? null : getPlatformAndDeviceVersionData(animation).getRemote());
            }
            return null;
        } catch (Exception e) {
            Logger.error(e);
            throw e;
        }
    }

    public List<HomeData> getHomeData() {
        try {
            AnimationResponse animation = animationPreferences.getAnimation();
            if (animation != null) {
                return getConfigValueOrOverridden(animation.getDefaultData().getHome(), getPlatformAndDeviceVersionData(animation) == null ? null : getPlatformAndDeviceVersionData(animation).getHome());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The override wins whenever it is non-null and not an empty String. For example, a null
     * tablet remote falls back to the default remote. A non-String override such as an empty list
     * still wins, because only Strings are checked for emptiness.
     */
    private <T> T getConfigValueOrOverridden(T configValueRead, T configValueOverridden) {
        if (configValueOverridden != null && !isStringEmpty(configValueOverridden)) {
            return configValueOverridden;
        }
        return configValueRead;
    }


    /**
     * True only for an empty String; null and every non-String value give false.
     */
    private <T> boolean isStringEmpty(final T value) {
        return value instanceof String && Strings.isNullOrEmpty((String) value);
    }

    /**
     * Picks the tab section on a tablet and the smp section otherwise. If that lookup throws, for
     * instance because no Android section is stored, the message is logged. A builder-made
     * DefaultData is then returned instead of null, so callers read their override from it.
     */
    private DefaultData getPlatformAndDeviceVersionData(AnimationResponse animation) {
        try {
            if (orientationConfigService.isTablet()) {
                return animation.getAndroidVersionData().getTab();
            } else {
                return animation.getAndroidVersionData().getSmp();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return DefaultData.builder().build();
        }
    }
}
