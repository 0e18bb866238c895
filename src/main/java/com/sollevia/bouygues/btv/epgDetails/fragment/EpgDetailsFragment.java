/*
 * Shows the detail screen for one programme guide entry, which onCreate reads from the fragment
 * arguments and initLayout lays out after handing it to the presenter. initLayout picks one of
 * three modes: an embedded top player under a collapsing app bar, a static image with an optional
 * trailer button, or a mode whose button opens the full-screen player. It then fills the title,
 * times, cast, country and genre rows. The presenter calls back through the view contract to set
 * favorite, reminder, recording and start-over state, and the click handlers send analytics events
 * and delegate to the presenter. onResume registers the event bus and, when a player is set, the
 * start-over listener; onPause undoes these and stops the start-over timer.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atinternet.tracker.Gesture;
import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.SiteIndicatorItem;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.Actor;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.event.GuosInAppCloseEvent;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsContract;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragment;
import com.sollevia.bouygues.btv.player.fragment.TopPlayerFragmentListener;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.StartOverServiceInterface;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the listener for the play-now list adapter, the top player's
 * action listener and a start-over status listener, so most public methods are callbacks driven
 * from outside.
 */
public class EpgDetailsFragment extends BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener> implements EpgDetailsContract.EpgDetailsView, EpgListEventListener, TopPlayerFragmentListener, StartOverServiceInterface {

    /**
     * Argument key under which every newInstance overload stores the serialized entry that
     * onCreate reads back.
     */
    public static final String EPG_DATA_TAG = "EPG_DATA";
    /**
     * Argument key for the flag that allows the GUOS in-app container to request a player.
     */
    public static final String SHOW_GUOS_TAG = "SHOW_GUOS_TAG";

    public static final String EPG_DETAILS_FRAGMENT = "EpgDetailsFragment";

    /**
     * Period and initial delay, in milliseconds, of the start-over polling timer.
     */
    public static final int ONE_SECOND = 1000;

