/*
 * Shows one replay program's page: a header with its first picture, the first broadcast's date and
 * title after sorting, then two grids listing broadcasts and bonuses. The Program arrives
 * serialized in the arguments built by newInstance and is read back in onCreate. After injection,
 * initLayout registers the fragment with the presenter and starts it; showBroadcasts is the
 * ReplayBroadcastView callback that fills the screen. showDetails copies the program's category
 * and country onto a broadcast before handing it to the listener. Both the back button and
 * backButtonPress return to the sections list, and onResume posts a FullScreenQuitEvent and
 * reports the page view.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.SiteIndicatorItem;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.adapter.ReplayBonusAdapter;
import com.sollevia.bouygues.btv.replay.adapter.ReplayBroadcastAdapter;
import com.sollevia.bouygues.btv.replay.event.FullScreenQuitEvent;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ReplayBroadcastFragment extends ReplaySectionsBaseFragment implements ReplayBroadcastView {

    public static final String TAG = "ReplayBroadcastFragment";

    public static final String REPLAY_CHANNEL_NAME = "REPLAY_CHANNEL_NAME";
    public static final String PROGRAM = "PROGRAM";

    @BindView(R.id.recycler_view_broadcasts)
    RecyclerView rvBroadcasts;
    @BindView(R.id.recycler_view_bonus)
    RecyclerView rvBonus;
    @BindView(R.id.text_replays)
    TextView tvReplays;
    @BindView(R.id.text_bonus)
    TextView tvBonus;

    @Inject
    protected ImageLoader imageLoader;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ReplayBroadcastPresenter replayBroadcastPresenter;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    EventBus eventBus;
    @Inject
    AtInternetTracker atInternetTracker;

    private Program program;

    /**
     * The Program travels as a Serializable in the arguments so it comes back with the fragment
     * when Android recreates it; onCreate reads it under the PROGRAM key.
     */
    public static ReplayBroadcastFragment newInstance(Program program) {

        Bundle args = new Bundle();
        args.putSerializable(PROGRAM, program);

        ReplayBroadcastFragment fragment = new ReplayBroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so state is passed only
     * through newInstance's arguments.
     */
    public ReplayBroadcastFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance; a fragment built without them has no Bundle
        // here and fails on this line.
        program = (Program) getArguments().getSerializable(PROGRAM);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replay_broadcast;
    }

    @Override
    protected void initLayout() {
        // Registers this fragment as the presenter's view before start, so the presenter has a
        // view to call back as soon as it starts.
        replayBroadcastPresenter.setReplayBroadcastView(this);

        replayBroadcastPresenter.start();
    }

    @Override
    void backButtonPress() {
        fragmentActionListener.goBackToReplaySections();
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        fragmentActionListener.goBackToReplaySections();
    }

    @Override
    public void showBroadcasts() {
        serviceNameText.setText(program.getTitle());

        // Only the first picture is used, with its WIDTH and HEIGHT placeholders replaced, so
        // ".../WIDTHxHEIGHT.jpg" becomes ".../640x360.jpg".
        if (program.getPics() != null && program.getPics().size() > 0) {
            String picUrl = program.getPics().get(0).replace("WIDTH", "640").replace("HEIGHT", "360");

            imageLoader.loadCenterCropImage(picUrl, backgroundImageView);
        }
        if (program.getBroadcasts() != null && program.getBroadcasts().size() > 0) {
            // The header shows whichever broadcast sortBroadcastsByDate puts first; the sort order
            // itself is decided by the presenter.
            List<Broadcast> sortedBroadcasts = replayBroadcastPresenter.sortBroadcastsByDate(program.getBroadcasts());
            if (sortedBroadcasts.get(0) != null) {
                setDate(sortedBroadcasts.get(0).getStartDate());
                titleText.setText(sortedBroadcasts.get(0).getTitle());
            }
        }
        // The count is formatted into the replay_broadcast_count string, so a program with 5
        // broadcasts passes 5 as its argument.
        tvReplays.setText(getResources().getString(R.string.replay_broadcast_count, program.getBroadcasts().size()));
        tvBonus.setText(getResources().getString(R.string.replay_bonus));

        // The broadcasts are sorted again here because sortedBroadcasts only exists inside the
        // non-empty branch above; this fragment is handed to both adapters.
        rvBroadcasts.setAdapter(new ReplayBroadcastAdapter(getContext(), replayBroadcastPresenter.sortBroadcastsByDate(program.getBroadcasts()), imageLoader, this, dateFormatter, atInternetTracker, program));
        // Both grids take their column count from OrientationConfigService, so they always show
        // the same number of columns.
        rvBroadcasts.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount()));

        rvBonus.setAdapter(new ReplayBonusAdapter(getContext(), program.getBonuses(), imageLoader, this));
        rvBonus.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount()));
    }

    @Override
    public void showDetails(Broadcast broadcast) {
        if(program.getCategory() != null) {
            broadcast.setCategory(program.getCategory());
        }

        if (program.getCountry() != null) {
            broadcast.setCountry(program.getCountry());
        }

        fragmentActionListener.showDetails(broadcast);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, so subscribers to FullScreenQuitEvent hear of it each time this
        // page returns to the front, not only on first display.
        eventBus.post(new FullScreenQuitEvent());
        //AtInternet tracker
        List<SiteIndicatorItem> siteIndicatorItems = new ArrayList<>();
        // Indicators 3 and 4 carry the channel name and the program title, attached to the level-2
        // replay folder page view sent below.
        siteIndicatorItems.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_3, program.getChannelName()));
        siteIndicatorItems.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_4, program.getTitle()));
        
        atInternetTracker.sendScreenTrackerEventWithExtraTag(AtInternetEnums.PAGE_DOSSIER_REPLAY, AtInternetEnums.PAGE_LEVEL_2, siteIndicatorItems);
    }
}
