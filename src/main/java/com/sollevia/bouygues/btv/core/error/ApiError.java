/*
 * Catalogues the error cases the app can report and, for each, the Android string resources for a
 * dialog's title, message and button. Each constant stores up to three resource ids through one of
 * four constructors. Any id left unset stays 0, and each getter swaps a 0 for a shared fallback
 * resource, so callers always get a usable id. Constants built with no arguments, such as
 * DEFAULT_ERROR, therefore show a generic title, an unknown-error message and the default button.
 */
package com.sollevia.bouygues.btv.core.error;

import android.support.annotation.StringRes;

import com.sollevia.bouygues.btv.R;

public enum ApiError {
    /**
     * Returned by GeneralApiErrorResponseResolver when no table entry matches; with no ids set,
     * all three getters return their fallbacks.
     */
    DEFAULT_ERROR,

    GENERAL_CONFIG_NOT_AVAILABLE(R.string.general_config_not_available),
    CANNOT_DOWNLOAD_EPG_DATA(R.string.cannot_download_epg),
    CANNOT_DOWNLOAD_RADIO_DATA(R.string.cannot_download_radio_data),
    /**
     * Shares its message resource with GENERAL_CONFIG_NOT_AVAILABLE, and its title and button also
     * fall back the same way, so the user sees both as one error.
     */
    ANIMATION_CONFIG_NOT_AVAILABLE(R.string.general_config_not_available),
    /**
     * Takes no resources, so title, message and button all come from the getter fallbacks.
     */
    LEANKR_CONFIG_NOT_AVAILABLE,

    //AUTH
    UNKNOWN_AUTH_MODE(R.string.unknown_auth_mode),
    /**
     * Stores the same unknown-error message that the fallback gives, so on screen it matches
     * DEFAULT_ERROR in title, message and button.
     */
    PFS_PROXY_CALL_INTERUPTED(R.string.unknown_error),
    DE_AUTH_FAILED(R.string.de_auth_failed),
    SERVICE_INDISPONSIBLE(R.string.service_indisponsible_rpl),
    /**
     * The two-argument form sets title and message; the button still falls back to the default
     * button.
     */
    WRONG_CREDENTIAL(R.string.error_title_error, R.string.error_message_wrong_credentals),
    WRONG_LOGIN(R.string.error_title_error, R.string.error_message_wrong_login),
    WRONG_LOGIN_NOT_VALID(R.string.error_title_error, R.string.error_message_mail_not_valid),
    WRONG_MOBILE_LOGIN(R.string.error_title_error, R.string.error_message_wrong_mobile_login),
    BAD_REQUEST(R.string.error_title_error, R.string.error_message_request_error2),
    TIMEOUT_ERROR(R.string.error_title_error, R.string.error_message_request_error3),
    GENERAL_ERROR(R.string.error_title_error, R.string.error_message_request_error4),
    XML2JSON_TRANSFO_ERROR(R.string.error_title_error, R.string.error_message_request_error5),
    MAX_QUEUED_REACHED_ERROR(R.string.error_title_error, R.string.error_message_request_error6),
    USER_AGENT_ERROR(R.string.error_title_error, R.string.error_message_request_error8),
    INVALID_REQUEST(R.string.error_title_error, R.string.error_message_request_error400),
    LIMIT_DEVICE(R.string.error_title_limit, R.string.error_message_request_error_limit),
    /**
     * Reuses USER_AGENT_ERROR's title and message, so the two look the same to the user.
     */
    MERGE_IDENTITY(R.string.error_title_error, R.string.error_message_request_error8),
    INVALID_PASSWORD(R.string.error_title_incorrect, R.string.error_message_invalid_password),
    ACCOUNT_SUSPENDED(R.string.error_title_non_autorise, R.string.error_message_request_suspended),
    ACCOUNT_BLOCKED(R.string.error_title_non_autorise, R.string.error_message_request_blocked),
    INCORRECT_LDM(R.string.error_title_non_autorise, R.string.error_message_request_ldm),
    INCORRECT_RDS(R.string.error_title_non_autorise, R.string.error_message_request_rds),
    RESTRICTED_ACCESS(R.string.error_title_non_autorise, R.string.error_message_request_access),
    APPID_IS_INACTIVE(R.string.error_title_non_autorise, R.string.error_message_request_inactive),
    TOO_MANY_REQUESTS(R.string.error_title_service, R.string.error_message_request_identity),
    /**
     * Same title and message as TOO_MANY_REQUESTS.
     */
    UNAVAILABLE(R.string.error_title_service, R.string.error_message_request_identity),