    @BindView(R.id.details_main_image_layout)
    RelativeLayout mainImageLayout;
    @BindView(R.id.details_main_image)
    ImageView mainImage;
    @BindView(R.id.details_epg_title)
    TextView title;
    @BindView(R.id.details_description_text)
    TextView description;
    @BindView(R.id.details_description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.details_follow_up_layout)
    LinearLayout playNowLayout;
    @BindView(R.id.details_play_now_recycler_view)
    RecyclerView playNowView;
    @BindView(R.id.details_duration_text)
    TextView duration;
    @BindView(R.id.details_reminder_layout)
    LinearLayout reminderLayout;
    @BindView(R.id.details_reminder_image)
    ImageView reminderImage;
    @BindView(R.id.details_favorite_image)
    ImageView favoriteImage;
    @BindView(R.id.details_nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.details_record_container)
    LinearLayout recordButtonContainer;
    @BindView(R.id.details_record_image)
    ImageView recordImage;
    @BindView(R.id.record_text)
    TextView recordTextView;
    @BindView(R.id.details_channel_logo_image_next_to_title)
    ImageView channelLogo;
    @BindView(R.id.details_progressbar)
    protected ProgressBar progressBar;
    @BindView(R.id.details_actor_layout)
    LinearLayout detailsActorLayout;
    @BindView(R.id.actor_text)
    TextView actorText;
    @BindView(R.id.realized_text)
    TextView realizedText;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.details_release_date_layout)
    LinearLayout detailsReleaseDateLayout;
    @BindView(R.id.epg_details_guos_container)
    PlayerGuosInAppContainer playerGuosInAppContainer;
    @BindView(R.id.country_text)
    TextView countryText;
    @BindView(R.id.release_date_text)
    TextView releaseDateText;
    @BindView(R.id.details_type_layout)
    LinearLayout detailsTypeLayout;
    @BindView(R.id.details_realized_layout)
    LinearLayout detailsRealizedLayout;
    @BindView(R.id.details_country_layout)
    LinearLayout detailsCountryLayout;
    @BindView(R.id.details_toast_layout)
    LinearLayout detailsToastLayout;
    @BindView(R.id.details_toast_image)
    ImageView detailsToastImage;
    @BindView(R.id.details_toast_text)
    TextView detailsToastText;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.details_start_over_image)
    ImageView startOverImage;
    @BindView(R.id.details_start_over_container)
    LinearLayout startOverLayout;
    @BindView(R.id.details_trailer_play)
    TextView trailerPlay;

    @BindView(R.id.root_parent_container)
    View rootParentContainer;

    @Inject
    ImageLoader imageLoader;
    @Inject
    EpgDetailsPresenter epgDetailsPresenter;
    @Inject
    PlayerSizeService playerSizeService;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    AuthService authService;
    @Inject
    EventBus eventBus;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    CastService castService;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    StartOverService startOverService;

    /**
     * Replaced by itemClicked when another entry is chosen in the play-now list, after which the
     * whole layout is rebuilt.
     */
    protected EpgEntry epgEntry;
    /**
     * Stays null until the presenter supplies channel data; the tracking and notification paths
     * check it before use.
     */
    protected PdsEntry pdsEntry;
    /**
     * Mirrors the reminder icon; set by the click handler and by selectReminderIcon and
     * deselectReminderIcon, and read by setNotification to choose between setting and removing.
     */
    protected boolean isReminderSet;
    private boolean isReminderShowing;
    protected boolean isFavoriteSelected;
    /**
     * When true and no cast session is active, showPlayerOrImage embeds the top player instead of
     * the image.
     */
    protected boolean isPlayerSet;
    /**
     * Cleared when the full-screen player is launched or a close event arrives, so onResume stops
     * requesting the in-app player.
     */
    private boolean showGuos;
    private boolean startPlayer;

    /**
     * False while the recording state is being checked; record clicks are ignored until a
     * presenter callback sets it back to true.
     */
    private boolean recordButtonEnabled;
    /**
     * Set in onResume when the channel data has not arrived yet, so
     * setChannelInformationForTracker sends the screen event once it does.
     */
    private boolean isTrackerInformationNeedToBeSend;
    /**
     * Selects the guide variants of the analytics events and suppresses the programme detail
     * screen event.
     */
    private boolean fromGuide;
    /**
     * Holds only the latest timer from startTimerToShowStartOver; onPause shuts down this one.
     */
    private ScheduledExecutorService executorShowStartOverButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing boolean keys read as false, so START_PLAYER and FROM_GUIDE are false unless the
        // longer newInstance overloads set them.
        epgEntry = (EpgEntry) getArguments().getSerializable(EPG_DATA_TAG);
        isReminderShowing = getArguments().getBoolean("EpgDetailsActivity.SHOW_REMINDER");
        isPlayerSet = getArguments().getBoolean("EpgDetailsActivity.SHOW_PLAYER");
        showGuos = getArguments().getBoolean(SHOW_GUOS_TAG);
        startPlayer = getArguments().getBoolean("EpgDetailsActivity.START_PLAYER");
        fromGuide = getArguments().getBoolean("EpgDetailsActivity.FROM_GUIDE");
    }

    @Override
    public Class<EpgDetailsFragmentListener> getActionListenerClass() {
        return EpgDetailsFragmentListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void initLayout() {
        // On API 19 and older the content is pushed down by the status bar height dimension.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            int extraMarginTop = getContext().getResources().getDimensionPixelSize(R.dimen.raw_status_bar_height_top_margin);
            rootParentContainer.setPadding(0, extraMarginTop, 0, 0);
        }
        isFavoriteSelected = false;
        // The view and the entry are handed to the presenter before start() is called; keep that
        // order when adding setup steps.
        epgDetailsPresenter.setEpgDetailsView(this);
        epgDetailsPresenter.setEpgEntry(epgEntry);
        favoriteImage.setBackgroundResource(R.drawable.ic_favoris_regular);

        epgDetailsPresenter.start();

        // The play-now list only appears when the entry has an end date.
        if (this.epgEntry != null && this.epgEntry.getEndDate() != null) {
            playNowLayout.setVisibility(View.VISIBLE);
        } else {
            playNowLayout.setVisibility(View.GONE);
        }

        // The entry is dereferenced here without a check, so initLayout needs a non-null epgEntry.
        title.setText(epgEntry.getTitle());

        if (!TextUtils.isEmpty(epgEntry.getSummary())) {
            descriptionLayout.setVisibility(View.VISIBLE);
            description.setText(epgEntry.getSummary());
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
        // The four-line cap is applied whether or not the description row is shown.
        description.setMaxLines(4);

        // Both times must be present; the row then reads as the two formatted hours joined by " -
        // ".
        if ((epgEntry != null && epgEntry.getStartDate() != null) && epgEntry.getEndDate() != null) {
            String startTime = dateFormatter.formatHourWithHDivider(epgEntry.getStartDate());
            String endTime = dateFormatter.formatHourWithHDivider(epgEntry.getEndDate());
            duration.setText(startTime + " - " + endTime);
            duration.setVisibility(View.VISIBLE);
        } else {
            duration.setVisibility(View.GONE);
        }
        // This initial visibility from the arguments can still be overridden below once the start
        // time has passed.
        reminderLayout.setVisibility(isReminderShowing ? View.VISIBLE : View.GONE);

        // Example: on a phone with startPlayer false, fromGuide is irrelevant and showPlayer runs;
        // on a tablet opened outside the guide, showPlayerOrImage runs even when startPlayer is
        // false.
        if (startPlayer || (orientationConfigService.isTablet() && !fromGuide)) {
            showPlayerOrImage();
        } else {
            showPlayer();
        }

        // The image is loaded here for every mode, and the image branch of showPlayerOrImage loads
        // it again.
        Optional<String> epgEntryImageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry);
        imageLoader.loadDetailMainImage(epgEntryImageUrl, mainImage);

        ImmutableList<Actor> realized = null;
        // Keeps non-null actors whose function matches the string below and sorts them by
        // ascending rank; example: ranks 3 and 1 give the rank-1 person, who is the one displayed
        // later.
        if (epgEntry != null && epgEntry.getActors() != null) {
            realized = FluentIterable.from(epgEntry.getActors())
                    .filter(item -> item != null && item.getFunction().equals("R\u00e9alisateur"))
                    .toSortedList((Actor left, Actor right) -> left.getRank() - right.getRank());
        }
        if (epgEntry.getCountryOfOrigin() != null) {
            countryText.setText(epgEntry.getCountryOfOrigin());
            detailsCountryLayout.setVisibility(View.VISIBLE);
        } else {
            detailsCountryLayout.setVisibility(View.GONE);
        }
        if (epgEntry.getProductionDate() != null) {
            // The production date is shown as String.valueOf of whatever value the entry holds.
            releaseDateText.setText(String.valueOf(epgEntry.getProductionDate()));
            detailsReleaseDateLayout.setVisibility(View.VISIBLE);
        } else {
            detailsReleaseDateLayout.setVisibility(View.GONE);
        }
        if (realized != null && !realized.isEmpty()) {
            realizedText.setText(realized.get(0).getFirstName() + " " + realized.get(0).getLastName());
            detailsRealizedLayout.setVisibility(View.VISIBLE);
        } else {
            detailsRealizedLayout.setVisibility(View.GONE);
        }
        // Only the first sub-genre is shown; a null or empty list hides the row.
        if (epgEntry.getSubGenre() != null && !epgEntry.getSubGenre().isEmpty()) {
            detailsTypeLayout.setVisibility(View.VISIBLE);
            typeText.setText(epgEntry.getSubGenre().get(0));
        } else {
            detailsTypeLayout.setVisibility(View.GONE);
        }

        // getActorList returns null when there is no actor list, which hides the row the same way
        // an empty result does.
        ImmutableList<Actor> actors = getActorList();
        if (actors != null && !actors.isEmpty()) {
            detailsActorLayout.setVisibility(View.VISIBLE);
            actorText.setText(makeActorList(actors));
        } else {
            detailsActorLayout.setVisibility(View.GONE);
        }

        // Hides the reminder once the programme has started; example: start at 20:00 and now 20:05
        // hides it even if the argument asked to show it.
        if (epgEntry == null || epgEntry.getStartDate() == null || System.currentTimeMillis() > epgEntry.getStartDate().getMillis()) {
            reminderLayout.setVisibility(View.GONE);
        }

        // Recording stays offered until the end time, so a programme that is already airing can
        // still be recorded.
        if (epgEntry == null || epgEntry.getStartDate() == null || epgEntry.getEndDate() == null || System.currentTimeMillis() > epgEntry.getEndDate().getMillis()) {
            recordButtonContainer.setVisibility(View.GONE);
        } else {
            recordButtonContainer.setVisibility(View.VISIBLE);
        }

        imageLoader.loadFitCenterCropImage(epgEntry.getChannelLogoUrl(), channelLogo);
    }

    private void showPlayerOrImage() {
        // The embedded player needs both the argument flag and no active cast session; otherwise
        // the image layout is used.
        if (isPlayerSet && !castService.isChromecastConnected()) {
            mainImageLayout.setVisibility(View.GONE);
            mainImage.setVisibility(View.GONE);
            getAppBarContainer().setVisibility(View.VISIBLE);

            // Lets the scroll view collapse the app bar that holds the player.
            enableNestedScrollBehaviour(nestedScrollView);

            // The tag "PlayerFragment" makes repeated layouts reuse an already added player; the
            // listener is attached again on each pass because the fragment instance may be new.
            Fragment fragment = replaceFragmentIfNotAdded(R.id.tv_player_content, "PlayerFragment", () -> (BaseChildFragment) TopPlayerFragment.newInstance());
            if (fragment != null && fragment instanceof TopPlayerFragment) {
                playerFragment = (TopPlayerFragment) fragment;
                ((TopPlayerFragment) fragment).setActionListener(this);
            }
            openEpgOnPlayer(epgEntry, false);

            // Each app bar offset change resizes the spacer through handleOffsetChangeListener.
            getAppBarContainer().addOnOffsetChangedListener((layout, offset) -> {
                handleOffsetChangeListener(layout, offset);
            });
            hideInfoAndSearchButtons();
            hideTimeButtons();
            // The in-app player container is torn down because the top player replaces it in this
            // mode.
            playerGuosInAppContainer.removePlayerView();
            playerGuosInAppContainer.setVisibility(View.GONE);
        } else {
            // Image mode: the start-over control, app bar and offset listener are all removed so
            // nothing tracks a player that is not shown.
            startOverLayout.setVisibility(View.GONE);
            mainImageLayout.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.VISIBLE);
            getAppBarContainer().setVisibility(View.GONE);

            disableNestedScrollBehaviour(nestedScrollView);

            getAppBarContainer().addOnOffsetChangedListener(null);
            Optional<String> epgEntryImageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry);
            imageLoader.loadDetailMainImage(epgEntryImageUrl, mainImage);
            if (!castService.isChromecastConnected()) {
                // The in-app container only requests a player on phones, when allowed by showGuos
                // and when the current player state is past INIT; any other case removes it.
                if (!orientationConfigService.isTablet() && showGuos && !currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.INIT)) {
                    playerGuosInAppContainer.setVisibility(View.VISIBLE);
                    playerGuosInAppContainer.requestPlayer();
                } else {
                    playerGuosInAppContainer.removePlayerView();
                    playerGuosInAppContainer.setVisibility(View.GONE);
                }

            }

            // The trailer button only appears when the resolver returns a URL, and it passes the
            // entry to the trailer activity under "trailer_epg".
            Optional<String> trailerUrl = epgMediaResolver.getEpgEntryTrailerUrl(epgEntry);
            if (trailerUrl.isPresent()) {
                trailerPlay.setVisibility(View.VISIBLE);
                trailerPlay.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), activityClassProvider.getTrailerPlayerActivity());
                    intent.putExtra("trailer_epg", epgEntry);
                    startActivity(intent);
                });

            } else {

                trailerPlay.setVisibility(View.GONE);
            }
        }
    }

    private void showPlayer() {
        // The trailer view is reused as a plain button here: its text and background are cleared
        // and its click opens the full-screen player instead of a trailer.
        trailerPlay.setText("");
        trailerPlay.setBackground(null);
        getAppBarContainer().setVisibility(View.GONE);

        // The app bar is hidden and its offset listener cleared, so the scroll view must not drive
        // it.
        disableNestedScrollBehaviour(nestedScrollView);

        getAppBarContainer().addOnOffsetChangedListener(null);

        if (!castService.isChromecastConnected()) {
            if (!orientationConfigService.isTablet() && showGuos && !currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.INIT)) {
                playerGuosInAppContainer.setVisibility(View.VISIBLE);
                playerGuosInAppContainer.requestPlayer();
            } else {
                playerGuosInAppContainer.removePlayerView();
                playerGuosInAppContainer.setVisibility(View.GONE);
            }
        }

        // The player fragment is still attached in this mode, which gives onStartOverButtonClick
        // and the base class a playerFragment to use.
        Fragment fragment = replaceFragmentIfNotAdded(R.id.tv_player_content, "PlayerFragment", () -> (BaseChildFragment) TopPlayerFragment.newInstance());
        if (fragment != null && fragment instanceof TopPlayerFragment) {
            playerFragment = (TopPlayerFragment) fragment;
            ((TopPlayerFragment) fragment).setActionListener(this);
        }
        trailerPlay.setVisibility(View.VISIBLE);
        trailerPlay.setOnClickListener(v -> {
            // Clearing showGuos before leaving keeps onResume from requesting the in-app player
            // when the user returns.
            showGuos = false;
            // This static flag is set before the activity starts so the full-screen player reads
            // it on launch.
            FullScreenPlayerActivity.shouldLoadOldUrl = true;
            Intent intent = new Intent(getContext(), FullScreenPlayerActivity.class);
            intent.putExtra("ORIENTATION_KEY", false);
            intent.putExtra("FullScreenPlayerActivity.epgEntryKey", epgEntry);
            startActivity(intent);
        });
    }

    @Override
    public void handleOffsetChangeListener(AppBarLayout appBarLayout, int verticalOffset) {
        super.handleOffsetChangeListener(appBarLayout, verticalOffset);

        // The spacer matches the visible app bar height minus the player's minimum height;
        // example: bottom at 600 px and minimum 200 px gives a 400 px spacer.
        int topOffset = getAppBarContainer().getBottom() - playerSizeService.getMinHeight();

        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, topOffset));
        space.requestLayout();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epg_details_layout;
    }

    protected void showEntries(List<EpgListItem> epgEntries, RecyclerView view) {
        // Lists arriving after the fragment is no longer on top are dropped.
        if (isFragmentStillOnTop()) {

            EpgEntryAdapter epgEntryAdapter = buildAdapter(epgEntries);
            view.setAdapter(epgEntryAdapter);
            // A grid with one span in horizontal orientation lays the entries out as a single
            // scrolling row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            view.setLayoutManager(gridLayoutManager);
        }
    }

    @NonNull
    protected EpgEntryAdapter buildAdapter(List<EpgListItem> epgEntries) {
        // Passing this as the listener routes item clicks back to itemClicked, which rebuilds the
        // screen for the chosen entry.
        return new EpgEntryAdapter(getActivity(), epgEntries, dateFormatter, epgMediaResolver, imageLoader, this, null, null, themeModesUtils);
    }

    @Override
    public void showPlayNowEntries(List<EpgListItem> epgEntries) {
        showEntries(epgEntries, playNowView);
    }


    @Override
    public void showLeankrEntries(List<EpgListItem> epgEntries) {
        //nothing here
    }

    @OnClick(R.id.details_favorite_image)
    public void OnFavoriteClick() {
        // The guide path sends the event with an extra chapter and a different page level.
        if (!fromGuide) {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_FAVORITE, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
        } else {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_FAVORITE, AtInternetEnums.DETAILS_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_8, Gesture.Action.Touch);
        }
        // Toggles local state and icon right away, and shows the toast only when adding a
        // favorite.
        if (!isFavoriteSelected) {
            favoriteImage.setBackgroundResource(R.drawable.ic_favoris_active);
            epgDetailsPresenter.addChannelToFavorite();
            isFavoriteSelected = true;
            showToast(R.drawable.toast_yellow_background, R.drawable.ic_star_inactive, R.string.details_toast_favorite);
        } else {
            favoriteImage.setBackgroundResource(R.drawable.ic_favoris_regular);
            epgDetailsPresenter.removeChannelFromFavorite();
            isFavoriteSelected = false;
        }
    }

    @OnClick(R.id.details_close_button_image)
    public void onCloseButtonClick() {
        fragmentActionListener.closeDetailsView();
    }

    @OnClick(R.id.details_start_over_container)
    public void onStartOverButtonClick() {
        // The icon alpha doubles as the enabled flag: 1 is set by showStartOver and
        // enableStartOver, 0.5 by disableStartOver.
        if (startOverImage.getAlpha() == 1f) {
            playerFragment.startOver();
        } else if (epgDetailsPresenter.isStartOverAvailable()) {
            showErrorDialog(startOverService.getErrorMessage(epgEntry), getContext().getString(R.string.error_title_error),
                    getString(R.string.error_default_button));
        }
    }

    @Override
    public void selectFavoriteIcon() {
        isFavoriteSelected = true;
        favoriteImage.setBackgroundResource(R.drawable.ic_favoris_active);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void setNotification(PdsEntry pdsEntry) {
        // The first call caches the channel and sends the programme screen event, which onResume
        // could not send without channel data.
        if (this.pdsEntry == null) {
            this.pdsEntry = pdsEntry;
            if (!fromGuide) {
                sendTrackerScreenEvent();
            }
        }
        // The message combines the programme title and the channel short title for both the set
        // and the remove call.
        String message = getString(R.string.notification_text, epgEntry.getTitle(),
                pdsEntry.getShortTitle());
        // onReminderClick flips isReminderSet before calling here, so the branch follows the state
        // the user just chose.
        if (isReminderSet) {
            epgDetailsPresenter.setNotification(epgEntry, message);
        } else {
            epgDetailsPresenter.removeNotification(epgEntry, message);
        }
    }

    @Override
    public void filterClicked() {
        //not used
    }

    @Override
    public void itemClicked(EpgEntry epgEntry, int position) {
        // Picking another entry always rebuilds in image mode with the reminder allowed; the
        // start-time check in initLayout can still hide it.
        this.epgEntry = epgEntry;
        isPlayerSet = false;
        isReminderShowing = true;
        initLayout();
    }

    @Override
    public void updateList() {
        //not used
    }

    @Override
    public void showEpgDetailsInSideBar(EpgEntry epgEntry, boolean isReminderVisible) {
        //not used
    }

    @Override
    public void openRadio(RadioPdsEntry radioPdsEntry) {
        //not used
    }

    @Override
    public boolean isViewWithTopPlayerVisible() {
        // Counts as visible only when the player was asked for and startPlayer was set.
        return isPlayerSet && startPlayer;
    }

    @Override
    public void refreshPlayer() {
        //not used
    }

    @Override
    public void onResume() {
        // The recording check starts before super.onResume, ahead of the other resume steps.
        epgDetailsPresenter.checkIfChannelIsRecorded(epgEntry);
        super.onResume();
        eventBus.register(this);
        // Same in-app player conditions as during layout, applied only when no top player is set.
        if (!isPlayerSet && !orientationConfigService.isTablet() && showGuos && !currentPlayingItemService.getState().equals(CytavexHSSPlayerView.State.INIT) && !castService.isChromecastConnected()) {
            playerGuosInAppContainer.requestPlayer();
        }
        // The start-over listener is only registered when a top player exists, and the current
        // state is pushed right away.
        if (isPlayerSet) {
            startOverService.registerStartOverInterfaceListener(this);
            startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);
        }
        // Without channel data the event is deferred by the flag until
        // setChannelInformationForTracker runs.
        if (pdsEntry != null) {
            if (!fromGuide) {
                sendTrackerScreenEvent();
            }
        } else {
            isTrackerInformationNeedToBeSend = true;
        }
        // The guide path always sends its own detail screen event instead of the programme one.
        if (fromGuide) {
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_GUIDE_TV_DETAILS, AtInternetEnums.PAGE_LEVEL_8);
        }
        epgDetailsPresenter.resumed();
    }

    private void sendTrackerScreenEvent() {
        // Missing titles are sent as the literal text "null"; pdsEntry must already be set, which
        // every caller checks.
        List<SiteIndicatorItem> list = new ArrayList<>();
        list.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_4, epgEntry.getTitle() != null ? epgEntry.getTitle() : "null"));
        list.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_7, epgEntry.getEpisodeTitle() != null ? epgEntry.getEpisodeTitle() : "null"));
        list.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_8, pdsEntry.getTitle() != null ? pdsEntry.getTitle() : "null"));
        atInternetTracker.sendScreenTrackerEventWithExtraTag(AtInternetEnums.PAGE_DETAIL_PROGRAMME, AtInternetEnums.PAGE_LEVEL_4, list);
    }

    @Override
    public void onPause() {

        super.onPause();
        eventBus.unregister(this);
        // Stops the start-over polling timer so it does not post updates while the fragment is
        // paused.
        killExecutor(executorShowStartOverButton);
        epgDetailsPresenter.paused();
        startOverService.unregisterStartOverInterfaceListener(this);
    }

    @Override
    public void disableRecordEpgButton() {
        // Shows the pending check state and blocks record clicks until one of the two callbacks
        // below re-enables them.
        recordImage.setBackgroundResource(R.drawable.ic_record_inactive);
        recordTextView.setText(R.string.checking_planned_for_recording);
        recordButtonEnabled = false;
    }

    @Override
    public void setEpgAlreadyPlannedForRecordingButton() {
        recordButtonEnabled = true;
        recordImage.setBackgroundResource(R.drawable.ic_record_active);
        recordTextView.setText(R.string.already_planned_for_recording);
    }

    @Override
    public void setEpgNotPlannedForRecordginButton() {
        recordButtonEnabled = true;
        recordImage.setBackgroundResource(R.drawable.ic_rec);
        recordTextView.setText(R.string.details_record);
    }

    @OnClick(R.id.details_record_container)
    public void recordButtonClicked() {
        // Clicks made while the recording state is still being checked do nothing.
        if (recordButtonEnabled) {
            // When isStillAuthenticated(MODE_FIXED) is false but isStillAuthenticated(MODE_MOBILE)
            // is true, the user is sent to authentication instead of recording.
            if (!authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
                startAuthenticationActivity();
            } else {
                if (!fromGuide) {
                    atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_RECORD, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
                } else {
                    atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_RECORD, AtInternetEnums.PAGE_LEVEL_8, Gesture.Action.Touch);
                }
                // The presenter decides between scheduling and removing, and answers with the
                // dialogs or the conflict prompt below.
                epgDetailsPresenter.recordButtonClicked(epgEntry);
            }
        }
    }

    private void startAuthenticationActivity() {
        // Opens explicit authentication in FIXED mode and waits for a result under request code
        // 2323.
        Intent authActivity = new Intent(getActivity(), activityClassProvider.getExplicitAuthenticationActivityClass());
        authActivity.putExtra("auth mode", PfsProxyService.AuthenticationLoginMode.FIXED);
        startActivityForResult(authActivity, 2323);
    }

    @Override
    public void showStbBoxConflictDialog(List<RecordedChannel> conflictingChannels) {
        // Skipped when the fragment is detached; the positive button retries with conflict
        // resolution and cancel just closes the dialog.
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getMessage(conflictingChannels))
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        epgDetailsPresenter.forceRecordWithConflictResolution(epgEntry);
                    })
                    .setNegativeButton(R.string.annuler, null)
                    .show();
        }
    }

    private String getMessage(List<RecordedChannel> conflictingChannels) {
        // A single conflict names its programme; zero or several use the generic message.
        if (conflictingChannels.size() == 1) {
            return getString(R.string.stb_error_conflict_single, conflictingChannels.get(0).getProgramTitle().getValue());
        }
        return getString(R.string.stb_error_conflict_multiple);
    }

    @Override
    public void showRecordScheduledDialog() {
        showToast(R.drawable.toast_green_background, R.drawable.ic_rec_inactive, R.string.details_toast_rec);
        showDialog(R.string.recording_set);
    }

    @Override
    public void showRecordingRemovedDialog() {
        showDialog(R.string.recording_schedule_deleted);
    }

    @Override
    public void setChannelInformationForTracker(PdsEntry pdsEntry) {
        // The channel is always stored, but the screen event is sent at most once per deferral
        // from onResume.
        this.pdsEntry = pdsEntry;
        if (isTrackerInformationNeedToBeSend) {
            if (!fromGuide) {
                sendTrackerScreenEvent();
            }
            isTrackerInformationNeedToBeSend = false;
        }
    }

    @Override
    public void showProgressOnNextEpg() {
        // The spinner and the play-now list swap places while the next entries load.
        progressBar.setVisibility(View.VISIBLE);
        playNowView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressOnNextEpg() {
        progressBar.setVisibility(View.GONE);
        playNowView.setVisibility(View.VISIBLE);
    }

    private void showDialog(@StringRes int message) {
        // No dialog is shown when the fragment has no context.
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setNeutralButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Delivered on the main thread; after it, onResume no longer requests the in-app player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuosInAppCloseEvent guosInAppCloseEvent) {
        showGuos = false;
    }

    /**
     * Shows the reminder, no top player and allows the in-app player; start-player and guide flags
     * read as false.
     */
    public static EpgDetailsFragment newInstance(EpgEntry epgEntry) {
        EpgDetailsFragment epgDetailsFragment = new EpgDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPG_DATA_TAG, epgEntry);
        bundle.putBoolean("EpgDetailsActivity.SHOW_REMINDER", true);
        bundle.putBoolean("EpgDetailsActivity.SHOW_PLAYER", false);
        bundle.putBoolean(SHOW_GUOS_TAG, true);
        epgDetailsFragment.setArguments(bundle);
        return epgDetailsFragment;
    }

    /**
     * Same as the one-argument form with a caller-chosen reminder flag.
     */
    public static EpgDetailsFragment newInstance(EpgEntry epgEntry, boolean showReminder) {
        EpgDetailsFragment epgDetailsFragment = new EpgDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPG_DATA_TAG, epgEntry);
        bundle.putBoolean("EpgDetailsActivity.SHOW_REMINDER", showReminder);
        bundle.putBoolean("EpgDetailsActivity.SHOW_PLAYER", false);
        bundle.putBoolean(SHOW_GUOS_TAG, true);
        epgDetailsFragment.setArguments(bundle);
        return epgDetailsFragment;
    }

    /**
     * Leaves startPlayer and fromGuide unset, so both read as false.
     */
    public static EpgDetailsFragment newInstance(EpgEntry epgEntry, boolean showReminder, boolean showTopPlayer, boolean showGuos) {
        EpgDetailsFragment epgDetailsFragment = new EpgDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPG_DATA_TAG, epgEntry);
        bundle.putBoolean("EpgDetailsActivity.SHOW_REMINDER", showReminder);
        bundle.putBoolean("EpgDetailsActivity.SHOW_PLAYER", showTopPlayer);
        bundle.putBoolean(SHOW_GUOS_TAG, showGuos);
        epgDetailsFragment.setArguments(bundle);
        return epgDetailsFragment;
    }

    public static EpgDetailsFragment newInstance(EpgEntry epgEntry, boolean showReminder, boolean showTopPlayer, boolean showGuos, boolean startPlayer) {
        EpgDetailsFragment epgDetailsFragment = new EpgDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPG_DATA_TAG, epgEntry);
        bundle.putBoolean("EpgDetailsActivity.SHOW_REMINDER", showReminder);
        bundle.putBoolean("EpgDetailsActivity.SHOW_PLAYER", showTopPlayer);
        bundle.putBoolean(SHOW_GUOS_TAG, showGuos);
        bundle.putBoolean("EpgDetailsActivity.START_PLAYER", startPlayer);
        epgDetailsFragment.setArguments(bundle);
        return epgDetailsFragment;
    }

    /**
     * The only overload that sets fromGuide, which switches tracking to the guide variants.
     */
    public static EpgDetailsFragment newInstance(EpgEntry epgEntry, boolean showReminder, boolean showTopPlayer, boolean showGuos, boolean startPlayer, boolean fromGuide) {
        EpgDetailsFragment epgDetailsFragment = new EpgDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EPG_DATA_TAG, epgEntry);
        bundle.putBoolean("EpgDetailsActivity.SHOW_REMINDER", showReminder);
        bundle.putBoolean("EpgDetailsActivity.SHOW_PLAYER", showTopPlayer);
        bundle.putBoolean(SHOW_GUOS_TAG, showGuos);
        bundle.putBoolean("EpgDetailsActivity.START_PLAYER", startPlayer);
        bundle.putBoolean("EpgDetailsActivity.FROM_GUIDE", fromGuide);
        epgDetailsFragment.setArguments(bundle);
        return epgDetailsFragment;
    }

    private String makeActorList(ImmutableList<Actor> actors) {
        // Each actor adds "first last, "; example: two actors produce "A B, C D, ".
        StringBuilder sb = new StringBuilder();
        for (Actor actor : actors) {
            sb.append(actor.getFirstName())
                    .append(" ")
                    .append(actor.getLastName())
                    .append(", ");
        }
        return sb.toString();
    }

    @OnClick(R.id.details_reminder_layout)
    public void onReminderClick() {
        // Local state and icon change immediately; the presenter keeps the stored reminder in
        // step.
        if (isReminderSet) {
            epgDetailsPresenter.removeEpgFromReminder();
            reminderImage.setBackgroundResource(R.drawable.alert);
            isReminderSet = false;
        } else {
            isReminderSet = true;
            epgDetailsPresenter.addEpgToReminder();
            reminderImage.setBackgroundResource(R.drawable.alert_active);
            showToast(R.drawable.toast_blue_background, R.drawable.ic_alert_inactive, R.string.details_toast_reminder);
        }
        // With cached channel data the notification is updated now; otherwise the presenter is
        // asked for the channel.
        if (pdsEntry != null) {
            setNotification(pdsEntry);
        } else {
            epgDetailsPresenter.getChannelInformation();
        }
        if (!fromGuide) {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_REMINDER, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
        } else {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_NAME_REMINDER, AtInternetEnums.DETAILS_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_8, Gesture.Action.Touch);
        }
    }

    private void showToast(int layoutBackground, int imageBackground, int textId) {
        // Clearing the listener first keeps an earlier fade's end callback from hiding this new
        // toast.
        detailsToastLayout.animate().setListener(null);
        detailsToastLayout.setBackgroundResource(layoutBackground);
        detailsToastImage.setBackgroundResource(imageBackground);
        detailsToastText.setText(textId);
        // Alpha is reset because a previous fade may have left the layout transparent.
        detailsToastLayout.setAlpha(1);
        detailsToastLayout.setVisibility(View.VISIBLE);
        // The toast stays for four seconds, fades over one second and is then removed from layout.
        detailsToastLayout.animate()
                .alpha(0)
                .setStartDelay(1000 * 4)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        detailsToastLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void selectReminderIcon() {
        // Called by the presenter to sync state, so unlike the click handler it shows no toast.
        isReminderSet = true;
        reminderImage.setBackgroundResource(R.drawable.alert_active);
    }

    @Override
    public void deselectReminderIcon() {
        isReminderSet = false;
        reminderImage.setBackgroundResource(R.drawable.alert);
    }

    @Override
    public Integer getViewWidth() {
        // Null until the view exists; the measured width is 0 before the first layout pass.
        return getView() != null ? getView().getMeasuredWidth() : null;
    }

    @Override
    public void updateStartOverButtonStatus(boolean isStartOverAvailable) {
        // Only the icon alpha changes; visibility is handled by showStartOver and hideStartOver.
        if (!isStartOverAvailable) {
            disableStartOver();
        } else {
            enableStartOver();
        }
    }

    @Override
    public void hideStartOver() {
        startOverLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStartOver() {
        // Full alpha also marks the button enabled for onStartOverButtonClick.
        startOverImage.setAlpha(1f);
        startOverLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void startTimerToShowStartOver() {
        // Each call creates a new executor and replaces the field, so only the latest one is shut
        // down by onPause or when the button appears; the first tick comes after one second, then
        // every second.
        executorShowStartOverButton = Executors.newSingleThreadScheduledExecutor();
        executorShowStartOverButton.scheduleAtFixedRate(getShowStartOverButtonRunnable(executorShowStartOverButton),
                ONE_SECOND, ONE_SECOND, TimeUnit.MILLISECONDS);
    }

    @NonNull
    private Runnable getShowStartOverButtonRunnable(ScheduledExecutorService executorShowStartOverButton) {
        return new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread and only posts to the main thread, because the check
                // touches views.
                postShowStartOverButton(executorShowStartOverButton);
            }
        };
    }

    private void postShowStartOverButton(ScheduledExecutorService executorShowStartOverButton) {
        // A new main-looper Handler per tick moves the work onto the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                checkIfStartOverButtonCanBeShowed(executorShowStartOverButton);
            }
        });
    }

    private void checkIfStartOverButtonCanBeShowed(ScheduledExecutorService executorShowStartOverButton) {
        // Polls until the service allows start-over, then shows the button and stops the timer
        // that posted this tick.
        if (epgEntry != null && startOverService.canStartOverServiceBeActivated(epgEntry)) {
            showStartOver();
            killExecutor(executorShowStartOverButton);
        }
    }

    private void killExecutor(ScheduledExecutorService executorShowStartOverButton) {
        if (executorShowStartOverButton != null) {
            try {
                // shutdownNow interrupts the running task and drops pending ticks; any exception
                // is logged and not rethrown.
                executorShowStartOverButton.shutdownNow();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void disableStartOver() {
        // Half alpha marks the button as disabled for the click handler.
        startOverImage.setAlpha(0.5f);
    }

    public void enableStartOver() {
        startOverImage.setAlpha(1f);
    }

    public ImmutableList<Actor> getActorList() {
        // Returns null when there is no entry or no actor list, otherwise the matching actors
        // sorted by ascending rank, possibly empty.
        return (epgEntry != null && epgEntry.getActors() != null) ?
                FluentIterable.from(epgEntry.getActors())
                        .filter(item -> item != null && item.getFunction().equals("Acteur"))
                        .toSortedList((Actor left, Actor right) -> left.getRank() - right.getRank()) : null;
    }

}
