/*
 * Chooses which concrete Activity class to use for each screen. Most screens get a tablet or phone
 * subclass, decided by OrientationConfigService.isTablet(), and the tutorial also uses
 * isLandscape(). The service is asked again on every call, so each answer reflects its state at
 * that moment rather than at construction.
 */
package com.sollevia.bouygues.btv.core.intent;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivity;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivityPhone;
import com.sollevia.bouygues.btv.authentication.activity.ExplicitAuthenticationActivityTablet;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivityPhone;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivityTablet;
import com.sollevia.bouygues.btv.faq.activity.FaqActivity;
import com.sollevia.bouygues.btv.faq.activity.FaqActivityPhone;
import com.sollevia.bouygues.btv.faq.activity.FaqActivityTablet;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.home.activity.HomeActivityTablet;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivity;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivityPhone;
import com.sollevia.bouygues.btv.rpvr.activity.RecordedChannelsListActivityTablet;
import com.sollevia.bouygues.btv.search.activity.SearchActivity;
import com.sollevia.bouygues.btv.search.activity.SearchActivityPhone;
import com.sollevia.bouygues.btv.search.activity.SearchActivityTablet;
import com.sollevia.bouygues.btv.settings.activity.SettingPhoneActivity;
import com.sollevia.bouygues.btv.settings.activity.SettingsActivity;
import com.sollevia.bouygues.btv.settings.activity.SettingsTabletActivity;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivity;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivityPhone;
import com.sollevia.bouygues.btv.trailer.activity.TrailerPlayerActivityTablet;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivityLandscape;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivityPortrait;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared within the Dagger component that scopes it. Beyond the two injected
 * references it keeps no state.
 */
@Singleton
public class ActivityClassProvider {

    private final Context context;
    private final OrientationConfigService orientationConfigService;

    /**
     * Dagger calls this with the Context and OrientationConfigService bindings. Nothing is
     * null-checked here, so a null service would only fail when a getter is first called.
     */
    @Inject
    public ActivityClassProvider(Context context, OrientationConfigService orientationConfigService) {
        this.context = context;
        this.orientationConfigService = orientationConfigService;
    }

    /**
     * Tablets get HomeActivityTablet and every other device gets HomeActivityPhone. Each getter
     * below uses the same two-way split, except the interstitial and tutorial ones.
     */
    public Class<? extends HomeActivity> getHomeActivityClass() {
        return orientationConfigService.isTablet() ? HomeActivityTablet.class : HomeActivityPhone.class;
    }

    public Class<? extends SearchActivity> getSearchActivityClass() {
        return orientationConfigService.isTablet() ? SearchActivityTablet.class : SearchActivityPhone.class;
    }

    public Class<? extends EpgDetailsActivity> getEpgDetailsActivityClass() {
        return orientationConfigService.isTablet() ? EpgDetailsActivityTablet.class : EpgDetailsActivityPhone.class;
    }

    public Class<? extends ExplicitAuthenticationActivity> getExplicitAuthenticationActivityClass() {
        return orientationConfigService.isTablet() ? ExplicitAuthenticationActivityTablet.class : ExplicitAuthenticationActivityPhone.class;
    }

    /**
     * The interstitial screen has one class for both device types, so no service lookup is made.
     */
    public Class<? extends InterstitialActivity> getInterstitialActivityClass() {
        return InterstitialActivity.class;
    }

    public Class<? extends RecordedChannelsListActivity> getRecordedChannelsListActivity() {
        return orientationConfigService.isTablet() ? RecordedChannelsListActivityTablet.class : RecordedChannelsListActivityPhone.class;
    }

    /**
     * The return type is bounded only by TrailerPlayerActivity, so callers must not assume either
     * subclass.
     */
    public Class<? extends TrailerPlayerActivity> getTrailerPlayerActivity() {
        return orientationConfigService.isTablet() ? TrailerPlayerActivityTablet.class : TrailerPlayerActivityPhone.class;
    }

    public Class<? extends SettingsActivity> getSettingsActivityClass() {
        return orientationConfigService.isTablet() ? SettingsTabletActivity.class : SettingPhoneActivity.class;
    }

    /**
     * There are three cases: a tablet in landscape gives TutorialActivityLandscape, and a tablet
     * in portrait gives TutorialActivityPortrait. A phone always gets TutorialActivityPortrait,
     * whatever its orientation, because isLandscape() is consulted only when isTablet() is true.
     */
    public Class<? extends TutorialActivity> getTutorialActivity() {
        return orientationConfigService.isTablet() ?
                orientationConfigService.isLandscape() ? TutorialActivityLandscape.class : TutorialActivityPortrait.class :
                TutorialActivityPortrait.class;
    }

    public Class<? extends FaqActivity> getFaqActivity() {
        return orientationConfigService.isTablet() ? FaqActivityTablet.class : FaqActivityPhone.class;
    }
}
