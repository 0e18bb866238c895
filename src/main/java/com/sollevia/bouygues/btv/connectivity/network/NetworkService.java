/*
 * Answers connectivity questions from three sources: the active network of the
 * ConnectivityManager, the operator code of the TelephonyManager, and one blocking HTTP call to
 * the home box through the verification client. Each check reads the current state through
 * getActiveNetworkInfo and caches nothing. The home-box check is chained after isWifiConnected, so
 * the request is only made while on Wi-Fi. It blocks the calling thread until an answer or a
 * failure comes back.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;
import com.sollevia.bouygues.btv.connectivity.model.NetworkServiceResponse;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Which network the device is on: any at all, Wi-Fi, the operator's mobile network (by the
 * mobile network code) or the operator's home network (the home box answers).
 */
@Singleton
public class NetworkService {

    /**
     * Mobile country and network code of the operator's mobile network.
     */
    private static final String OPERATOR_MOBILE_NETWORK = "20820";

    private final Context context;
    private final BouyguesNetworkVerificationClient bouyguesNetworkVerificationClient;
    private final Gson gson;

    @Inject
    public NetworkService(Context context, BouyguesNetworkVerificationClient bouyguesNetworkVerificationClient, Gson gson) {
        this.context = context;
        this.bouyguesNetworkVerificationClient = bouyguesNetworkVerificationClient;
        this.gson = gson;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, and the answer is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isBouyguesMobileNetwork() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // Any of the three failing returns false before the TelephonyManager is asked.
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Comparing from the constant side means a null operator string gives false instead of
        // throwing. An empty string or a roaming operator's code does not match either.
        return telephonyManager != null && OPERATOR_MOBILE_NETWORK.equals(telephonyManager.getNetworkOperator());
    }

    public boolean isBouyguesWifiNetwork() {
        // The && short-circuits, so no HTTP request is made when the device is not on Wi-Fi.
        return isWifiConnected() && isBouyguesNetworkCableMode().isBouyguesNetwork();
    }

    /**
     * Asks the home box; a network without the operator's box gives "not the operator's network".
     */
    public NetworkServiceResponse isBouyguesNetworkCableMode() {
        try {
            // execute() is the synchronous Retrofit call, so this thread waits for the whole round
            // trip.
            Response<ResponseBody> response = bouyguesNetworkVerificationClient.getNetworkInformation().execute();
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body at once. Gson returns null for an empty body, and
                // that case drops to the fallback below.
                NetworkServiceResponse networkServiceResponse = gson.fromJson(response.body().string(), NetworkServiceResponse.class);
                if (networkServiceResponse != null) {
                    return networkServiceResponse;
                }
            }
        } catch (Exception e) {
            // I/O and JSON parse failures are logged and also end in the fallback.
            Logger.error(e);
        }
        // Reached on a non-2xx status, a missing body, a null parse result or an exception. A new
        // object is built each time.
        return new NetworkServiceResponse(false, false, null);
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, so a missing service reads as "no network".
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }
}
