/*
 * Holds one snapshot of remote app configuration decoded from JSON: version numbers, feature
 * switches, tuning numbers, service URLs and user-facing message texts. Each field is bound to its
 * JSON key by @SerializedName, so Gson fills it by reflection even where the Java name differs
 * from the key, and it ignores keys that have no matching field. Lombok generates a getter per
 * field and a builder; with the constructor package-private, code outside this package creates
 * instances through the builder. No field is ever reassigned after construction, and any key
 * absent from the JSON or left unset on the builder leaves its field null, except the single
 * primitive boolean, which becomes false.
 */
package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * The generated constructor takes every field in declaration order, so moving or inserting a field
 * changes its parameter list for any caller inside this package.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class VersionData {

    /**
     * Versions stay as the raw strings received, so any comparison with the installed version is
     * up to the caller; compared as text, "10" orders before "9".
     */
    @SerializedName(value = "version_major")
    private final String versionMajor;
    @SerializedName(value = "version_minor")
    private final String versionMinor;
    @SerializedName(value = "version_os_minimum")
    private final String versionOsMinimum;
    /**
     * Boxed Boolean flags have three states: true, false, or null when the key is missing, and
     * unboxing a null into a boolean throws NullPointerException, so a reader has to pick a
     * default.
     */
    @SerializedName(value = "feature_push_rating")
    private final Boolean featurePushRating;
    @SerializedName(value = "feature_notification_anonym")
    private final Boolean featureNotificationAnonymous;
    @SerializedName(value = "feature_leankr")
    private final Boolean featureLeankr;
    /**
     * The field is named passTrough, so its getter is getPassTrough() even though the key mentions
     * the CDN.
     */
    @SerializedName(value = "feature_cdn_passtrough")
    private final Boolean passTrough;
    /**
     * Unlike the other flags this is a primitive, so a missing key reads as false and can't be
     * told apart from an explicit false; Lombok names its getter isFeatureCastdrm() rather than
     * getFeatureCastdrm().
     */
    @SerializedName(value = "feature_castdrm")
    private final boolean featureCastdrm;
    @SerializedName(value = "feature_authorize_drm_root")
    private final Boolean featureAuthorizeDrmRoot;
    @SerializedName(value = "feature_startover")
    private final Boolean featureStartover;
    @SerializedName(value = "config_live_reading_step")
    private final Boolean configLiveReadingStep;
    @SerializedName(value = "config_live_reading_bar")
    private final Boolean configLiveReadingBar;
    /**
     * Integer settings are null when missing; Gson rejects a value such as 12.5, or one beyond int
     * range such as 3000000000, by failing the whole parse rather than truncating it.
     */
    @SerializedName(value = "config_drm_time_expiration")
    private final Integer drmTimeExpiration;
    @SerializedName(value = "config_default_fixe_login")
    private final String defaultFixeLogin;
    @SerializedName(value = "config_default_mobile_login")
    private final String defaultMobileLogin;
    @SerializedName(value = "config_leankr_percent")
    private final Integer leankrPercent;
    @SerializedName(value = "config_startover_min_duration")
    private final Integer configSoMinDuration;
    @SerializedName(value = "config_leankr_live_bonus_refresh_frequency")
    private final Integer leankrLiveBonusRefreshFrequency;
    @SerializedName(value = "config_leankr_live_display_frequency")
    private final Integer leankrLiveDisplayFrequency;
    @SerializedName(value = "config_leankr_live_display_duration")
    private final Integer leankrLiveDisplayDuration;
    @SerializedName(value = "config_leankr_min_delay_before_notif")
    private final Integer leankrMinDelayBeforeNotification;
    @SerializedName(value = "config_bug_report_dst")
    private final String bugReportDestinationEmail;
    @SerializedName(value = "config_bug_report_obj")
    private final String bugReportObj;
    /**
     * The unit comes from the key, kilobits per second, so a value of 2000 means 2000 kbps.
     */
    @SerializedName(value = "config_bandwidth_throttling_in_kbps")
    private final Integer bandwidthThrottlingKbps;
    @SerializedName(value = "config_bandwidth_throttling_profil")
    private final String bandwidthThrottlingProfil;
    @SerializedName(value = "wording_so_channel_event_not_allowed")
    private final String wordingSoChannelEventNotAllowed;
    @SerializedName(value = "wording_so_duration_not_reached")
    private final String wordingSoDurationNotReached;
    @SerializedName(value = "wording_so_channel_not_allowed")
    private final String wordingSoChannelNotAllowed;
    /**
     * Gson reads a JSON array of strings here; a missing key or JSON null leaves the list null
     * rather than empty, so iterate only after a null check.
     */
    @SerializedName(value = "config_epg_categories")
    private final List<String> epgCategories;
    @SerializedName(value = "config_authorized_countries")
    private final List<String> authorizedCountries;
    /**
     * URLs are kept as plain strings and are neither parsed nor checked here, so a malformed one
     * only surfaces where it is used.
     */
    @SerializedName(value = "url_animation_file")
    private final String urlAnimationFile;
    @SerializedName(value = "url_epg")
    private final String urlEpg;
    @SerializedName(value = "url_epg_json")
    private final String urlEpgJson;
    @SerializedName(value = "url_ntp")
    private final String urlNtp;
    @SerializedName(value = "url_image_epg")
    private final String urlImageEpg;
    @SerializedName(value = "url_image_epg_default")
    private final String urlImageEpgDefault;
    @SerializedName(value = "url_catch_up")
    private final String urlCatchUp;
    @SerializedName(value = "url_replay_api_leankr")
    private final String urlReplayApiLeankr;
    @SerializedName(value = "url_replay_json")
    private final String urlReplayJson;
    @SerializedName(value = "url_radio")
    private final String urlRadio;
    @SerializedName(value = "url_api_leankr")
    private final String urlApiLeankr;
    @SerializedName(value = "url_rpvr_itf")
    private final String urlRpvrItf;
    @SerializedName(value = "url_mdrmpds_itf")
    private final String urlMdrmpdsItf;
    @SerializedName(value = "url_mdrmdms_itf")
    private final String urlMdrmdmsItf;
    @SerializedName(value = "url_mdrmso_itf")
    private final String urlMdrmsoItf;
    @SerializedName(value = "url_mdrmlicense_itf")
    private final String urlMdrmlicenseItf;
    @SerializedName(value = "url_bbox_stream_base")
    private final String urlBboxStreamBase;
    @SerializedName(value = "url_fps_certificate")
    private final String urlFpsCertificate;
    @SerializedName(value = "url_authent_subscribe_info")
    private final String urlAuthentSubscribeInfo;
    @SerializedName(value = "url_authent_forgotten_fixe")
    private final String urlAuthentForgottenFixe;
    @SerializedName(value = "url_authent_forgotten_mobile")
    private final String urlAuthentForgottenMobile;
    @SerializedName(value = "url_liveoffers_fixe")
    private final String urlLiveoffersFixe;
    @SerializedName(value = "url_liveoffers_mobile")
    private final String urlLiveoffersMobile;
    @SerializedName(value = "url_liveoffers_default")
    private final String urlLiveoffersDefault;
    @SerializedName(value = "url_liveoffers_image_fixe")
    private final String urlLiveoffersImageFixe;
    @SerializedName(value = "url_liveoffers_image_mobile")
    private final String urlLiveoffersImageMobile;
    @SerializedName(value = "url_liveoffers_image_default")
    private final String urlLiveoffersImageDefault;
    /**
     * Like the live-offer URLs above, this group has separate default, fixe and mobile variants;
     * choosing between them is left to the reader of these values.
     */
    @SerializedName(value = "url_live_limitdevice_default")
    private final String urlLiveLimitdeviceDefault;
    @SerializedName(value = "url_live_limitdevice_fixe")
    private final String urlLiveLimitdeviceFixe;
    @SerializedName(value = "url_live_limitdevice_mobile")
    private final String urlLiveLimitdeviceMobile;
    @SerializedName(value = "url_update")
    private final String urlUpdate;
    @SerializedName(value = "url_assistance")
    private final String urlAssistance;
    @SerializedName(value = "url_faq")
    private final String urlFaq;
    /**
     * Wording fields carry display text exactly as received; no formatting or substitution is
     * applied in this class.
     */
    @SerializedName(value = "wording_couv_gsm")
    private final String wordingCouvGsm;
    @SerializedName(value = "wording_roaming_gsm")
    private final String wordingRoamingGsm;
    @SerializedName(value = "wording_minor_update_popup")
    private final String wordingMinorUpdatePopup;
    @SerializedName(value = "wording_major_update_popup")
    private final String wordingMajorUpdatePopup;
    @SerializedName(value = "wording_auth_live")
    private final String wordingAuthLive;
    @SerializedName(value = "wording_startover_event_not_found")
    private final String wordingStartoverEventNotFound;
    @SerializedName(value = "wording_startover_end")
    private final String wordingStartOverEnd;
    @SerializedName(value = "wording_service_indispo")
    private final String wordingServiceIndispo;
    @SerializedName(value = "wording_account_login_error")
    private final String wordingAccountLoginError;
    @SerializedName(value = "wording_account_suspended")
    private final String wordingAccountSuspended;
    @SerializedName(value = "wording_account_oauth_limit")
    private final String wordingAccountOauthLimit;
    @SerializedName(value = "wording_account_unsubscribed")
    private final String wordingAccountUnsubscribed;
    @SerializedName(value = "url_profile_itf")
    private final String urlProfileItf;
    @SerializedName(value = "config_push_rating_dst")
    private final String configPushRatingDst;
    @SerializedName(value = "config_push_rating_obj")
    private final String configPushRatingObj;
    /**
     * Added flags follow the same boxed pattern, so null again means the key was not sent.
     */
    @SerializedName(value = "feature_langs_subtitles")
    private final Boolean featureLangsSubtitles;
    @SerializedName(value = "config_epg_depth")
    private final Integer configEpgDepth;
    @SerializedName(value = "config_rate_shaping")
    private final Integer configRateShaping;
    @SerializedName(value = "config_max_rate")
    private final Integer configMaxRate;
    @SerializedName(value = "feature_player_analytics")
    private final Boolean featurePlayerAnalytics;
    @SerializedName(value = "feature_replay_auth_restriction")
    private final Boolean featureReplayAuthRestriction;
    @SerializedName(value = "feature_faq")
    private final Boolean featureFaq;
    /**
     * Gson takes the element type from the field's generic declaration and maps each JSON object
     * onto EpgGenresEnrichment through that class's own bindings.
     */
    @SerializedName(value = "config_epg_genres_enrichment")
    private final List<EpgGenresEnrichment> epgGenresEnrichment;
    /**
     * Main and EPG filters share the FilterDataResponse element type but come from two separate
     * keys, so either list can be null while the other is filled.
     */
    @SerializedName(value = "config_main_filters")
    private final List<FilterDataResponse> configMainFilters;
    @SerializedName(value = "config_epg_filters")
    private final List<FilterDataResponse> configEpgFilters;
    @SerializedName(value = "feature_analytics")
    private final Boolean featureAnalytics;
    @SerializedName(value = "feature_player_analytics_replay")
    private final Boolean featurePlayerAnalyticsReplay;
    @SerializedName(value = "feature_freewheel")
    private final Boolean featureFreewheel;
    @SerializedName(value = "feature_estat")
    private final Boolean featureEstat;
    /**
     * Each element is decoded into EstatActiveChannelsResponse; a missing key leaves the whole
     * list null.
     */
    @SerializedName(value = "config_estat_active_channels")
    private final List<EstatActiveChannelsResponse> configEstatActiveChannels;
    @SerializedName(value = "url_bka_analytics_cloud")
    private final String urlBkaAnalyticsCloud;
    @SerializedName(value = "wording_startover_event_passed")
    private final String wordingStartoverEventPassed;
    /**
     * Consent texts come in short and long body pairs, one pair per consent kind; each string is
     * independent and may be null on its own.
     */
    @SerializedName(value = "wording_consent_dmp_shortbody")
    private final String wordingConsentDmpShortbody;
    @SerializedName(value = "wording_consent_dmp_longbody")
    private final String wordingConsentDmpLongbody;
    @SerializedName(value = "wording_consent_ad_shortbody")
    private final String wordingConsentAdShortbody;
    @SerializedName(value = "wording_consent_ad_longbody")
    private final String wordingConsentAdLongbody;
    @SerializedName(value = "wording_consent_estat_shortbody")
    private final String wordingConsentEstatShortbody;
    @SerializedName(value = "wording_consent_estat_longbody")
    private final String wordingConsentEstatLongbody;
}