    /**
     * The three-argument form sets title, message and button; naming error_default_button here
     * gives the same id the fallback would.
     */
    STREAM_BAD_REQUEST(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    CUSTOMER_NOT_ALLOWED(R.string.error_title_error, R.string.error_message_stream_forbidden_customer, R.string.error_button_sidentifer),
    STREAM_FORBIDDEN_DEVICE(R.string.error_title_non_autorise, R.string.error_message_stream_forbidden_device, R.string.error_default_button),
    /**
     * These carry no resources, though the resolver maps 403 proxy answers to them, so they show
     * only fallback text.
     */
    CHANNEL_NOT_SUBSCRIBED,
    CHANNEL_NOT_ALLOWED,
    CONTENT_NOT_FOUND(R.string.error_title_error, R.string.error_meddage_content_not_found, R.string.error_default_button),

    SHOW_OAUTH_ERROR,
    NON_AUTHENTICATE(R.string.error_title_error, R.string.error_message_non_authenticate),
    SHOW_PLAYER_ERROR,

    /**
     * Passes 0 as the message, which getDefaultMessageId turns into R.string.unknown_error, while
     * the title and button keep their ids.
     */
    SHOW_START_OVER_NO_EVENT_FOUND(R.string.error_title_info, 0, R.string.error_default_button), // Missing error text

    /**
     * These five reuse STREAM_BAD_REQUEST's title, message and button, so only the returned
     * constant tells them apart.
     */
    STREAM_CUSTOMER_NOT_FOUND(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    DVR_NOT_FOUND(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    EVENT_NOT_FOUND(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    OUTPUT_NOT_FOUND(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    STREAM_BAD_METHOD(R.string.error_title_error, R.string.error_message_stream_bad_request, R.string.error_default_button),
    /**
     * One of only two constants whose button differs from the default, the other being
     * CUSTOMER_NOT_ALLOWED.
     */
    STREAM_DEVICE_LIMIT(R.string.error_title_error, R.string.error_message_stream_device_limit, R.string.error_gerer_mes_button),
    STREAM_SERVER_ERROR(R.string.error_title_service, R.string.error_message_stream_server_error, R.string.error_default_button),
    /**
     * Same resources as STREAM_SERVER_ERROR; the resolver reaches it from a 502 answer instead of
     * a 500.
     */
    DRM_SERVER_ERROR(R.string.error_title_service, R.string.error_message_stream_server_error, R.string.error_default_button),

    // Radio
    RADIO_DATASOURCE_ERROR(R.string.radio_datasource_error),

    // STB
    STB_UNKNOWN_ERROR(R.string.failed_to_open_connection),
    /**
     * The one-argument form sets only the message, so every STB case gets the generic title and
     * default button; the number in each name is not stored anywhere in the enum.
     */
    STB_MULTIPLE_ERRORS_CODE_MINUS_1(R.string.stb_multiple_errors_code_minus_1),
    STB_NOT_ACTIVE_CODE_1(R.string.stb_not_active_code_1),
    STB_CONFLICT_CODE_2(R.string.todo),
    STB_RECORDING_IN_THE_PAST_CODE_3(R.string.stb_recording_in_the_past_code_3),
    STB_CHANNEL_NOT_AVAILABLE_CODE_4(R.string.stb_channel_not_available_code_4),
    STB_CHANNEL_NOT_RECORDABLE_CODE_5(R.string.stb_channel_not_recordable_code_5),
    STB_CLIENT_NOT_SUBSCRIBED_TO_CHANNEL_CODE_6(R.string.stb_client_not_subscribed_to_channel_code_6),
    STB_RECORD_DOESNT_EXIST_CODE_7(R.string.stb_record_doesnt_exist_code_7),
    STB_INSUFFICIENT_SPACE_CODE_8(R.string.stb_insufficient_space_code_8),
    STB_NOT_ACTIVE_CODE_9(R.string.box_not_active_code_9),
    STB_FIRMWARE_OUTDATED_CODE_10(R.string.stb_firmware_outdated_code_10),
    STB_SESSION_TIMEOUT_CODE_11(R.string.session_timeout_code_11),
    STB_BAD_DATA_RECEIVED_CODE_12(R.string.stb_bad_data_received_code_12),
    STB_NOT_RESPONSING_IN_TIME_AFTER_TRAP_CODE_13(R.string.stb_not_responding_code_13),
    STB_EXPIRED_OR_UNINITIALIZED_SESSION_CODE_14(R.string.stb_expired_session_code_14),
    STB_RPVR_NOT_ENABLED_ON_STB_CODE_15(R.string.stb_rpvr_not_enabled_on_stb_code_15),
    STB_REQUEST_ALREADY_IN_PROGRESS_CODE_16(R.string.stb_request_already_in_progress_code_16),
    STB_OFFLINE_CODE_17(R.string.stb_offline_code_17),
    STB_NOT_FIXED_AUTH_CODE_18(R.string.stb_not_fixed_auth_code_18),
    STB_INTERNAL_ERROR_CODE_99(R.string.box_internal_error_code_99),

    STB_WAIT_SYNC_IN_PROGRESS(R.string.background_sync_in_progress_please_wait);


    /**
     * Raw resource ids where 0 means unset, since enum fields start at 0 and the shorter
     * constructors leave some untouched.
     */
    private int defaultTitleId;
    private int defaultMessageId;
    private int defaultButtonId;

    /**
     * Leaves all three ids at 0, so every getter returns its fallback.
     */
    ApiError() {
    }

    ApiError(@StringRes int defaultMessageId) {
        this.defaultMessageId = defaultMessageId;
    }

    ApiError(@StringRes int defaultTitleId, @StringRes int defaultMessageId) {
        this.defaultMessageId = defaultMessageId;
        this.defaultTitleId = defaultTitleId;
    }

    ApiError(@StringRes int defaultTitleId, @StringRes int defaultMessageId, @StringRes int defaultButtonId) {
        this.defaultMessageId = defaultMessageId;
        this.defaultTitleId = defaultTitleId;
        this.defaultButtonId = defaultButtonId;
    }

    /**
     * Example: WRONG_LOGIN stored error_title_error, so that id is returned; STB_OFFLINE_CODE_17
     * stored nothing, so R.string.error_title is returned.
     */
    public int getDefaultTitleId() {
        return defaultTitleId == 0 ? R.string.error_title : defaultTitleId;
    }

    /**
     * A stored 0, whether left unset or passed explicitly as for SHOW_START_OVER_NO_EVENT_FOUND,
     * yields R.string.unknown_error.
     */
    public int getDefaultMessageId() {
        return defaultMessageId == 0 ? R.string.unknown_error : defaultMessageId;
    }

    /**
     * Only constants built with three arguments can return anything other than
     * R.string.error_default_button here.
     */
    public int getDefaultButtonId() {
        return defaultButtonId == 0 ? R.string.error_default_button : defaultButtonId;
    }

}
