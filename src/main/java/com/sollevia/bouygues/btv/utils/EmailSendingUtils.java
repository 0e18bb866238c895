/*
 * Two public entry points pick a recipient and a subject from GeneralConfigurationService and pass
 * them to one private sender. The sender builds a mailto intent and opens a chooser from the given
 * activity. The support report body is assembled from build constants and the device, network,
 * proxy and EPG services at the moment of sending. A chooser that cannot be started comes back to
 * the caller as an ApiException.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import javax.inject.Inject;

/**
 * Opens the mail app on a message to the address the configuration gives: the "I don't like the
 * app" message of the rating dialog, or a report to support with what the device and app are.
 */
public class EmailSendingUtils {

    private final Context context;
    private final DeviceUtils deviceUtils;
    private final GeneralConfigurationService generalConfigurationService;
    private final EpgPreferences epgPreferences;
    private final PfsProxyService pfsProxyService;
    private final GsmService gsmService;
    private final OrientationConfigService orientationConfigService;
    private final NetworkService networkService;

    @Inject
    public EmailSendingUtils(Context context, DeviceUtils deviceUtils, GeneralConfigurationService generalConfigurationService,
                             EpgPreferences epgPreferences, PfsProxyService pfsProxyService, GsmService gsmService,
                             OrientationConfigService orientationConfigService, NetworkService networkService) {
        this.context = context;
        this.deviceUtils = deviceUtils;
        this.generalConfigurationService = generalConfigurationService;
        this.epgPreferences = epgPreferences;
        this.pfsProxyService = pfsProxyService;
        this.gsmService = gsmService;
        this.orientationConfigService = orientationConfigService;
        this.networkService = networkService;
    }

    public void sendDislikeEmail(FragmentActivity activity) throws ApiException {
        // The body is empty, so only the configured subject is prefilled.
        sendEmail(activity, generalConfigurationService.getConfigPushRatingDst(), generalConfigurationService.getConfigPushRatingObj(), "");
    }

    public void sendEmailToSupport(FragmentActivity activity) throws ApiException {
        // The device report is built on each call, so it reflects the current network and channel.
        sendEmail(activity, generalConfigurationService.getBugReportDestinationEmail(), generalConfigurationService.getBugReportObj(), getDeviceReport());
    }

    private String getDeviceReport() {
        // The body opens with two blank lines and a separator, leaving room for the user's text
        // above the report.
        return "\n\n----\n"
                + "Application: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n"
                + "Android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + (orientationConfigService.isTablet() ? " (tablet)" : "") + "\n"
                + "Id: " + deviceUtils.getUUID() + "\n"
                + "Network: " + (networkService.isWifiConnected() ? "wifi" : gsmService.getNetworkType()) + "\n"
                + "Proxy mode: " + pfsProxyService.getLastMode() + "\n"
                + "Channel: " + epgPreferences.getPdsChannelNumber() + "\n";
    }

    private void sendEmail(FragmentActivity activity, String address, String subject, String body) throws ApiException {
        // ACTION_SENDTO with a bare mailto: URI lets only email apps answer the intent; the
        // recipient goes in the extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL expects a String array, even for one address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            // Starting from the given activity needs no FLAG_ACTIVITY_NEW_TASK, unlike starting
            // from the stored context.
            activity.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_chooser)));
        } catch (RuntimeException e) {
            // Any runtime failure, such as ActivityNotFoundException, becomes an ApiException with
            // DEFAULT_ERROR and the original cause.
            throw ApiException.builder().apiError(ApiError.DEFAULT_ERROR).cause(e).build();
        }
    }
}
