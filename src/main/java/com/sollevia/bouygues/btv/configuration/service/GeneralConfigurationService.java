/*
 * Fetches the app's remote general configuration, keeps a stored copy, and serves individual
 * settings from that copy. getGeneralConfiguration sends a conditional HTTP GET using the saved
 * Last-Modified date, stores any new body, and falls back to the stored copy when nothing new
 * arrives or the request fails. Every setting getter reads only the stored copy through
 * getCachedConfig, so until a configuration has been stored once they either throw
 * GENERAL_CONFIG_NOT_AVAILABLE or return their own default. Each setting is merged from the
 * general section and the Android section for the current device type (tablet or smartphone), and
 * the device value wins unless it is null or an empty string.
 */
package com.sollevia.bouygues.btv.configuration.service;

import android.support.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.configuration.model.EpgGenresEnrichment;
import com.sollevia.bouygues.btv.configuration.model.EstatActiveChannelsResponse;
import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfiguration;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigurationDefaultData;
import com.sollevia.bouygues.btv.configuration.model.VersionData;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * Injected as one shared instance, so all callers read the same preferences store; the class holds
 * no copy of the configuration in memory and reads the preferences again on each getter call.
 */
@Singleton
public class GeneralConfigurationService {

    /**
     * Persistent store for both the last downloaded configuration and the Last-Modified header
     * that goes with it; every getter reads from here.
     */
    private final GeneralConfigPreferences      generalConfigPreferences;
    /**
     * A fresh API client is requested from this factory on each download rather than being held as
     * a field.
     */
    private final GeneralConfigApiClientFactory generalConfigApiClientFactory;
    /**
     * Asked on every merge whether the device is a tablet, which decides which Android section
     * supplies the overriding values.
     */
    private final OrientationConfigService       orientationConfigService;


    /**
     * Instance constant used by getConfigEpgDepth as the number of days returned when neither
     * configuration section sets a depth.
     */
    public final int MAX_NUMBER_OF_DAYS = 7;
    /**
     * Value getConfigSoMinDuration returns when the merged value cannot be read.
     */
    public static final int DEFAULT_SO_MIN_DURATION_MINUTES = 0;

    /**
     * Only stores the collaborators; no download or preferences read happens until a method is
     * called.
     */
    @Inject
    public GeneralConfigurationService(GeneralConfigPreferences generalConfigPreferences,
                                       GeneralConfigApiClientFactory generalConfigApiClientFactory,
                                       OrientationConfigService orientationConfigService) {
        this.generalConfigPreferences = generalConfigPreferences;
        this.generalConfigApiClientFactory = generalConfigApiClientFactory;
        this.orientationConfigService = orientationConfigService;
    }

    /**
     * The only method that refreshes the stored copy from the network, so it must have succeeded
     * at least once before the getters below can return real values.
     */
    public GeneralConfigResponse getGeneralConfiguration() throws ApiException {
        GeneralConfigResponse cachedConfig;
        try {
            GeneralConfigResponse generalConfigResponse = downloadGeneralConfig();
            // A null here covers a non-2xx reply such as 304 Not Modified, an IOException
            // swallowed by downloadGeneralConfig, or a 2xx reply with no body; all of them lead to
            // the stored copy.
            if (generalConfigResponse != null) {
                // The new body is saved before it is returned so that the getters, which only read
                // preferences, see it on their next call.
                generalConfigPreferences.setGeneralConfiguration(generalConfigResponse);
                cachedConfig = generalConfigResponse;
            } else {
                cachedConfig = generalConfigPreferences.getGeneralConfiguration();
                if (cachedConfig == null) {
                    // This throw happens inside the try; the catch below repeats the same
                    // stored-copy lookup, so either way the caller gets the stored copy or
                    // GENERAL_CONFIG_NOT_AVAILABLE.
                    throw ApiException.builder().apiError(ApiError.GENERAL_CONFIG_NOT_AVAILABLE).build();
                }
            }
        } catch (Exception e) {
            // Reached by any exception the download or the preferences raise outside the
            // IOException already handled in downloadGeneralConfig.
            Logger.error(e);
            cachedConfig = generalConfigPreferences.getGeneralConfiguration();
            if (cachedConfig == null) {
                // The original exception is attached as the cause so the reason the download
                // failed stays visible to the caller.
                throw ApiException.builder().apiError(ApiError.GENERAL_CONFIG_NOT_AVAILABLE).cause(e).build();
            }
        }
        return cachedConfig;
    }

