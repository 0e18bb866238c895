/*
 * Holds the general application configuration parsed from a JSON document, with one final field
 * per key and each key bound to its field by the Gson SerializedName annotation above it.
 * Instances come from Gson deserialization or from the Lombok-generated builder, because the
 * all-arguments constructor is package-private. Lombok also generates one getter per field and no
 * setters, so an instance is never changed through this class's own members. When a key is absent,
 * primitive fields default to false or zero, while boxed and reference fields default to null.
 */
package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Lombok names getters of primitive boolean fields with an is prefix, as in isFeaturePushRating or
 * isPassTrough, and all other fields with get, as in getFeatureStartover. Switching a field
 * between boolean and Boolean therefore renames its getter for every caller. The builder's build()
 * passes every field to the constructor in declaration order, and any field left unset on the
 * builder becomes null, false or zero.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class GeneralConfiguration {

    /**
     * Version values are kept as raw strings; nothing in this class parses or compares them.
     */
    @SerializedName("version_major")
    private final String versionMajor;
    @SerializedName("version_minor")
    private final String versionMinor;
    @SerializedName("version_os_minimum")
    private final String versionOsMinimum;
    /**
     * Primitive flags cannot tell a missing key from an explicit false, because both leave the
     * field false.
     */
    @SerializedName("feature_push_rating")
    private final boolean featurePushRating;
    /**
     * The JSON binding comes only from the annotation string, not from the field name. Renaming
     * the field changes only the getter, but editing the key string makes Gson skip the incoming
     * key and leave the field false.
     */
    @SerializedName("feature_notification_anonym")
    private final boolean featureNotificationAnonymous;
    @SerializedName("feature_leankr")
    private final boolean featureLeankr;
    /**
     * The key string must match the incoming JSON character for character; the field and its
     * getter, isPassTrough, keep their own spelling independently of it.
     */
    @SerializedName("feature_cdn_passtrough")
    private final boolean passTrough;
    /**
     * Boxed Boolean flags have three states: true, false, or null when the key is missing.
     * Unboxing a null one into a boolean condition throws NullPointerException, so callers must
     * check for null first.
     */
    @SerializedName("feature_authorize_drm_root")
    private final Boolean featureAuthorizeDrmRoot;
    @SerializedName("feature_startover")
    private final Boolean featureStartover;
    @SerializedName("feature_castdrm")
    private final boolean featureCastdrm;
    @SerializedName("config_live_reading_step")
    private final Boolean configLiveReadingStep;
    @SerializedName("config_live_reading_bar")
    private final Boolean configLiveReadingBar;
    /**
     * Because this is a primitive int, it reads as 0 when the key is absent, which cannot be told
     * apart from a delivered 0.
     */
    @SerializedName("config_drm_time_expiration")
    private final int drmTimeExpiration;
    @SerializedName("config_default_fixe_login")
    private final String defaultFixeLogin;
    @SerializedName("config_default_mobile_login")
    private final String defaultMobileLogin;
    @SerializedName("config_leankr_percent")
    private final int leankrPercent;
    /**
     * Unlike the int settings around it, this Integer is null when absent, and unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName("config_startover_min_duration")
    private final Integer configSoMinDuration;
    @SerializedName("wording_startover_event_not_found")
    private final String wordingStartoverEventNotFound;
    @SerializedName("config_leankr_live_bonus_refresh_frequency")
    private final int leankrLiveBonusRefreshFrequency;
    @SerializedName("config_leankr_live_display_frequency")
    private final int leankrLiveDisplayFrequency;
    @SerializedName("config_leankr_live_display_duration")
    private final int leankrLiveDisplayDuration;
    @SerializedName("config_leankr_min_delay_before_notif")
    private final int leankrMinDelayBeforeNotification;
    @SerializedName("config_bug_report_dst")
    private final String bugReportDestinationEmail;
    @SerializedName("config_bug_report_obj")
    private final String bugReportObj;
    /**
     * The key names the unit, so this value is read as kilobits per second; a missing key gives 0.
     */
    @SerializedName("config_bandwidth_throttling_in_kbps")
    private final int bandwidthThrottlingKbps;
    @SerializedName("config_bandwidth_throttling_profil")
    private final String bandwidthThrottlingProfil;
    @SerializedName("wording_so_channel_event_not_allowed")
    private final String wordingSoChannelEventNotAllowed;
    @SerializedName("wording_so_duration_not_reached")
    private final String wordingSoDurationNotReached;
    @SerializedName("wording_so_channel_not_allowed")
    private final String wordingSoChannelNotAllowed;
    @SerializedName("wording_startover_end")
    private final String wordingStartOverEnd;
    /**
     * String lists are null when the key is missing and empty when the JSON holds an empty array,
     * so callers must handle both cases.
     */
    @SerializedName("config_epg_categories")
    private final List<String> epgCategories;
    @SerializedName("config_authorized_countries")
    private final List<String> authorizedCountries;
    @SerializedName("url_animation_file")
    private final String urlAnimationFile;
    @SerializedName("url_epg")
    private final String urlEpg;
    @SerializedName("url_epg_json")
    private final String urlEpgJson;
    @SerializedName("url_ntp")
    private final String urlNtp;
    @SerializedName("url_image_epg")
    private final String urlImageEpg;
    @SerializedName("url_image_epg_default")
    private final String urlImageEpgDefault;
    @SerializedName("url_catch_up")
    private final String urlCatchUp;
    @SerializedName("url_replay_api_leankr")
    private final String urlReplayApiLeankr;
    @SerializedName("url_replay_json")
    private final String urlReplayJson;
    @SerializedName("url_radio")
    private final String urlRadio;
    @SerializedName("url_api_leankr")
    private final String urlApiLeankr;
    @SerializedName("url_rpvr_itf")
    private final String urlRpvrItf;
    @SerializedName("url_mdrmpds_itf")
    private final String urlMdrmpdsItf;
    @SerializedName("url_mdrmdms_itf")
    private final String urlMdrmdmsItf;
    @SerializedName("url_mdrmso_itf")
    private final String urlMdrmsoItf;
    @SerializedName("url_mdrmlicense_itf")
    private final String urlMdrmlicenseItf;
    @SerializedName("url_bbox_stream_base")
    private final String urlBboxStreamBase;
    @SerializedName("url_fps_certificate")
    private final String urlFpsCertificate;
    @SerializedName("url_authent_subscribe_info")
    private final String urlAuthentSubscribeInfo;
    @SerializedName("url_authent_forgotten_fixe")
    private final String urlAuthentForgottenFixe;
    @SerializedName("url_authent_forgotten_mobile")
    private final String urlAuthentForgottenMobile;
    @SerializedName("url_liveoffers_fixe")
    private final String urlLiveoffersFixe;
    @SerializedName("url_liveoffers_mobile")
    private final String urlLiveoffersMobile;
    @SerializedName("url_liveoffers_default")
    private final String urlLiveoffersDefault;
    @SerializedName("url_liveoffers_image_fixe")
    private final String urlLiveoffersImageFixe;
    @SerializedName("url_liveoffers_image_mobile")
    private final String urlLiveoffersImageMobile;
    @SerializedName("url_liveoffers_image_default")
    private final String urlLiveoffersImageDefault;
    @SerializedName("url_live_limitdevice_default")
    private final String urlLiveLimitdeviceDefault;
    @SerializedName("url_live_limitdevice_fixe")
    private final String urlLiveLimitdeviceFixe;
    @SerializedName("url_live_limitdevice_mobile")
    private final String urlLiveLimitdeviceMobile;
    @SerializedName("url_update")
    private final String urlUpdate;
    @SerializedName("url_assistance")
    private final String urlAssistance;
    @SerializedName("url_faq")
    private final String urlFaq;
    @SerializedName("wording_couv_gsm")
    private final String wordingCouvGsm;
    @SerializedName("wording_roaming_gsm")
    private final String wordingRoamingGsm;
    @SerializedName("wording_minor_update_popup")
    private final String wordingMinorUpdatePopup;
    @SerializedName("wording_major_update_popup")
    private final String wordingMajorUpdatePopup;
    @SerializedName("wording_auth_live")
    private final String wordingAuthLive;
    @SerializedName("wording_service_indispo")
    private final String wordingServiceIndispo;
    @SerializedName("wording_account_login_error")
    private final String wordingAccountLoginError;
    @SerializedName("wording_account_suspended")
    private final String wordingAccountSuspended;
    @SerializedName("wording_account_oauth_limit")
    private final String wordingAccountOauthLimit;
    @SerializedName("wording_account_unsubscribed")
    private final String wordingAccountUnsubscribed;
    @SerializedName("url_profile_itf")
    private final String urlProfileItf;
    @SerializedName("config_push_rating_dst")
    private final String configPushRatingDst;
    @SerializedName("config_push_rating_obj")
    private final String configPushRatingObj;
    @SerializedName("feature_player_analytics")
    private final Boolean featurePlayerAnalytics;
    @SerializedName("feature_replay_auth_restriction")
    private final Boolean featureReplayAuthRestriction;
    @SerializedName("feature_faq")
    private final Boolean featureFaq;
    @SerializedName("feature_langs_subtitles")
    private final Boolean featureLangsSubtitles;
    /**
     * The boxed Integer settings here stay null when their keys are missing, unlike the primitive
     * int settings declared earlier.
     */
    @SerializedName("config_epg_depth")
    private final Integer configEpgDepth;
    @SerializedName("config_rate_shaping")
    private final Integer configRateShaping;
    @SerializedName("config_max_rate")
    private final Integer configMaxRate;
    /**
     * Gson builds each element from one JSON array entry, using the list's declared element type
     * read from the field's generic signature.
     */
    @SerializedName("config_epg_genres_enrichment")
    private final List<EpgGenresEnrichment> epgGenresEnrichment;
    /**
     * The main and EPG filter lists share one element type but are read from separate keys, so
     * each can be present, empty or null on its own.
     */
    @SerializedName("config_main_filters")
    private final List<FilterDataResponse> configMainFilters;
    @SerializedName("config_epg_filters")
    private final List<FilterDataResponse> configEpgFilters;
    @SerializedName("feature_analytics")
    private final Boolean featureAnalytics;
    @SerializedName("feature_player_analytics_replay")
    private final Boolean featurePlayerAnalyticsReplay;
    @SerializedName("feature_freewheel")
    private final Boolean featureFreewheel;
    @SerializedName("feature_estat")
    private final Boolean featureEstat;
    /**
     * Each array entry becomes one EstatActiveChannelsResponse; the list is null when the key is
     * missing.
     */
    @SerializedName("config_estat_active_channels")
    private final List<EstatActiveChannelsResponse> configEstatActiveChannels;
    @SerializedName("url_bka_analytics_cloud")
    private final String urlBkaAnalyticsCloud;
    @SerializedName("wording_startover_event_passed")
    private final String wordingStartoverEventPassed;
    @SerializedName("wording_consent_dmp_shortbody")
    private final String wordingConsentDmpShortbody;
    @SerializedName("wording_consent_dmp_longbody")
    private final String wordingConsentDmpLongbody;
    @SerializedName("wording_consent_ad_shortbody")
    private final String wordingConsentAdShortbody;
    @SerializedName("wording_consent_ad_longbody")
    private final String wordingConsentAdLongbody;
    @SerializedName("wording_consent_estat_shortbody")
    private final String wordingConsentEstatShortbody;
    /**
     * This is the last constructor argument. Adding, removing or reordering fields changes the
     * positional signature of the package-private constructor, and any same-package code that
     * calls it directly must change with it; builder callers are unaffected.
     */
    @SerializedName("wording_consent_estat_longbody")
    private final String wordingConsentEstatLongbody;
}
