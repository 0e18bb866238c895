/*
 * Shows the details page of one replay broadcast. newInstance packs the Broadcast and a
 * show-player flag into the arguments, onCreate reads them back, and initLayout fills the dates,
 * artwork, synopsis, year, director, country, category and actor rows, hiding each row whose data
 * is absent. showPlayerOrImage runs from initLayout, onResume and resetPlayer: it hides the app
 * bar and, in player mode, places a TopPlayerFragment and wires a play button to a full-screen
 * activity. The presenter is started from initLayout and calls back through the ReplayDetailsView
 * methods, of which showDetails fills the title and the bonus grid.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProvider;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragmentListener;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.replay.adapter.ReplayDetailsBonusAdapter;
import com.sollevia.bouygues.btv.replay.event.FullScreenQuitEvent;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.Casting;
import com.sollevia.bouygues.btv.replay.presenter.ReplayDetailsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayDetailsView;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Acts both as the presenter's view and as the action listener of its own top player, which is set
 * through setActionListener(this).
 */
public class ReplayDetailsFragment extends BaseChildFragmentWithTopPlayer<ReplaySectionsActionListener> implements ReplayDetailsView, TopPlayerFragmentListener {
    public static final String SHOW_PLAYER_TAG = "ReplayDetailsFragment.SHOW_PLAYER";
    public static final String BROADCAST = "BROADCAST";
    public static final String TAG = "ReplayDetailsFragment";

