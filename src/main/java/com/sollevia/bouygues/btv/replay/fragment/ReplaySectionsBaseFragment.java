/*
 * Abstract base for replay screens that share a header (back button, background image, title,
 * date, service name) and a grid list. Once the activity is created, it swaps in a white back icon
 * when the theme is not light mode. It also routes the hardware back key to the subclass's
 * backButtonPress. Subclasses call setDate to fill the header date from a timestamp in seconds.
 * They call setupAdapter to attach an adapter with a grid layout manager whose column count comes
 * from the orientation config.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import javax.inject.Inject;

import org.joda.time.DateTime;

public abstract class ReplaySectionsBaseFragment extends BaseChildFragment<ReplaySectionsActionListener> {
    /**
     * Converts the second-based timestamps passed to setDate into the milliseconds DateTime
     * expects.
     */
    public static final int MILLIS_IN_SECOND = 1000;

    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected OrientationConfigService orientationConfigService;
    @Inject
    SettingPreferences settingPreferences;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    DateFormatter dateFormatter;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.back_button)
    ImageButton btnBack;
    @BindView(R.id.background_image_view)
    protected ImageView backgroundImageView;
    @BindView(R.id.title_text)
    protected TextView titleText;
    @BindView(R.id.date_text)
    protected TextView dateText;
    @BindView(R.id.service_name_text)
    protected TextView serviceNameText;

    @Override
    public Class<ReplaySectionsActionListener> getActionListenerClass() {
        return ReplaySectionsActionListener.class;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In light mode the icon set by the layout is left unchanged.
        if (!themeModesUtils.isLightMode()) {
            btnBack.setImageResource(R.drawable.back_white_left);
        }
        setupBackButtonClick();
    }

    private void setupBackButtonClick() {
        // getView is null before the view is created or after it is destroyed; in that case no key
        // listener is installed.
        if (getView() != null) {
            // The root view must be focusable and focused to receive key events through its
            // OnKeyListener.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean isBackPressed = false;
                    // Only ACTION_DOWN counts, so one press calls backButtonPress once rather than
                    // again on key up; other keys return false and pass through.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        backButtonPress();
                        isBackPressed = true;
                    }
                    return isBackPressed;
                }
            });
        }
    }
    abstract void backButtonPress();

    protected void setDate(long startTimestamp) {
        // The multiplication is done in long arithmetic because startTimestamp is long; for
        // example 90 seconds becomes 90000 milliseconds.
        DateTime serviceStartDate = new DateTime(startTimestamp * MILLIS_IN_SECOND);
        dateText.setText(dateFormatter.formatRepalyHeaderDate(serviceStartDate));
    }

    protected void setupAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount());
        recyclerView.setLayoutManager(layoutManager);
        // The span size lookup decides how many of the grid's columns each adapter position takes.
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

}