    private GeneralConfigResponse downloadGeneralConfig() {
        Response<GeneralConfigResponse> response;
        try {
            // Built on each call; on the very first run no date is stored, so the request goes out
            // unconditional and the server answers with a full body.
            Map<String, String> headers = new HashMap<>();
            if (generalConfigPreferences.getLastModifiedDate() != null) {
                // The stored date is sent back unchanged, so the server compares against its own
                // earlier Last-Modified value.
                headers.put("If-Modified-Since", generalConfigPreferences.getLastModifiedDate());
            }
            // The address is resolved on each download, so a changed btv.configUrl property takes
            // effect on the next call; execute runs the call synchronously on the current thread.
            response = generalConfigApiClientFactory.generalConfigApiClient()
                    .getGeneralConfiguration(getConfigUrl(), headers).execute();
            // In Retrofit, isSuccessful means a status code from 200 to 299, so 304 Not Modified
            // skips this branch and returns null, which makes the caller use the stored copy.
            if (response.isSuccessful()) {
                // The header is saved before the body is checked; when the response has no
                // Last-Modified header the lookup yields null and that null is what reaches the
                // setter.
                generalConfigPreferences.setLastModifiedDate(response.headers().get("Last-Modified"));
                return response.body();
            }
        } catch (IOException e) {
            // Only IOException is handled here; runtime failures from building or running the call
            // propagate to getGeneralConfiguration's catch.
            Logger.error(e);
        }
        return null;
    }


    /**
     * The configuration's address: the setting btv.configUrl, by default the built-in one.
     */
    static String getConfigUrl() {
        // System.getProperty returns the build-time address whenever the property is unset.
        return System.getProperty("btv.configUrl", BuildConfig.btvConfigUrl);
    }

    /**
     * Reads preferences only, never the network, and throws rather than returning null when
     * nothing has been stored yet.
     */
    @NonNull
    public GeneralConfigResponse getCachedConfig() throws ApiException {
        GeneralConfigResponse generalConfigResponse = generalConfigPreferences.getGeneralConfiguration();
        if (generalConfigResponse == null) {
            throw ApiException.builder().apiError(ApiError.GENERAL_CONFIG_NOT_AVAILABLE).build();
        }
        return generalConfigResponse;
    }


    /**
     * Picks the tablet or smartphone block of the Android section on each call, so a change
     * reported by orientationConfigService applies to the next getter call.
     */
    private VersionData getPlatformAndDeviceVersionData(GeneralConfigResponse generalConfigResponse) {
        VersionData versionData;

        // The try covers a missing Android section or device block, which would otherwise fail
        // when its getter is called on null.
        try {
            if (orientationConfigService.isTablet()) {
                versionData = generalConfigResponse.getAndroidVersionData().getTablet();
            } else {
                versionData = generalConfigResponse.getAndroidVersionData().getSmartphone();
            }
        } catch (Exception e) {
            // Only the message is logged here, unlike the full exception elsewhere in this class.
            Logger.error(e.getMessage());
            // An empty built VersionData replaces the missing block, so the getters still run and
            // compare the general value with whatever this object holds.
            versionData = VersionData.builder().build();
        }

        return versionData;
    }

    /**
     * Device value wins when it is set; for example general "a" with device "b" gives "b", with
     * device "" or null gives "a".
     */
    private <T> T getConfigValueOrOverridden(T geValue, T androidVersionDataValue) {
        // The null check comes first, so isStringEmpty only sees non-null values.
        if (androidVersionDataValue == null || isStringEmpty(androidVersionDataValue)) {
            return geValue;
        } else {
            return androidVersionDataValue;
        }
    }

    /**
     * Only strings can count as empty, so a device Boolean.FALSE, a 0 or an empty list is treated
     * as set and replaces the general value.
     */
    private <T> boolean isStringEmpty(T androidVersionDataValue) {
        return (androidVersionDataValue instanceof String) ? Strings.isNullOrEmpty((String) androidVersionDataValue) : false;
    }