    @Inject
    EventBus eventBus;
    @Inject
    ImageLoader imageLoader;
    @BindView(R.id.details_main_image_layout)
    RelativeLayout mainImageLayout;
    @BindView(R.id.background_image_view)
    ImageView backgroundImageView;
    @BindView(R.id.service_name_text)
    TextView serviceNameText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_button)
    ImageButton btnBack;
    @BindView(R.id.date_layout)
    LinearLayout lytDate;
    @BindView(R.id.broadcast_date_text)
    TextView dateText;
    @BindView(R.id.details_description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.details_description_text)
    TextView description;
    @BindView(R.id.release_date_text)
    TextView releaseDateText;
    @BindView(R.id.realized_text)
    TextView realizedText;
    @BindView(R.id.country_text)
    TextView countryText;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.actor_text)
    TextView actorText;
    @BindView(R.id.details_play_now_recycler_view)
    RecyclerView playNowView;
    @BindView(R.id.details_follow_up_layout)
    LinearLayout detailsFollowUpLayout;
    @BindView(R.id.details_trailer_play)
    View trailerPlay;
    @BindView(R.id.details_realized_layout)
    LinearLayout detailsRealizedLayout;
    @BindView(R.id.details_type_layout)
    LinearLayout detailsTypeLayout;
    @BindView(R.id.details_country_layout)
    LinearLayout detailsCountryLayout;
    @BindView(R.id.details_actor_layout)
    LinearLayout detailsActorLayout;
    @BindView(R.id.details_release_date_layout)
    LinearLayout detailsReleaseDateLayout;
    @BindView(R.id.replay_details_guos_container)
    PlayerGuosInAppContainer playerGuosInAppContainer;
    /**
     * Starts true and turns false once the trailer button is pressed, so the next
     * showPlayerOrImage strips the in-app player container.
     */
    private boolean showGuos = true;
    @BindView(R.id.details_nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_parent_container)
    View rootParentContainer;

    @Inject
    DateFormatter dateFormatter;
    @Inject
    ReplayDetailsPresenter replayDetailsPresenter;

    @Inject
    EpgMediaResolver epgMediaResolver;

    @Inject
    PlayerSizeService playerSizeService;

    @Inject
    OrientationConfigService orientationConfigService;

    @Inject
    AuthService authService;

    @Inject
    ActivityClassProvider activityClassProvider;

    @Inject
    AtInternetTracker atInternetTracker;

    @Inject
    ThemeModesUtils themeModesUtils;

    /**
     * Read from the arguments in onCreate. True selects the embedded-player layout and makes the
     * back button pop the back stack. False hides the trailer button, and back then closes through
     * fullScreenPlayerPresenter.
     */
    private boolean showPlayer;

    /**
     * Used only when showPlayer is false, by backButtonClicked, so it must be set through
     * setFullScreenPlayerPresenter before the back button is pressed in that mode.
     */
    private FullScreenPlayerPresenter fullScreenPlayerPresenter;

    protected PdsEntry pdsEntry;
    /**
     * Feeds every value shown on the page. It is set once in onCreate and is never null-checked
     * afterwards, so the arguments must carry it.
     */
    private Broadcast broadcast;

    /**
     * Create the fragment through this method rather than the constructor. The Bundle holds the
     * Serializable broadcast and the flag, so both survive when the system recreates the fragment,
     * and onCreate reads them back.
     */
    public static ReplayDetailsFragment newInstance(Broadcast broadcast, boolean showPlayer) {
        final ReplayDetailsFragment replayDetailsFragment = new ReplayDetailsFragment();
        final Bundle args = new Bundle();
        args.putSerializable(BROADCAST, broadcast);
        args.putBoolean(SHOW_PLAYER_TAG, showPlayer);
        replayDetailsFragment.setArguments(args);
        return replayDetailsFragment;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    public Class getActionListenerClass() {
        return null;
    }

    public void setFullScreenPlayerPresenter(FullScreenPlayerPresenter fullScreenPlayerPresenter) {
        this.fullScreenPlayerPresenter = fullScreenPlayerPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, which holds only for instances built by
        // newInstance.
        broadcast = (Broadcast) getArguments().getSerializable(BROADCAST);
        showPlayer = getArguments().getBoolean(SHOW_PLAYER_TAG);
    }

    @Override
    protected int getLayoutId() {
        return com.sollevia.bouygues.btv.R.layout.fragment_replay_details;
    }

    @Override
    protected void initLayout() {
        final int currentApi = Build.VERSION.SDK_INT;
        // On KITKAT and lower the root container gets top padding of
        // raw_status_bar_height_top_margin pixels. Newer versions get no extra padding.
        if(currentApi<=Build.VERSION_CODES.KITKAT) {
            final int raw_status_bar_height_top_margin = getContext().getResources().getDimensionPixelSize(R.dimen.raw_status_bar_height_top_margin);
            rootParentContainer.setPadding(0, raw_status_bar_height_top_margin, 0, 0);
        }
        // The view is attached before start() so that any callback the presenter makes during
        // start reaches this fragment.
        replayDetailsPresenter.setReplayDetailsView(this);
        replayDetailsPresenter.start();

        if(themeModesUtils.isLightMode()) {
            trailerPlay.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_play_arrow_black_36dp));
        }else {
            trailerPlay.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_play_arrow_white_36dp));
        }

        // Broadcast times are in seconds and DateTime takes milliseconds. The long multiplier
        // forces long arithmetic, so 1,500,000,000 s becomes 1,500,000,000,000 ms without int
        // overflow.
        final DateTime startDate = new DateTime(broadcast.getStartDate() * 1000L);
        final DateTime endDate = new DateTime(broadcast.getEndDate() * 1000L);
        dateText.setText(getString(R.string.details_broadcast_date, dateFormatter.formatFrenchDateShort(startDate), dateFormatter.formatFrenchDateShort(endDate)));

        lytDate.setVisibility(View.GONE);

        // Only the first picture is loaded, with its WIDTH and HEIGHT placeholders replaced by 640
        // and 360. For example, "img_WIDTHxHEIGHT.jpg" becomes "img_640x360.jpg".
        if (broadcast.getBroadcastPics() != null && broadcast.getBroadcastPics().size() > 0) {
            imageLoader.loadCenterCropImage(broadcast.getBroadcastPics().get(0).replace("WIDTH", "640").replace("HEIGHT", "360"), backgroundImageView);
        }

        if (!TextUtils.isEmpty(broadcast.getSynopsis())) {
            descriptionLayout.setVisibility(View.VISIBLE);
            description.setText(broadcast.getSynopsis());
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(broadcast.getProductionYear())) {
            detailsReleaseDateLayout.setVisibility(View.VISIBLE);
            releaseDateText.setText(broadcast.getProductionYear());
        } else {
            detailsReleaseDateLayout.setVisibility(View.GONE);
        }

        // The director row is filled for each entry whose role is exactly "Director" and whose
        // name is non-empty, so with several directors the last name stays. getRole() is called on
        // every entry, so it must not return null.
        if (broadcast.getCasting() != null && broadcast.getCasting().size() > 0) {
            for (Casting casting : broadcast.getCasting()) {
                if (casting.getRole().equals("Director") && !TextUtils.isEmpty(casting.getName())) {
                    detailsRealizedLayout.setVisibility(View.VISIBLE);
                    realizedText.setText(casting.getName());
                }
            }
        } else {
            detailsRealizedLayout.setVisibility(View.GONE);
        }

        if (broadcast.getCountry() != null) {
            detailsCountryLayout.setVisibility(View.VISIBLE);
            countryText.setText(broadcast.getCountry());
        } else {
            detailsCountryLayout.setVisibility(View.GONE);
        }

        if (broadcast.getCategory() != null) {
            detailsTypeLayout.setVisibility(View.VISIBLE);
            typeText.setText(broadcast.getCategory());
        } else {
            detailsTypeLayout.setVisibility(View.GONE);
        }

        // The actor row is filled only when makeActorList returns non-empty text. A cast made only
        // of directors yields "", and the row's visibility is then left as the layout set it.
        if (broadcast.getCasting() != null && broadcast.getCasting().size() > 0) {
            String actorList = makeActorList(broadcast.getCasting());
            if (!TextUtils.isEmpty(actorList)) {
                detailsActorLayout.setVisibility(View.VISIBLE);
                actorText.setText(actorList);
            }
        } else {
            detailsActorLayout.setVisibility(View.GONE);
        }

        // Runs again on onResume and resetPlayer, so it must cope with being called repeatedly.
        showPlayerOrImage();

        // The root must be focusable and focused for its OnKeyListener below to receive key
        // events.
        getRootView().setFocusableInTouchMode(true);
        getRootView().requestFocus();
        getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN counts, so one press acts once, not on both down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // A single press runs both the activity's back handling and a pop of this
                    // fragment manager's back stack.
                    getActivity().onBackPressed();
                    getFragmentManager().popBackStack();

                }
                // Returning false leaves the event unconsumed, so other key handlers still receive
                // it.
                return false;
            }
        });

    }

    /**
     * Joins every non-director name in list order, each followed by ", ". For example, Actor "A",
     * Director "D", Actor "B" gives "A, B, ".
     */
    private String makeActorList(List<Casting> castingList) {

        StringBuilder stringBuilder = new StringBuilder();

        for (Casting casting : castingList) {
            if (!casting.getRole().equals("Director")) {
                stringBuilder.append(casting.getName()).append(", ");
            }
        }

        return stringBuilder.toString();
    }

    private void showPlayerOrImage() {

        // Runs on every call, so the app bar stays hidden and nested scrolling stays off whichever
        // mode is chosen.
        getAppBarContainer().setVisibility(View.GONE);
        disableNestedScrollBehaviour(nestedScrollView);

        //remove previous listener if exists
        getAppBarContainer().addOnOffsetChangedListener(null);

        if (showPlayer) {
            // The in-app container is emptied and hidden only when the trailer was already
            // launched or no action listener is attached. Otherwise it is left as it is.
            if(!showGuos || fragmentActionListener == null){
                playerGuosInAppContainer.requestPlayer();
                playerGuosInAppContainer.removePlayerView();
                playerGuosInAppContainer.setVisibility(View.GONE);
            }

            Fragment fragment = replaceFragmentIfNotAdded(R.id.tv_player_content, "PlayerFragment", new ChildFragmentProvider() {
                @Override
                public BaseChildFragment getFragmentInstance() {
                    return TopPlayerFragment.newInstance();
                }
            });

            // The returned fragment is adopted only when it is a TopPlayerFragment. It then
            // becomes playerFragment and reports its actions to this fragment.
            if (fragment != null && fragment instanceof TopPlayerFragment) {
                playerFragment = (TopPlayerFragment) fragment;
                ((TopPlayerFragment) fragment).setActionListener(this);
            }

            // Only the first link is used. It gets the same WIDTH/HEIGHT substitution as the
            // artwork, 640 by 360. Absent when there is no link or the first has no URL.
            Optional<String> broadcastUrl = broadcast.getLinks().isEmpty() ? Optional.<String>absent()
                    : Optional.fromNullable(broadcast.getLinks().get(0).getUrl()).transform(url -> url.replace("WIDTH", "640").replace("HEIGHT", "360"));

            // With no usable URL the trailer button keeps its layout visibility and no click
            // handler is set.
            if (broadcastUrl.isPresent()) {
                trailerPlay.setVisibility(View.VISIBLE);
                trailerPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cleared before the launch so that, on return, onResume's
                        // showPlayerOrImage removes the in-app container.
                        showGuos = false;
                        Intent intent = new Intent(getContext(), FullScreenPlayerActivity.class);
                        intent.putExtra("ORIENTATION_KEY", false);
                        // The full-screen activity receives the whole broadcast, not the URL
                        // computed above.
                        intent.putExtra("FullScreenPlayerActivity.broadcastEntryKey", broadcast);
                        startActivity(intent);
                    }
                });

            }

        } else {
            trailerPlay.setVisibility(View.GONE);
        }

    }

    /**
     * Follows the two modes of showPlayer. The else branch dereferences fullScreenPlayerPresenter.
     */
    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        if (showPlayer) {
            getFragmentManager().popBackStack();
        } else {
            fullScreenPlayerPresenter.closeDetailsView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the player layout, which picks up a showGuos change made by the trailer button,
        // and then posts the event on every resume, including the first.
        showPlayerOrImage();
        eventBus.post(new FullScreenQuitEvent());
    }

    @Override
    public void showEpgDetailsInSideBar(EpgEntry epgEntry, boolean isReminderVisible) {
        // do nothing
    }

    @Override
    public void openRadio(RadioPdsEntry radioPdsEntry) {
        // do nothing
    }

    @Override
    public void showDetails() {
        // The broadcast title goes into serviceNameText. titleText is not set in this method.
        serviceNameText.setText(broadcast.getTitle());
        if (broadcast.getBonuses() != null && broadcast.getBonuses().size() > 0) {
            detailsFollowUpLayout.setVisibility(View.VISIBLE);
            // The adapter gets the bonuses filtered by the presenter, and this fragment as a
            // listener. The grid's column count is read from orientationConfigService each time
            // this runs.
            playNowView.setAdapter(
                    new ReplayDetailsBonusAdapter(getContext(), replayDetailsPresenter.filterBonuses(broadcast.getBonuses()), imageLoader, this));
            playNowView.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount()));
        } else {
            detailsFollowUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point that reruns the same player setup as onResume, without posting the event.
     */
    public void resetPlayer() {
        showPlayerOrImage();
    }

    @Override
    public void refreshPlayer() {
        //do nothing
    }

    /**
     * Always reports false for this page.
     */
    @Override
    public boolean isViewWithTopPlayerVisible() {
        return false;
    }
}
