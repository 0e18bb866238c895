/*
 * Shows the rate-us choices and reacts to taps: close finishes the host activity, like delegates
 * to externalAppUtils, and dislike asks emailSendingUtils to send a dislike email. If that send
 * throws, the fragment logs the error, shows an error dialog and closes the screen. The handlers
 * use the injected fields, so injectDependencies must have run before any click arrives.
 */
package com.sollevia.bouygues.btv.rateUs.fragment;

import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import javax.inject.Inject;

public class RateUsFragment extends BaseChildFragment<RateUsFragmentActionListener> {

    public static final String TAG = "RateUsFragment";

    @Inject
    EmailSendingUtils emailSendingUtils;
    @Inject
    ExternalAppUtils externalAppUtils;
    @Inject
    RateUsPreferences rateUsPreferences;

    public RateUsFragment() {
    }

    @Override
    public Class<RateUsFragmentActionListener> getActionListenerClass() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate_us;
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void injectDependencies() {
        // Reaches the application component through the host activity, so this must run while the
        // fragment is attached.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClick() {
        // Finishing the host activity closes the whole rate-us screen, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.dislike_container)
    public void onDislikeContainerClick() {
        try {
            emailSendingUtils.sendDislikeEmail(getActivity());
        } catch (ApiException e) {
            // The cast on the next line assumes the host is a BaseActivity, and any other host
            // throws ClassCastException there. The dialog is requested before the activity is
            // finished.
            Logger.error(e);
            ((BaseActivity) getActivity()).showErrorDialog(ApiError.DEFAULT_ERROR);
            getActivity().finish();
        }
    }

    @OnClick(R.id.like_container)
    public void onLikeContainerClick() {
        // Tapping like only delegates. Nothing is recorded here and the screen stays open.
        externalAppUtils.openPlayMarketAppPage();
    }
}
