/*
 * Shows a rate-us dialog whose buttons open the store page, send a dislike email or close it, and
 * records these choices in RateUsPreferences. A flag passed to newInstance travels in the
 * arguments bundle. onCreateView reads it back, and it picks one of two button layouts and decides
 * whether closing stores a not-now time. Views are bound and dependencies injected before
 * setButtonsType and the tracking call use them. Like and dislike both end in
 * markDontShowAgainAndCloseDialog unless sending the email throws.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.atinternet.tracker.Gesture;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import javax.inject.Inject;

public class RateUsFragmentDialog extends DialogFragment {

    private static final String WITH_VARIANT_BUTTONS_KEY = "WITH_VARIANT_BUTTONS_KEY";

    public static final String TAG = RateUsFragmentDialog.class.getSimpleName();

    @BindView(R.id.variant_buttons)
    LinearLayout variantButtons;
    @BindView(R.id.cancel)
    TextView cancelButton;

    @Inject
    ExternalAppUtils externalAppUtils;
    @Inject
    EmailSendingUtils emailSendingUtils;
    @Inject
    RateUsPreferences rateUsPreferences;
    @Inject
    AtInternetTracker atInternetTracker;

    /**
     * Copied from the arguments in onCreateView; true shows the variant button row and makes
     * closeDialog record a not-now time.
     */
    private boolean withVariantButtons;

    public static RateUsFragmentDialog newInstance(boolean withVariantButtons) {
        RateUsFragmentDialog rateUsFragmentDialog = new RateUsFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(WITH_VARIANT_BUTTONS_KEY, withVariantButtons);
        rateUsFragmentDialog.setArguments(bundle);
        return rateUsFragmentDialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_rate_us, container);
        ButterKnife.bind(this, rootView);

        // Injection runs here, before the tracker is used below, since the @Inject fields stay
        // null until then.
        injectDependencies();

        withVariantButtons = getArguments().getBoolean(WITH_VARIANT_BUTTONS_KEY);
        setButtonsType();

        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_LIKE_POPUP, AtInternetEnums.PAGE_LEVEL_6);

        return rootView;
    }

    /**
     * Exactly one is shown: flag true shows the variant row and hides cancel, false does the
     * reverse.
     */
    private void setButtonsType() {
        variantButtons.setVisibility(withVariantButtons ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(!withVariantButtons ? View.VISIBLE : View.GONE);
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    /**
     * Non-cancelable, so back presses and outside taps cannot close it; only the button handlers
     * dismiss it.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        setCancelable(false);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shared by three buttons; only in variant mode is the not-now time stored, so cancel just
     * dismisses.
     */
    @OnClick({R.id.not_now, R.id.close, R.id.cancel})
    public void closeDialog() {
        if (withVariantButtons) {
            rateUsPreferences.setRateUsDialogShowTimeFromNotNowPreferences();
        }
        dismiss();
    }

    @OnClick(R.id.dislike)
    public void sendEmail() {
        try {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NOM, AtInternetEnums.LIKE_POPUP_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_6, Gesture.Action.Touch);
            emailSendingUtils.sendDislikeEmail(getActivity());
            markDontShowAgainAndCloseDialog();
        } catch (ApiException e) {
            Logger.error(e);
            ((BaseActivity) getActivity()).showErrorDialog(ApiError.DEFAULT_ERROR);
            dismiss();
        }
    }

    @OnClick(R.id.like)
    public void openPlayMarketPage() {
        atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_OUI, AtInternetEnums.LIKE_POPUP_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_6, Gesture.Action.Touch);
        externalAppUtils.openPlayMarketAppPage();
        markDontShowAgainAndCloseDialog();
    }

    /**
     * Also called by sendEmail and openPlayMarketPage, so each successful like or dislike sets the
     * preference to true before dismissing.
     */
    @OnClick(R.id.dont_show_again_button_wrapper)
    public void markDontShowAgainAndCloseDialog() {
        rateUsPreferences.setDontShowDialogAnyMorePreferences(true);
        dismiss();
    }

}
