/*
 * Radio mini-player widget variant that fills its own injected field through the application
 * component. It skips the parent's visibility and control refresh while the current home page is
 * the TV home.
 */
package com.sollevia.bouygues.btv.radio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.home.service.CurrentHomePageProvider;
import com.sollevia.bouygues.btv.pager.model.PageType;

import javax.inject.Inject;

public class HomeScreenRadioGuosWidget extends RadioGuosWidget {

    @Inject
    CurrentHomePageProvider currentHomePageProvider;

    public HomeScreenRadioGuosWidget(Context context) {
        super(context);
    }

    public HomeScreenRadioGuosWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScreenRadioGuosWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the parent constructor's init, so the home-page provider is set before the first
     * attach refresh reads it.
     */
    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    public void updateHightLightStateBasedOnRadioPlayerService() {
        // On the TV home page the widget leaves its current visibility and controls untouched.
        if (currentHomePageProvider.getPageType() != PageType.TV_HOME) {
            super.updateHightLightStateBasedOnRadioPlayerService();
        }
    }

}
