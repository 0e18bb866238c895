/*
 * Base for child fragments that show a TopPlayerFragment above scrolling content in a collapsing
 * app bar. onResume picks the app bar scroll flags from the resize-player setting, and
 * handleOffsetChangeListener passes each new app bar offset to the player so it can change height.
 * Subclasses set playerFragment; openEpgOnPlayer and the hide methods forward to it, and the
 * nested-scroll helpers attach or remove the app bar scrolling behaviour on a content view.
 */
package com.sollevia.bouygues.btv.hssplayer.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;

import butterknife.BindView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import javax.inject.Inject;

public abstract class BaseChildFragmentWithTopPlayer<FragmentActionListener> extends BaseChildFragment<FragmentActionListener> {
    @Inject
    SettingPreferences settingPreferences;

    @BindView(R.id.app_bar_container)
    AppBarLayout appBarContainer;
    @BindView(R.id.collapsing_toolbar_container)
    CollapsingToolbarLayout collapsingToolbarLayout;

    protected TopPlayerFragment playerFragment;

    /**
     * Starts at Integer.MAX_VALUE, which the app bar never reports (its offsets are zero or
     * negative), so the first real offset always passes the change check.
     */
    private int lastVerticalOffset = Integer.MAX_VALUE;

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the collapsing toolbar to sit directly inside an AppBarLayout,
        // otherwise it throws ClassCastException.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (settingPreferences.isResizePlayerEnabled()) {
            appBarContainer.setExpanded(true, true);
            appBarContainer.setActivated(true);
            // With resizing on, the bar scrolls away with the content, stops at its collapsed
            // height, and snaps fully open or shut when a scroll ends.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            appBarContainer.setExpanded(true, true);
            appBarContainer.setActivated(false);
            // SCROLL_FLAG_SCROLL is left out, so the bar does not scroll with the content and
            // stays expanded.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        // The params are set back on the view so the changed scroll flags take effect.
        collapsingToolbarLayout.setLayoutParams(params);
    }

    public void handleOffsetChangeListener(final AppBarLayout appBarLayout, final int verticalOffset) {

        // Repeated offsets are skipped: two calls with -120 in a row lead to one adjustHeight
        // call, and nothing happens while resizing is off.
        if(settingPreferences.isResizePlayerEnabled() && verticalOffset != lastVerticalOffset){
            lastVerticalOffset = verticalOffset;
            if (playerFragment != null) {
                // Posting to the main looper runs adjustHeight on the UI thread after the current
                // callback returns.
                new Handler(Looper.getMainLooper()).post(() -> playerFragment.adjustHeight(verticalOffset));
            }
        }
    }


    public void enableNestedScrollBehaviour(NestedScrollView nestedScrollView){
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
        // ScrollingViewBehavior lays the view out below the app bar and lets its nested scrolls
        // collapse or expand the bar; the cast requires a CoordinatorLayout parent.
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
    }

    public void disableNestedScrollBehaviour(NestedScrollView nestedScrollView){
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
        // With no behaviour, scrolling this view no longer moves the app bar.
        params.setBehavior(null);

    }

    /**
     * A null entry is ignored; otherwise the entry and the resume flag go unchanged to the
     * player's playEpg.
     */
    public void openEpgOnPlayer(final EpgEntry epgEntry, final boolean isFromResumeStare) {
        if (epgEntry == null) {
            return;
        }
        if (playerFragment != null) {
            playerFragment.playEpg(epgEntry, isFromResumeStare);
        } else {
            // Retry on the main looper until the player fragment is available
            new Handler(Looper.getMainLooper()).post(() -> openEpgOnPlayer(epgEntry, isFromResumeStare));
        }
    }

    public AppBarLayout getAppBarContainer() {
        return appBarContainer;
    }

    /**
     * Both hide methods do nothing while no player fragment has been set.
     */
    public void hideInfoAndSearchButtons(){
        if(playerFragment!= null){
            playerFragment.hideInfoAndSearchButtons();
        }
    }
    public void hideTimeButtons(){
        if(playerFragment!= null){
            playerFragment.hideTimeButtons();
        }
    }

}