    //Properties

    public String getUrlAnimationFile() throws ApiException {
        // Each getter below first loads the stored copy, which throws GENERAL_CONFIG_NOT_AVAILABLE
        // when none exists, then merges one key from the general and device sections.
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlAnimationFile(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlAnimationFile());
    }

    public String getBugReportDestinationEmail() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getBugReportDestinationEmail(), getPlatformAndDeviceVersionData(generalConfigResponse).getBugReportDestinationEmail());
    }

    public String getBugReportObj() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getBugReportObj(), getPlatformAndDeviceVersionData(generalConfigResponse).getBugReportObj());
    }

    public String getConfigPushRatingObj() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigPushRatingObj(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigPushRatingObj());
    }

    public String getConfigPushRatingDst() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigPushRatingDst(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigPushRatingDst());
    }

    public boolean isFeaturePushRating() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // For a boolean key the same rule holds: a device value of false overrides a general value
        // of true, because only null and empty strings fall back.
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().isFeaturePushRating(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeaturePushRating());
    }

    public String getWordingAuthLive() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingAuthLive(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingAuthLive());
    }

    public String getUrlImageEpg() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlImageEpg(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlImageEpg());
    }

    public String getUrlImageEpgDefault() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlImageEpgDefault(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlImageEpgDefault());
    }

    public int getBandwidthThrottlingKbps() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getBandwidthThrottlingKbps(), getPlatformAndDeviceVersionData(generalConfigResponse).getBandwidthThrottlingKbps());
    }

    public List<String> getAuthorizedCountries() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // A device list replaces the general list even when it is empty, because only strings are
        // checked for emptiness.
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getAuthorizedCountries(), getPlatformAndDeviceVersionData(generalConfigResponse).getAuthorizedCountries());
    }

    public String getUrlMdrmlicenseItf() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlMdrmlicenseItf(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlMdrmlicenseItf());
    }

    public String getUrlMdrmdmsItf() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlMdrmdmsItf(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlMdrmdmsItf());
    }

    public String getUrlMdrmsoItf() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlMdrmsoItf(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlMdrmsoItf());
    }

    public String getUrlAuthentForgottenFixe() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlAuthentForgottenFixe(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlAuthentForgottenFixe());
    }

    public String getUrlAuthentForgottenMobile() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlAuthentForgottenMobile(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlAuthentForgottenMobile());
    }

    public int getDrmTimeExpiration() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getDrmTimeExpiration(), getPlatformAndDeviceVersionData(generalConfigResponse).getDrmTimeExpiration());
    }

    public int getLeankrPercent() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getLeankrPercent(), getPlatformAndDeviceVersionData(generalConfigResponse).getLeankrPercent());
    }

    public boolean isFeatureNotificationAnonymous() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().isFeatureNotificationAnonymous(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureNotificationAnonymous());
    }

    public String getUrlProfileItf() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlProfileItf(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlProfileItf());
    }

    public String getUrlRadio() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlRadio(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlRadio());
    }

    public String getUrlCatchUp() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // Reads the urlReplayJson key from both sections.
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlReplayJson(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlReplayJson());
    }

    public String getUrlReplayApiLeankr() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlReplayApiLeankr(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlReplayApiLeankr());
    }

    /**
     * Never throws: a missing stored configuration or any other failure is logged and yields
     * false.
     */
    public boolean getFeaturePlayerAnalytics() {
        boolean bool = false;
        try {
            GeneralConfigResponse generalConfigResponse = getCachedConfig();
            // The guard ensures the merged value is non-null before it is assigned to a boolean,
            // since the merge returns null only when both sides are null; with neither set the
            // result stays false.
            if (generalConfigResponse.getGeneralConfiguration().getFeaturePlayerAnalytics() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getFeaturePlayerAnalytics() != null) {
                bool = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeaturePlayerAnalytics(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeaturePlayerAnalytics());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return bool;
    }

    /**
     * Same contract as getFeaturePlayerAnalytics: false when neither section sets the key or when
     * anything fails.
     */
    public boolean getFeatureReplayAuthRestriction() {
        boolean bool = false;
        try {
            GeneralConfigResponse generalConfigResponse = getCachedConfig();
            if (generalConfigResponse.getGeneralConfiguration().getFeatureReplayAuthRestriction() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureReplayAuthRestriction() != null) {
                bool = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeatureReplayAuthRestriction(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureReplayAuthRestriction());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return bool;
    }

    /**
     * Although it declares ApiException, every exception, including a missing stored
     * configuration, is caught below and gives false.
     */
    public boolean getFeatureFaq() throws ApiException {
        boolean bool = false;
        try {
            GeneralConfigResponse generalConfigResponse = getCachedConfig();
            bool = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeatureFaq(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureFaq());
        } catch (Exception e) {
            Logger.error(e);
        }
        return bool;
    }

    public String getUrlEpg() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlEpg(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlEpg());
    }

    public String getUrlEpgJson() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlEpgJson(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlEpgJson());
    }

    public String getUrlMdrmpdsItf() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlMdrmpdsItf(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlMdrmpdsItf());
    }

    public String getUrlLiveLimitdeviceMobile() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlLiveLimitdeviceMobile(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlLiveLimitdeviceMobile());
    }

    public String getUrlFaq() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlFaq(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlFaq());
    }

    public String getUrlLiveLimitdeviceFixe() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlLiveLimitdeviceFixe(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlLiveLimitdeviceFixe());
    }

    public boolean isPassTrough() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().isPassTrough(), getPlatformAndDeviceVersionData(generalConfigResponse).getPassTrough());
    }

    public boolean isFeatureCastdrm() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().isFeatureCastdrm(), getPlatformAndDeviceVersionData(generalConfigResponse).isFeatureCastdrm());
    }

    public boolean isFeatureAuthorizeDrmRoot() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeatureAuthorizeDrmRoot(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureAuthorizeDrmRoot());
    }

    public boolean isFeatureStartover() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // Boolean.TRUE.equals maps a null merge result to false; for example general true with
        // device null gives true, while general true with device false gives false.
        return Boolean.TRUE.equals(getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeatureStartover(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureStartover()));
    }

    /**
     * Unlike most feature flags here, this one defaults to true when neither section sets the key,
     * but still throws when no configuration is stored.
     */
    public boolean getConfigLiveReadingStep() throws ApiException {
        boolean bool = true;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // Same non-null guard as the other flags, so the merged value is only read when at least
        // one section provides it.
        if (generalConfigResponse.getGeneralConfiguration().getConfigLiveReadingStep() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getConfigLiveReadingStep() != null) {
            bool = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigLiveReadingStep(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigLiveReadingStep());
        }
        return bool;
    }

    /**
     * Defaults to true like getConfigLiveReadingStep, and throws when no configuration is stored.
     */
    public boolean getConfigLiveReadingBar() throws ApiException {
        boolean bool = true;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        if (generalConfigResponse.getGeneralConfiguration().getConfigLiveReadingBar() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getConfigLiveReadingBar() != null) {
            bool = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigLiveReadingBar(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigLiveReadingBar());
        }
        return bool;
    }

    public String getUrlBboxStreamBase() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlBboxStreamBase(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlBboxStreamBase());
    }

    public String getUrlLiveoffersMobile() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlLiveoffersMobile(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlLiveoffersMobile());
    }

    public String getUrlLiveoffersFixe() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlLiveoffersFixe(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlLiveoffersFixe());
    }

    public String getWordingSoChannelEventNotAllowed() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingSoChannelEventNotAllowed(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingSoChannelEventNotAllowed());
    }

    public String getWordingSoDurationNotReached() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingSoDurationNotReached(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingSoDurationNotReached());
    }

    public String getWordingSoChannelNotAllowed() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingSoChannelNotAllowed(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingSoChannelNotAllowed());
    }

    public String getWordingStartoverEventNotFound() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingStartoverEventNotFound(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingStartoverEventNotFound());
    }

    public String getWordingStartOverEnd() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getWordingStartOverEnd(), getPlatformAndDeviceVersionData(generalConfigResponse).getWordingStartOverEnd());
    }

    public int getConfigSoMinDuration() throws ApiException {
        // Starts at DEFAULT_SO_MIN_DURATION_MINUTES (0) and keeps it if the merge below fails.
        int soMinDuration = GeneralConfigurationService.DEFAULT_SO_MIN_DURATION_MINUTES;
        // Loaded outside the try, so a missing stored configuration still reaches the caller as
        // ApiException instead of becoming 0.
        GeneralConfigResponse generalConfigResponse = getCachedConfig();

        try {
            // Any exception raised while merging or assigning to the int is caught below, and the
            // method then returns 0.
            soMinDuration = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigSoMinDuration(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigSoMinDuration());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return soMinDuration;
    }

    public String getUrlNtp() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlNtp(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlNtp());
    }

    public String getUrlLiveoffersDefault() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        return getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getUrlLiveoffersDefault(), getPlatformAndDeviceVersionData(generalConfigResponse).getUrlLiveoffersDefault());
    }

    /**
     * False when neither source sets the value.
     */
    public Boolean isFeatureLangsSubtitles() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        // Always returns Boolean.TRUE or Boolean.FALSE, never null, despite the wrapper return
        // type.
        return Boolean.TRUE.equals(getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getFeatureLangsSubtitles(), getPlatformAndDeviceVersionData(generalConfigResponse).getFeatureLangsSubtitles()));
    }

    public int getConfigEpgDepth() throws ApiException {
        // Defaults to MAX_NUMBER_OF_DAYS; for example general 10 with device null gives 10, and
        // neither set gives 7.
        int nbdays = MAX_NUMBER_OF_DAYS;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        if (generalConfigResponse.getGeneralConfiguration().getConfigEpgDepth() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getConfigEpgDepth() != null) {
            nbdays = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigEpgDepth(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigEpgDepth());
        }
        return nbdays;
    }

    public List<EpgGenresEnrichment> getEpgGenresEnrichment() throws ApiException {
        // Stays null when neither section sets the key; callers must handle a null list.
        List<EpgGenresEnrichment> epgEnrichment = null;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        if (generalConfigResponse.getGeneralConfiguration().getEpgGenresEnrichment() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getEpgGenresEnrichment() != null) {
            epgEnrichment = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getEpgGenresEnrichment(), getPlatformAndDeviceVersionData(generalConfigResponse).getEpgGenresEnrichment());
        }
        return epgEnrichment;
    }

    public Integer getConfigRateShaping() throws ApiException {
        // Null when neither section sets a rate-shaping value, so callers can tell that no value
        // is set from a real number.
        Integer configRateShaping = null;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        if (generalConfigResponse.getGeneralConfiguration().getConfigRateShaping() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getConfigRateShaping() != null) {
            configRateShaping = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigRateShaping(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigRateShaping());
        }
        return configRateShaping;
    }

    public Integer getConfigMaxRate() throws ApiException {
        // Null when neither section sets a maximum rate, following the same rule as
        // getConfigRateShaping.
        Integer configMaxRate = null;
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        if (generalConfigResponse.getGeneralConfiguration().getConfigMaxRate() != null || getPlatformAndDeviceVersionData(generalConfigResponse).getConfigMaxRate() != null) {
            configMaxRate = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigMaxRate(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigMaxRate());
        }
        return configMaxRate;
    }

    public List<FilterDataResponse> getConfigMainFilters() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        List<FilterDataResponse> filters = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigMainFilters(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigMainFilters());
        // Null becomes an empty list, so callers can iterate without a null check;
        // Collections.emptyList cannot be modified.
        return filters != null ? filters : Collections.emptyList();
    }

    public List<FilterDataResponse> getConfigEpgFilters() throws ApiException {
        GeneralConfigResponse generalConfigResponse = getCachedConfig();
        List<FilterDataResponse> filters = getConfigValueOrOverridden(generalConfigResponse.getGeneralConfiguration().getConfigEpgFilters(), getPlatformAndDeviceVersionData(generalConfigResponse).getConfigEpgFilters());
        // Same null-to-empty rule as getConfigMainFilters; a device empty list still overrides the
        // general filters.
        return filters != null ? filters : Collections.emptyList();
    }

    public boolean getFeatureAnalytics() {
        // getConfigValueOrDefault returns false on any failure, and Boolean.TRUE.equals turns a
        // null or false result into false.
        return Boolean.TRUE.equals(getConfigValueOrDefault(GeneralConfiguration::getFeatureAnalytics, VersionData::getFeatureAnalytics, false));
    }

    public boolean getFeaturePlayerAnalyticsReplay() {
        return Boolean.TRUE.equals(getConfigValueOrDefault(GeneralConfiguration::getFeaturePlayerAnalyticsReplay, VersionData::getFeaturePlayerAnalyticsReplay, false));
    }

    public boolean getFeatureFreewheel() {
        return Boolean.TRUE.equals(getConfigValueOrDefault(GeneralConfiguration::getFeatureFreewheel, VersionData::getFeatureFreewheel, false));
    }

    public boolean getFeatureEstat() {
        return Boolean.TRUE.equals(getConfigValueOrDefault(GeneralConfiguration::getFeatureEstat, VersionData::getFeatureEstat, false));
    }

    public List<EstatActiveChannelsResponse> getConfigEstatActiveChannels() {
        // Falls back to the list from GeneralConfigurationDefaultData when neither section sets
        // channels or no configuration is stored.
        return getConfigValueOrDefault(GeneralConfiguration::getConfigEstatActiveChannels, VersionData::getConfigEstatActiveChannels, GeneralConfigurationDefaultData.Companion.getDefaultEstatActiveChannels());
    }

    public String getUrlBkaAnalyticsCloud() {
        // The default is null, so this getter returns null when no address is configured or
        // nothing is stored.
        return getConfigValueOrDefault(GeneralConfiguration::getUrlBkaAnalyticsCloud, VersionData::getUrlBkaAnalyticsCloud, null);
    }

    public String getWordingStartoverEventPassed() {
        // The default is an empty string; the default is used only when the merged value is null,
        // so an empty general string is returned as it is.
        return getConfigValueOrDefault(GeneralConfiguration::getWordingStartoverEventPassed, VersionData::getWordingStartoverEventPassed, "");
    }

    public String getWordingConsentDmpShortbody() {
        // Same rule as getWordingStartoverEventPassed: an empty string when the key is absent or
        // no configuration is stored.
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentDmpShortbody, VersionData::getWordingConsentDmpShortbody, "");
    }

    public String getWordingConsentDmpLongbody() {
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentDmpLongbody, VersionData::getWordingConsentDmpLongbody, "");
    }

    public String getWordingConsentAdShortbody() {
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentAdShortbody, VersionData::getWordingConsentAdShortbody, "");
    }

    public String getWordingConsentAdLongbody() {
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentAdLongbody, VersionData::getWordingConsentAdLongbody, "");
    }

    public String getWordingConsentEstatShortbody() {
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentEstatShortbody, VersionData::getWordingConsentEstatShortbody, "");
    }

    public String getWordingConsentEstatLongbody() {
        return getConfigValueOrDefault(GeneralConfiguration::getWordingConsentEstatLongbody, VersionData::getWordingConsentEstatLongbody, "");
    }

    /**
     * The merged value of a newer key, or the default when the configuration lacks it or is not
     * there at all.
     */
    private <T> T getConfigValueOrDefault(Function<GeneralConfiguration, T> generalValue, Function<VersionData, T> deviceValue, T defaultValue) {
        // Every exception, including GENERAL_CONFIG_NOT_AVAILABLE from getCachedConfig, is caught
        // below, so getters built on this method never throw.
        try {
            GeneralConfigResponse generalConfigResponse = getCachedConfig();
            // The two Guava functions pick the same key from each section; the device function may
            // receive the empty VersionData built when the Android block is missing.
            T value = getConfigValueOrOverridden(generalValue.apply(generalConfigResponse.getGeneralConfiguration()), deviceValue.apply(getPlatformAndDeviceVersionData(generalConfigResponse)));
            // The default only replaces a null merge result, which happens when both sections
            // leave the key null, or the device value is null or empty and the general one is
            // null.
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            // The whole exception is logged before the default is returned, so failures stay
            // visible in the logs.
            Logger.error(e);
            return defaultValue;
        }
    }
}
