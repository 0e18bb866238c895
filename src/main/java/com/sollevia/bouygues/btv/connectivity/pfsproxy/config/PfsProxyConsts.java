/*
 * Shared constants for the PFSProxy layer: logging defaults, HTTP header sets, response codes and
 * storage key names.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.config;

public class PfsProxyConsts {

    public static final String DEFAULT_LOG_MODULE = "PFSProxy";
    public static final int DEFAULT_LOG_LEVEL = 0;

    /**
     * Each header array alternates name and value, so DEFAULT_HEADERS holds two pairs: Accept with
     * the JSON type and Connection with close.
     */
    public static final String[] DEFAULT_HEADERS = {"Accept", "application/json;charset=utf-8", "Connection","close"};
    public static final String[] SALESFORCE_URL_HEADERS = {"Accept", "application/json;charset=utf-8"};
    public static final String[] STREAM_URL_HEADERS = {"Accept-Encoding", "gzip,deflate"};
    public static final String[] STREAM_LICENSE_HEADERS = {"Accept", "application/json;charset=utf-8" , "Content-Type", "application/json"};

    // HTTP RESPONSE CODES
    /**
     * HTTP RESPONSE 403
     */
    public static final int NOT_ALLOWED = 403;
    /**
     * HTTP RESPONSE 404
     */
    public static final int CONTENT_NOT_FOUND = 404;
    /**
     * HTTP RESPONSE 400
     */
    public static final int BAD_REQUEST_CODE = 400;

    // deviceRegistration responses
    public static final int DEVICE_ALREADY_REGISTERED_CODE = 200;
    /**
     * For device registration, 200 means the device was already known, while 201 means a new
     * registration succeeded.
     */
    public static final int SUCCESS_REGISTRATION_CODE = 201;

    // validToken responses
    public static final String VALID_TOKEN = "VALID_TOKEN";
    /**
     * Token checks use 0 for success, unlike the HTTP-style codes above.
     */
    public static final int SUCCESS_RESPONSE_CODE = 0;
    public static final String SUCCESS_RESULT = "SUCCESS";

    // secure storage
    public static final String LOGIN_KEY = "login";
    public static final String PASSWORD_KEY = "password";

}
