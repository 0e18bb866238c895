/*
 * Picks which device-limit error dialog the activity shows. validateDeviceLimitError asks
 * getDeviceLimitUrl for the device-management page of the current auth mode, mobile or fixed line.
 * It then hands the view either that URL or an extra explanatory message. setBaseActivityView must
 * be called before validating, since the view is used without a null check.
 */
package com.sollevia.bouygues.btv.core.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;

/**
 * The device-limit error: with the configured page where the user manages the devices of the
 * line in use, the dialog's button opens it; without one, the dialog says where to go instead.
 */
public class BaseActivityPresenter {

    private final GeneralConfigurationService generalConfigurationService;
    private final AuthService authService;
    /**
     * Stays null until setBaseActivityView is called.
     */
    private BaseActivityView baseActivityView;

    @Inject
    public BaseActivityPresenter(GeneralConfigurationService generalConfigurationService, AuthService authService, Context context) {
        this.generalConfigurationService = generalConfigurationService;
        this.authService = authService;
    }

    public void setBaseActivityView(BaseActivityView baseActivityView) {
        this.baseActivityView = baseActivityView;
    }

    public void validateDeviceLimitError(ApiError apiError) {
        String url = getDeviceLimitUrl();
        // TextUtils.isEmpty treats null and "" alike, so a failed configuration lookup also takes
        // the message-only branch.
        if (!TextUtils.isEmpty(url)) {
            baseActivityView.showDeviceLimitErrorWithCallback(apiError.getDefaultMessageId(), apiError.getDefaultTitleId(),
                    apiError.getDefaultButtonId(), url);
        } else {
            baseActivityView.showDeviceLimitErrorWithoutCallback(apiError.getDefaultMessageId(), R.string.error_message_stream_device_limit_extra,
                    apiError.getDefaultTitleId(), R.string.error_default_button);
        }
    }

    private String getDeviceLimitUrl() {
        try {
            // The mobile auth mode picks the mobile URL; any other auth mode falls back to the
            // fixed-line URL.
            return authService.getAuthMode() == PfsProxy.MODE_MOBILE
                    ? generalConfigurationService.getUrlLiveLimitdeviceMobile()
                    : generalConfigurationService.getUrlLiveLimitdeviceFixe();
        } catch (ApiException e) {
            Logger.error(e);
            return null;
        }
    }
}
