/*
 * updateTimeDifference() takes the Date header of a HEAD request to the configured time server as
 * the platform time. It compares that with the midpoint of the device clock around the request.
 * The clamped difference is saved in StartOverPreferences, which StartOverService adds to the
 * device clock, and is copied to SettingPreferences.
 */
package com.sollevia.bouygues.btv.startOver.service;

import android.text.TextUtils;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Measures how far the platform's clock (the date of the time server the configuration names)
 * is from the device's, so that start-over works from the platform's time.
 */
@Singleton
public class StartOverTimeDiffService {

    /**
     * Used for both connecting and reading, so a silent server can hold the calling thread for
     * about ten seconds per phase.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private final StartOverPreferences startOverPreferences;
    private final SettingPreferences settingPreferences;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public StartOverTimeDiffService(StartOverPreferences startOverPreferences, SettingPreferences settingPreferences,
                                    GeneralConfigurationService generalConfigurationService) {
        this.startOverPreferences = startOverPreferences;
        this.settingPreferences = settingPreferences;
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * Asks the time server and keeps the difference; without a server or an answer the last one
     * stays. Answers the difference in force, in milliseconds.
     */
    public int updateTimeDifference() {
        try {
            String urlNtp = generalConfigurationService.getUrlNtp();
            if (!TextUtils.isEmpty(urlNtp)) {
                long before = System.currentTimeMillis();
                long serverTime = getServerTime(urlNtp);
                // The midpoint cancels a symmetric network delay. For example, a request sent at
                // 1,000 ms and answered at 1,400 gives 1,200, so a Date of 61,200 yields a
                // difference of 60,000, with the platform a minute ahead.
                long deviceTime = (before + System.currentTimeMillis()) / 2;
                // getDate() returns 0 when there is no Date header, so such an answer keeps the
                // previous difference.
                if (serverTime > 0) {
                    long fullDifference = serverTime - deviceTime;
                    // Saturates instead of wrapping when the gap exceeds the int range of about
                    // 24.8 days of milliseconds.
                    int difference = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, fullDifference));
                    startOverPreferences.setTimeDifference(difference);
                    settingPreferences.setNTPDelta(difference);
                }
            }
        } catch (ApiException | IOException e) {
            Logger.error(e);
        }
        return startOverPreferences.getTimeDifference();
    }

    private long getServerTime(String urlNtp) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlNtp).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return connection.getDate();
        } finally {
            connection.disconnect();
        }
    }
}
