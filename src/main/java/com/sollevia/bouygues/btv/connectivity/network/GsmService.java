/*
 * Resolves the device's country and connection type. The country is read from the mobile network
 * when the active connection is mobile, and otherwise fetched over HTTP. It is then trimmed,
 * upper-cased and stored, and finally compared with an authorised list or with France. Connection
 * type comes from ConnectivityManager for Wi-Fi and from TelephonyManager for the mobile
 * generation. Each country check resolves the country again and can block on the network, so
 * callers should keep it off the main thread.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Where the device is and on what kind of line: the country comes from the mobile network when
 * the device uses one (so roaming shows), else from the country lookup by public address. The
 * country found is kept in the settings for the debug screen.
 */
@Singleton
public class GsmService {

    /**
     * Compared ignoring case, so a lookup answering "fr" still matches.
     */
    private static final String FRANCE = "FR";

    private final Context context;
    private final AppleCountryServiceClient appleCountryServiceClient;
    private final SettingPreferences settingPreferences;

    @Inject
    public GsmService(Context context, AppleCountryServiceClient appleCountryServiceClient, SettingPreferences settingPreferences) {
        this.context = context;
        this.appleCountryServiceClient = appleCountryServiceClient;
        this.settingPreferences = settingPreferences;
    }

    /**
     * Resolves the country again on each call, which may mean a network request, and lookup
     * failures propagate as ApiException. An empty list returns false. Example: with country "FR"
     * and list ["fr", "BE"], the first entry matches ignoring case, so the result is true.
     */
    public boolean isAuthorizedNetwork(List<String> authorizedCountries) throws ApiException {
        String countryCode = getCountryCode();
        for (String authorizedCountry : authorizedCountries) {
            if (countryCode.equalsIgnoreCase(authorizedCountry)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNetworkWithFrenchIP() throws ApiException {
        return FRANCE.equalsIgnoreCase(getCountryCode());
    }

    /**
     * True only when the active connection is connected and is Wi-Fi; with no active network it
     * returns false.
     */
    public boolean isConnectedToWiFi() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The mobile line's generation: "2g", "3g", "4g", or "unknown".
     */
    public String getNetworkType() {
        TelephonyManager telephonyManager = getTelephonyManager();
        // Without a TelephonyManager the type counts as unknown and lands in the default branch.
        int networkType = telephonyManager == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : telephonyManager.getNetworkType();
        // Any type not listed below, newer ones included, gives "unknown". Example:
        // NETWORK_TYPE_HSPAP gives "3g".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "unknown";
        }
    }

    /**
     * The line as sent with analytics requests: "wifi" or the mobile generation.
     */
    public String getNetworkTypeForRequest() {
        // Wi-Fi wins; otherwise the mobile generation TelephonyManager reports is returned, even
        // when the active connection is neither Wi-Fi nor mobile.
        return isConnectedToWiFi() ? "wifi" : getNetworkType();
    }

    private String getCountryCode() throws ApiException {
        // isOnMobileNetwork has already checked that the TelephonyManager is not null. A null or
        // empty ISO falls back to the address lookup.
        String countryCode = isOnMobileNetwork() ? getTelephonyManager().getNetworkCountryIso() : null;
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountryCodeByAddress();
        }
        // Normalises, for example, " fr\n" from the lookup body to "FR"; Locale.ROOT avoids
        // locale-specific case rules such as Turkish dotted and dotless i.
        countryCode = countryCode.trim().toUpperCase(Locale.ROOT);
        // Written on every call, so the settings hold the country from the latest lookup,
        // whichever source gave it.
        settingPreferences.setCountryCode(countryCode);
        return countryCode;
    }

    private String getCountryCodeByAddress() throws ApiException {
        try {
            Response<ResponseBody> response = appleCountryServiceClient.getCountryCode().execute();
            // A non-2xx code or a missing body becomes an ApiException carrying the HTTP code.
            if (response.isSuccessful() && response.body() != null) {
                // OkHttp's string() reads and closes the body, so it can be read only once.
                return response.body().string();
            }
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).message("Country lookup answered " + response.code()).build();
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            // Other failures, such as I/O errors during the call or the body read, become a
            // general ApiException that keeps the cause.
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).cause(e).build();
        }
    }

    private boolean isOnMobileNetwork() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // Requires a connected mobile connection and a TelephonyManager, so getCountryCode can use
        // the manager without its own null check.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                && getTelephonyManager() != null;
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so callers see false for
        // Wi-Fi and for mobile.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }
}
