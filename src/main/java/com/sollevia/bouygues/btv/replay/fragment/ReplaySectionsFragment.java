/*
 * Shows the replay sections of one catch-up channel. The channel is stored serialized in the
 * fragment arguments and read back in onCreate. Once the layout is ready, its channel id is handed
 * to the injected presenter. The presenter answers through showReplayData, which fills the
 * inherited header views from the first section and hands all sections to a pager whose tabs
 * follow it. Both back paths return to the channel list, and every resume posts a full-screen-quit
 * event and sends a screen tracking hit.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.SiteIndicatorItem;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.adapter.ReplaySectionsViewPagerAdapter;
import com.sollevia.bouygues.btv.replay.event.FullScreenQuitEvent;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.model.Section;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ReplaySectionsFragment extends ReplaySectionsBaseFragment implements ReplaySectionsView {

    public static final String TAG = "ReplaySectionsFragment";
    /**
     * Key under which newInstance stores the channel and onCreate reads it back, so both sides
     * must use this same constant.
     */
    public static final String CATCHUP_CHANNEL = "CATCHUP_CHANNEL";

    private CatchUpChannel catchUpChannel;

    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    EventBus eventBus;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    protected ImageLoader imageLoader;
    @Inject
    ReplaySectionsPresenter replaySectionsPresenter;
    @BindView(R.id.view_pager_sections)
    ViewPager viewPager;
    @BindView(R.id.tab_layout_sections)
    TabLayout sectionsTabs;

    /**
     * Passes the channel through the arguments Bundle rather than a field, because Android
     * restores arguments when it recreates the fragment. CatchUpChannel must therefore be
     * Serializable.
     */
    public static ReplaySectionsFragment newInstance(CatchUpChannel catchUpChannel) {
        Bundle args = new Bundle();
        args.putSerializable(CATCHUP_CHANNEL, catchUpChannel);
        ReplaySectionsFragment fragment = new ReplaySectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The overridden back-press hook and the back button click below both lead to the same
     * navigation call.
     */
    @Override
    void backButtonPress() {
        fragmentActionListener.goBackToReplayChannels();
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        fragmentActionListener.goBackToReplayChannels();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments. initLayout, showReplayData and onResume
        // all dereference catchUpChannel, so it has to be assigned here first.
        catchUpChannel = (CatchUpChannel) getArguments().getSerializable(CATCHUP_CHANNEL);
    }

    @Override
    protected void injectDependencies() {
        // The presenter, tracker, event bus and loaders stay null until this has filled the
        // @Inject fields through the application component.
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replay_sections;
    }

    @Override
    protected void initLayout() {
        // The view is registered before start, so the presenter has a target to report the loaded
        // sections to.
        replaySectionsPresenter.setReplaySectionsView(this);
        replaySectionsPresenter.start(catchUpChannel.getLeankrChannel().getId());
    }

    @Override
    public void showReplayData(List<Section> sections) {
        // When the fragment is detached, getContext() is null and the whole update is skipped,
        // including the pager adapter.
        if (getContext() != null) {
            serviceNameText.setText(catchUpChannel.getName());
            // The header title, date and image are only filled when the first section has at least
            // one program. Otherwise only the service name and the pager are updated.
            if (sections != null && sections.size() > 0 && sections.get(0).getPrograms() != null &&
                    sections.get(0).getPrograms().size() > 0) {
                // Uses the last program of the first section, so with three programs the one at
                // index 2 drives the header.
                Program program = sections.get(0).getPrograms().get(sections.get(0).getPrograms().size() - 1);
                if (program != null) {
                    titleText.setText(program.getTitle());
                    // The date shown is the start date of the program's first broadcast, and only
                    // when that broadcast exists and is non-null.
                    if (program.getBroadcasts() != null && program.getBroadcasts().size() > 0 && program.getBroadcasts().get(0) != null) {
                        setDate(program.getBroadcasts().get(0).getStartDate());
                    }
                    if (program.getPics() != null && program.getPics().size() > 0) {
                        // Fills the size placeholders of the first picture, so a pic like
                        // "img/WIDTHxHEIGHT.jpg" becomes "img/640x360.jpg" before it is
                        // centre-cropped into the background.
                        String imageUrl = program.getPics().get(0).replace("WIDTH", "640").replace("HEIGHT", "360");
                        imageLoader.loadCenterCropImage(imageUrl, backgroundImageView);
                    }
                }
            }
            // The adapter receives the child fragment manager and the sections even when the list
            // is null or empty. setupWithViewPager then rebuilds the tabs from the adapter's
            // pages.
            viewPager.setAdapter(new ReplaySectionsViewPagerAdapter(getChildFragmentManager(), sections, fragmentActionListener, catchUpChannel.getName()));
            sectionsTabs.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including when returning from another screen, not just the first
        // display.
        eventBus.post(new FullScreenQuitEvent());

        // A single site indicator carries the channel name and is sent with a level-two
        // replay-folder page view.
        List<SiteIndicatorItem> siteIndicatorItems = new ArrayList<>();
        siteIndicatorItems.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_3, catchUpChannel.getName()));
        atInternetTracker.sendScreenTrackerEventWithExtraTag(AtInternetEnums.PAGE_DOSSIER_REPLAY, AtInternetEnums.PAGE_LEVEL_2, siteIndicatorItems);
    }

}
