/*
 * Shows a program guide entry in a dialog with a transparent window, listing its title, times,
 * summary, director, country, production year, subgenre, actors, channel logo and image, along
 * with favourite, reminder, record, play and start-over controls. The arguments built by
 * newInstance are read back in onCreateView, which injects dependencies, binds views and calls
 * initLayout. initLayout hands the entry to the presenter and starts it, and the presenter answers
 * through the view interface methods to set icons, the record button state, follow-up entries and
 * start-over state. Click handlers flip local flags and forward each action to the presenter. A
 * single-thread scheduler polls once a second, on the main thread, until start-over becomes
 * available; onPause stops it and unregisters the start-over listener that onResume may have
 * registered.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialog;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogOnDismissListener;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.FavouriteListener;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.Actor;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.event.ShowPlayerOnFullScreenWithEpgEvent;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsContract;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.player.event.FavouriteEvent;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.startOver.StartOverServiceInterface;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract, receives clicks on follow-up entries as a list
 * listener handed to the adapter, and receives start-over status pushes from StartOverService.
 */
public class EpgDetailsDialogFragment extends DialogFragment
        implements EpgDetailsContract.EpgDetailsView,
         EpgListEventListener,
        FavouriteListener, StartOverServiceInterface {

    /**
     * Created by startTimerToShowStartOver and shut down either once start-over can be shown or in
     * onPause.
     */
    private ScheduledExecutorService executorShowStartOverButton;

    @Inject
    ActivityClassProvider activityClassProvider;

    @BindView(R.id.details_actor_text)
    TextView actorText;

    @BindView(R.id.details_realized_linear)
    LinearLayout detailsRealizedLayout;

    @Inject
    CurrentPlayingItemService currentPlayingItemService;

    @BindView(R.id.details_channel_logo_image)
    ImageView channelLogo;

    @Inject
    PlayerSizeService playerSizeService;

    @Inject
    CastService castService;

    @Inject
    CurrentPlayerType currentPlayerType;

    @Inject
    StartOverService startOverService;

    @Inject
    AuthService authService;

    @Inject
    EpgDetailsPreferences epgDetailsPreferences;

    @BindView(R.id.details_country_text)
    TextView countryText;

    @BindView(R.id.details_description_text)
    TextView description;

    @Inject
    EpgDetailsPresenter epgDetailsPresenter;

    @BindView(R.id.details_epg_title_text)
    TextView title;

    @BindView(R.id.details_duration_text)
    TextView duration;

    @BindView(R.id.details_description_linear)
    LinearLayout descriptionLayout;

    @BindView(R.id.details_progressbar)
    protected ProgressBar progressBar;

    @BindView(R.id.details_play_view)
    ImageView playButton;

    @BindView(R.id.details_country_linear)
    LinearLayout detailsCountryLayout;

    @BindView(R.id.details_release_date_linear)
    LinearLayout detailsReleaseDateLayout;

    @BindView(R.id.details_type_linear)
    LinearLayout detailsTypeLayout;

    @BindView(R.id.details_actor_linear)
    LinearLayout detailsActorLayout;

    @BindView(R.id.details_follow_up_linear)
    LinearLayout playNowLayout;

    @BindView(R.id.details_play_layout)
    LinearLayout playLayout;

    @BindView(R.id.details_reminder_linear)
    LinearLayout reminderLayout;

    @BindView(R.id.details_record_container_linear)
    LinearLayout recordButtonContainer;

    @BindView(R.id.details_start_over_container_linear)
    LinearLayout startOverLayout;

    @BindView(R.id.details_type_text)
    TextView typeText;

    @BindView(R.id.details_play_text)
    TextView playText;

    @BindView(R.id.details_play_now_recycler_view)
    RecyclerView playNowView;

    @BindView(R.id.details_realized_text)
    TextView realizedText;

    @BindView(R.id.details_release_date_text)
    TextView releaseDateText;

    @BindView(R.id.details_favorite_image)
    ImageView favoriteImage;

    @BindView(R.id.details_reminder_image)
    ImageView reminderImage;

    @BindView(R.id.details_record_image)
    ImageView recordImage;

    @BindView(R.id.details_record_text)
    TextView recordTextView;

    @BindView(R.id.details_toast_linear)
    LinearLayout detailsToastLayout;

    @BindView(R.id.details_toast_image)
    ImageView detailsToastImage;

    @BindView(R.id.details_toast_text)
    TextView detailsToastText;

    @BindView(R.id.root_parent_container)
    View rootParentContainer;

    @BindView(R.id.details_start_over_image)
    ImageView startOverImage;

    @BindView(R.id.epg_image_view)
    ImageView ivEpg;

    @Inject
    EpgMediaResolver epgMediaResolver;

    @Inject
    DateFormatter dateFormatter;

    @Inject
    CommonPlayerInstanceManager commonPlayerInstanceManager;

    @Inject
    ImageLoader imageLoader;
    /**
     * Mirrors the favourite icon: initLayout resets it to false, selectFavoriteIcon sets it, and
     * OnFavoriteClick flips it.
     */
    protected boolean isFavoriteSelected;

    protected boolean isPlayerSet;

    protected EpgEntry epgEntry;

    @Inject
    OrientationConfigService orientationConfigService;

    /**
     * Mirrors the reminder icon; setNotification reads it to choose between setting and removing
     * the notification.
     */
    protected boolean isReminderSet;

    @Inject
    ThemeModesUtils themeModesUtils;

    @Inject
    EventBus eventBus;

    /**
     * Channel data needed for the notification text. It stays null until
     * setChannelInformationForTracker or setNotification supplies it; after that, onReminderClick
     * stops asking the presenter for it.
     */
    protected PdsEntry pdsEntry;

    private boolean fromGuide;
    @Inject
    RadioPlayerService radioPlayerService;

    /**
     * Set to true only in initLayout, when the current player item is a guide entry, this entry is
     * on air and the dialog was opened from the guide; playButtonClicked does nothing while it is
     * false.
     */
    private boolean playerEnabled;
    /**
     * False until the presenter reports the recording state; disableRecordEpgButton turns it off
     * again while the check runs.
     */
    private boolean recordButtonEnabled;

    /**
     * Arguments are stored under string keys that onCreateView reads back. The entry travels in
     * the Bundle as a Serializable, so a recreated fragment gets the same data.
     */
    public static EpgDetailsDialogFragment newInstance(EpgEntry epgEntry, boolean isPlayerSet, boolean fromGuide) {
        EpgDetailsDialogFragment epgDetailsDialogFragment = new EpgDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("EPG_DATA", epgEntry);
        args.putBoolean("EpgDetailsActivity.SHOW_PLAYER", isPlayerSet);
        args.putBoolean("EpgDetailsActivity.FROM_GUIDE", fromGuide);
        epgDetailsDialogFragment.setArguments(args);
        return epgDetailsDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Injection must run first because initLayout uses the injected presenter, formatter,
        // image loader and services.
        injectDependencies();

        // Clears the default dialog window background so only the layout's own shapes show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.fragment_epg_details_tablet, container, false);
        ButterKnife.bind(this, view);

        epgEntry = (EpgEntry) getArguments().getSerializable("EPG_DATA");
        isPlayerSet = getArguments().getBoolean("EpgDetailsActivity.SHOW_PLAYER");
        fromGuide = getArguments().getBoolean("EpgDetailsActivity.FROM_GUIDE");
        // initLayout runs before the view is returned, so every bound view and every argument
        // field must already be set at this point.
        initLayout();
        return view;
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    private void initLayout() {
        List<Actor> listActor;

        // Play control is enabled only when the player already holds a guide entry, this entry is
        // airing now and the dialog came from the guide; in every other case the whole play row is
        // hidden.
        if (currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getHssPlayItem().isEpgEntry()
                && epgEntry != null && epgEntry.isPlayingNow() && fromGuide) {
            playerEnabled = true;
        } else {
            playLayout.setVisibility(View.GONE);
        }
        // Start-over is hidden when no player is attached, while a Chromecast is connected, or
        // when opened from the guide; later status updates only change its alpha, while
        // showStartOver can make it visible again.
        if (!isPlayerSet || castService.isChromecastConnected() || fromGuide) {
            startOverLayout.setVisibility(View.GONE);
        }

        Optional<String> epgImageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry);
        imageLoader.loadThumbnailOrPlaceholder(epgImageUrl, ivEpg);

        // Reset before the presenter starts, so the favourite state of a previous entry (after
        // itemClicked) does not linger; the presenter can then call selectFavoriteIcon.
        isFavoriteSelected = false;
        // Order matters: start() is called only after the presenter has received this view and the
        // current entry.
        epgDetailsPresenter.setEpgDetailsView(this);
        epgDetailsPresenter.setEpgEntry(epgEntry);
        favoriteImage.setBackgroundResource(R.drawable.ic_favoris_regular);
        epgDetailsPresenter.start();

        // The follow-up row is shown only when the entry has an end date.
        if (epgEntry != null && epgEntry.getEndDate() != null) {
            playNowLayout.setVisibility(View.VISIBLE);
        } else {
            playNowLayout.setVisibility(View.GONE);
        }

        title.setText(epgEntry.getTitle());

        if (!TextUtils.isEmpty(epgEntry.getSummary())) {
            descriptionLayout.setVisibility(View.VISIBLE);
            description.setText(epgEntry.getSummary());
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        // Shows the formatted start hour and end hour joined by " - ", and hides the duration
        // unless both dates exist.
        if (epgEntry != null && epgEntry.getStartDate() != null && epgEntry.getEndDate() != null) {
            String hourBegining = dateFormatter.formatHourWithHDivider(epgEntry.getStartDate());
            String hourEnding = dateFormatter.formatHourWithHDivider(epgEntry.getEndDate());
            duration.setText(hourBegining + " - " + hourEnding);
            duration.setVisibility(View.VISIBLE);
        } else {
            duration.setVisibility(View.GONE);
        }

        // Keeps non-null actors whose function equals this literal and sorts them by ascending
        // rank; the first one fills the realized row. A missing actor list gives null, which is
        // handled like an empty list below.
        if (epgEntry != null && epgEntry.getActors() != null) {
            listActor = FluentIterable.from(epgEntry.getActors())
                    .filter(actor -> (actor != null && actor.getFunction().equals("R\u00e9alisateur")))
                    .toSortedList((actor, anotherActor) -> (actor.getRank() - anotherActor.getRank()));
        } else {
            listActor = null;
        }

        if (listActor != null && !listActor.isEmpty()) {
            realizedText.setText(listActor.get(0).getFirstName() + " " + listActor.get(0).getLastName());
            detailsRealizedLayout.setVisibility(View.VISIBLE);
        } else {
            detailsRealizedLayout.setVisibility(View.GONE);
        }

        if (epgEntry.getCountryOfOrigin() != null) {
            countryText.setText(epgEntry.getCountryOfOrigin());
            detailsCountryLayout.setVisibility(View.VISIBLE);
        } else {
            detailsCountryLayout.setVisibility(View.GONE);
        }

        // The production date is printed through String.valueOf, so it appears exactly as its
        // string form.
        if (epgEntry.getProductionDate() != null) {
            releaseDateText.setText(String.valueOf(epgEntry.getProductionDate()));
            detailsReleaseDateLayout.setVisibility(View.VISIBLE);
        } else {
            detailsReleaseDateLayout.setVisibility(View.GONE);
        }

        // Only the first subgenre is shown; a null or empty list hides the row.
        if (epgEntry.getSubGenre() != null && !epgEntry.getSubGenre().isEmpty()) {
            detailsTypeLayout.setVisibility(View.VISIBLE);
            typeText.setText(epgEntry.getSubGenre().get(0));
        } else {
            detailsTypeLayout.setVisibility(View.GONE);
        }

        // Actors whose function is "Acteur" are listed in rank order in a single text view.
        List<Actor> actorList = getActorList();
        if (actorList != null && !actorList.isEmpty()) {
            detailsActorLayout.setVisibility(View.VISIBLE);
            actorText.setText(makeActorList(actorList));
        } else {
            detailsActorLayout.setVisibility(View.GONE);
        }

        // The reminder is offered only for programs that have not started: the current time must
        // be at or before the start instant.
        if (epgEntry != null && epgEntry.getStartDate() != null && System.currentTimeMillis() <= epgEntry.getStartDate().getMillis()) {
            reminderLayout.setVisibility(View.VISIBLE);
        } else {
            reminderLayout.setVisibility(View.GONE);
        }

        // Record is offered while the program has both dates and has not ended. For example, an
        // entry ending at 21:00 that is viewed at 21:05 hides the button, while one that is
        // already airing still shows it.
        if (epgEntry == null || epgEntry.getStartDate() == null || epgEntry.getEndDate() == null
                || System.currentTimeMillis() > epgEntry.getEndDate().getMillis()) {
            recordButtonContainer.setVisibility(View.GONE);
        } else {
            recordButtonContainer.setVisibility(View.VISIBLE);
        }

        imageLoader.loadFitCenterCropImage(epgEntry.getChannelLogoUrl(), channelLogo);
    }

    /**
     * Lays the items out as a single horizontally scrolling row (span count 1, horizontal
     * orientation); the adapter is given the root container width and a column count of 3 to size
     * its items.
     */
    protected void showEntries(List<EpgListItem> listEpgListItem, RecyclerView epgRecyclerView) {
        EpgEntryAdapter epgEntryAdapter = buildAdapter(listEpgListItem);
        // getWidth returns 0 before the root container has been laid out; showPlayNowEntries calls
        // this method after a 100 ms delay.
        epgEntryAdapter.setRecyclerViewWidth(rootParentContainer.getWidth());
        epgEntryAdapter.setColumnCount(3);

        epgRecyclerView.setAdapter(epgEntryAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        epgRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns null rather than an empty list when there is no entry or no actors; the caller
     * checks for both.
     */
    private ImmutableList<Actor> getActorList() {
        if (epgEntry != null && epgEntry.getActors() != null) {
            return FluentIterable.from(epgEntry.getActors())
                    .filter(actor -> (actor != null && actor.getFunction().equals("Acteur")))
                    .toSortedList((actor, anotherActor) -> (actor.getRank() - anotherActor.getRank()));
        } else
            return null;
    }

    /**
     * Each name is written as first name, space, last name, followed by ", ", so two actors give
     * "A B, C D, " with the separator after the last one as well.
     */
    private String makeActorList(List<Actor> actorList) {
        StringBuilder actors = new StringBuilder();
        for (Actor act : actorList
                ) {
            actors.append(act.getFirstName());
            actors.append(" ");
            actors.append(act.getLastName());
            actors.append(",");
            actors.append(" ");
        }


        return actors.toString();
    }


    /**
     * With exactly one conflict, the message names that recording's program title; any other
     * count, including zero, uses the generic multiple-conflict text.
     */
    private String getMessage(List<RecordedChannel> recordedChannels) {

        if (recordedChannels.size() == 1) {
            return getString(R.string.stb_error_conflict_single, recordedChannels.get(0).getProgramTitle().getValue());
        } else {
            return getString(R.string.stb_error_conflict_multiple);
        }
    }


    /**
     * Shows the banner at full opacity, then fades it to transparent over 1 s after a 4 s delay,
     * and hides it when the fade ends.
     */
    private void showToast(int background, int image, int text) {

        // Detaching the old listener first stops a pending end callback from an earlier toast from
        // hiding the one being shown now.
        detailsToastLayout.animate().setListener(null);
        detailsToastLayout.setBackgroundResource(background);
        detailsToastImage.setBackgroundResource(image);
        detailsToastText.setText(text);

        // Alpha is restored because a previous fade leaves the layout at 0.
        detailsToastLayout.setAlpha(1.0f);
        detailsToastLayout.setVisibility(View.VISIBLE);

        detailsToastLayout.animate().alpha(0f)
                .setStartDelay(4000L)
                .setDuration(1000L)
                .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         detailsToastLayout.setVisibility(View.GONE);
                     }
                 }

                );

    }


    /**
     * Does nothing once the fragment is detached and has no context.
     */
    private void showDialog(@StringRes int message) {
        if (getContext() == null)
            return;

        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setNeutralButton(R.string.ok, null)
                .show();
    }


    /**
     * Accepts null. shutdownNow also interrupts a poll that is running, and any exception is
     * logged instead of propagated.
     */
    private void killExecutor(ScheduledExecutorService myExecutor) {
        if (myExecutor != null) {
            try {
                myExecutor.shutdownNow();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * Opens the authentication screen in fixed login mode; request code 2323 identifies its
     * result.
     */
    private void startAuthenticationActivity() {
        Intent intent = new Intent(getActivity(), activityClassProvider.getExplicitAuthenticationActivityClass());
        intent.putExtra("auth mode", PfsProxyService.AuthenticationLoginMode.FIXED);
        startActivityForResult(intent, 2323);
    }

    @Override
    public void showErrorDialog(String message, String title, String buttonMessage) {
        showErrorDialog(message, title, buttonMessage, null, null);
    }

    @Override
    public void showErrorDialog(final String message, final String title, final String buttonMessage, final ErrorDialogButtonListener listener, final ErrorDialogOnDismissListener dismissListener) {
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ErrorDialog.newInstance(
                    listener,
                    dismissListener,
                    message,
                    title,
                    buttonMessage
            ).show(ft, "ErrorDialog");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void itemClicked(EpgEntry epgEntry, int resourceImage) {
        // Opening a follow-up entry reuses this dialog: the entry is replaced, and initLayout
        // rebuilds every row and restarts the presenter with the new entry.
        this.epgEntry = epgEntry;
        initLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, the shared player view switches back to its details-top controls, the
        // start-over poll is stopped, and the presenter and the start-over listener are detached.
        if (commonPlayerInstanceManager.getPlayerView() != null) {
            commonPlayerInstanceManager.getPlayerView().setControlsForDetailsTopPLayer(true);
        }
        killExecutor(executorShowStartOverButton);
        epgDetailsPresenter.paused();

        startOverService.unregisterStartOverInterfaceListener(this);

    }

    @Override
    public void onResume() {
        // The recording status is queried again on every resume, before the superclass resume
        // runs.
        epgDetailsPresenter.checkIfChannelIsRecorded(epgEntry);

        super.onResume();
        // Start-over updates are wanted only when a player is attached. The update request pushes
        // the current state to the registered listeners, and the button is greyed while the player
        // is on a start-over stream.
        if (isPlayerSet) {
            startOverService.registerStartOverInterfaceListener(this);

            startOverService.updateStartOverButtonStatusViaInterfaceListeners(epgEntry);

            if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)) {
                disableStartOver();
            }
        }
        epgDetailsPresenter.resumed();
    }

    @OnClick(R.id.details_favorite_image)
    public void OnFavoriteClick() {
        // Toggles the favourite: the icon, the presenter call and the flag change together. A
        // confirmation toast appears only when adding, and a FavouriteEvent is posted in both
        // directions.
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
        eventBus.post(new FavouriteEvent());
    }

    @OnClick(R.id.details_reminder_linear)
    public void onReminderClick() {
        // The flag is updated before the notification step below, which reads isReminderSet to
        // decide between setting and removing.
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

        // When channel data is already known, the notification is updated at once; otherwise the
        // presenter is asked for the channel information.
        if (pdsEntry != null) {
            setNotification(pdsEntry);
        } else {
            epgDetailsPresenter.getChannelInformation();
        }

    }

    @OnClick(R.id.details_record_container_linear)
    public void recordButtonClicked() {
        // Clicks are ignored until the presenter has reported the recording state.
        if(!recordButtonEnabled)
            return;

        // A user signed in only in mobile mode is sent to the fixed-mode login, and this click
        // ends there. A user in neither mode goes straight to the presenter.
        if (!authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
            startAuthenticationActivity();
            return;
        }


        epgDetailsPresenter.recordButtonClicked(epgEntry);
    }

    @OnClick(R.id.details_play_view)
    public void playButtonClicked() {
        // Closes the dialog first, then posts the event asking for full-screen playback of this
        // entry.
        if(playerEnabled) {
            dismiss();
            eventBus.post(new ShowPlayerOnFullScreenWithEpgEvent(epgEntry));
        }
    }

    @Override
    public void showStbBoxConflictDialog(List<RecordedChannel> conflictingList) {
        if (getContext() == null)
            return;

        // Confirming forces the recording with conflict resolution; cancelling does nothing. The
        // dialog is skipped entirely once the fragment has no context.
        new AlertDialog.Builder(getContext())
                .setMessage(getMessage(conflictingList))
                .setPositiveButton(R.string.ok, (dialog, which) -> epgDetailsPresenter.forceRecordWithConflictResolution(epgEntry))
                .setNegativeButton(R.string.annuler, null)
                .show();
    }

    @Override
    public void showRecordScheduledDialog() {
        // Success is shown twice: a green toast inside the dialog and an alert.
        showToast(R.drawable.toast_green_background, R.drawable.ic_rec_inactive, R.string.details_toast_rec);
        showDialog(R.string.recording_set);
    }

    @Override
    public void showRecordingRemovedDialog() {
        showDialog(R.string.recording_schedule_deleted);
    }

    @Override
    public void setChannelInformationForTracker(PdsEntry pdsEntry) {
        this.pdsEntry = pdsEntry;
    }

    @Override
    public void selectFavoriteIcon() {
        isFavoriteSelected = true;
        favoriteImage.setBackgroundResource(R.drawable.ic_favoris_active);
    }

    @Override
    public void selectReminderIcon() {
        isReminderSet = true;
        reminderImage.setBackgroundResource(R.drawable.alert_active);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void setNotification(PdsEntry pdsEntry) {
        // A channel entry that is already stored is kept; the argument is still used for the text
        // below.
        if (this.pdsEntry == null) {
            this.pdsEntry = pdsEntry;
        }

        // The text combines the program title and the channel's short title; the current
        // isReminderSet value decides whether the presenter sets or removes the notification.
        String notificationText = getString(R.string.notification_text, epgEntry.getTitle(), pdsEntry.getShortTitle());
        if (isReminderSet)
            epgDetailsPresenter.setNotification(epgEntry, notificationText);
        else
            epgDetailsPresenter.removeNotification(epgEntry, notificationText);
    }

    @Override
    public void showErrorDialog(String message, String title) {
        //No need to support this method in this class.
    }

    @Override
    public void showErrorDialog(String message, String title, String buttonMessage, ErrorDialogButtonListener listener) {
        //No need to support this method in this class.
    }

    @Override
    public void deselectReminderIcon() {
        isReminderSet = false;
        reminderImage.setBackgroundResource(R.drawable.alert);
    }

    @Override
    public void showPlayNowEntries(List<EpgListItem> listEpgListItem) {
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one; the row is built 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showEntries(listEpgListItem, playNowView);
            }
        }, 100L);

    }

    @Override
    public void updateList() {
        //No need to support this method in this class.
    }

    @Override
    public void showLeankrEntries(List<EpgListItem> listEpgListItem) {
        //No need to support this method in this class.
    }

    @OnClick(R.id.details_start_over_image)
    public void onStartOverButtonClick() {
        // Alpha doubles as the enabled state. At 1.0 (set by showStartOver or enableStartOver) a
        // click starts over through the player view; at 0.5 (disableStartOver) it shows the
        // service's error message, but only when the presenter reports start-over as available.
        if ( startOverImage.getAlpha() == 1.0f ) {
            commonPlayerInstanceManager.getView().onStartOverClick();
        } else {
            if(epgDetailsPresenter.isStartOverAvailable()) {
                showErrorDialog(startOverService.getErrorMessage(epgEntry), getContext().getString(R.string.error_title_error), getString(R.string.error_default_button));
            }
        }
    }

    @Override
    public void hideStartOver() {
        startOverLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStartOver() {
        startOverImage.setAlpha(1.0f);
        startOverLayout.setVisibility(View.VISIBLE);
    }

    public void enableStartOver() {
        startOverImage.setAlpha(1.0f);
    }

    @Override
    public void startTimerToShowStartOver() {
        // Polls every second, starting after one second. Each tick posts a check to the main
        // thread, which shows start-over and shuts down this executor once the service allows
        // activation.
        executorShowStartOverButton = Executors.newSingleThreadScheduledExecutor();
        executorShowStartOverButton.scheduleAtFixedRate(
                getShowStartOverButtonRunnable(executorShowStartOverButton),
                1000L,
                1000L,
                TimeUnit.MILLISECONDS);
    }

    @Override
    public void disableStartOver() {
        startOverImage.setAlpha(0.5f);
    }

    /**
     * Runs on the main thread; the executor passed in is the one that scheduled the check, so it
     * is the one that gets stopped.
     */
    private void checkIfStartOverButtonCanBeShowed(ScheduledExecutorService myExecutor) {
        if ( epgEntry != null && startOverService.canStartOverServiceBeActivated(epgEntry)) {
            showStartOver();
            killExecutor(myExecutor);
        }
    }

    private void postShowStartOverButton(final ScheduledExecutorService myExecutor) {
        // The scheduler thread must not touch views, so the check is handed to the main looper.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        checkIfStartOverButtonCanBeShowed(myExecutor);
                    }
                });
    }

    @NonNull
    private Runnable getShowStartOverButtonRunnable(final ScheduledExecutorService myExecutor) {
        return new Runnable() {
            @Override
            public void run() {
                postShowStartOverButton(myExecutor);
            }
        };
    }

    @OnClick(R.id.details_close_image_button)
    public void closeButtonClicked() {
        dismiss();
    }

    @Override
    public void closeCurrentView() {

    }

    @Override
    public Integer getViewWidth() {
        // Always returns null; this view supplies no width.
        return null;
    }

    @NonNull
    protected EpgEntryAdapter buildAdapter(List<EpgListItem> listEpgListItem) {
        return new EpgEntryAdapter(getActivity(), listEpgListItem, dateFormatter, epgMediaResolver, imageLoader, this, null,
                null, themeModesUtils, epgDetailsPreferences, this, currentPlayerType, commonPlayerInstanceManager, authService, radioPlayerService);
    }

    @Override
    public void showProgressOnNextEpg() {
        // The spinner and the follow-up list swap visibility, so only one of them shows at a time.
        progressBar.setVisibility(View.VISIBLE);
        playNowView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressOnNextEpg() {
        progressBar.setVisibility(View.GONE);
        playNowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStartOverButtonStatus(boolean isVisible) {
        // False greys the button to 0.5 alpha and true restores full alpha; the visibility is not
        // changed here.
        if (!isVisible)
            disableStartOver();
        else
            enableStartOver();
    }

    @Override
    public void setEpgAlreadyPlannedForRecordingButton() {
        // Both recording-state setters enable clicks again after disableRecordEpgButton.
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

    @Override
    public void disableRecordEpgButton() {
        // Shown while the presenter checks the recording status; clicks are ignored until one of
        // the two recording-state setters runs.
        recordImage.setBackgroundResource(R.drawable.ic_record_inactive);
        recordTextView.setText(R.string.checking_planned_for_recording);
        recordButtonEnabled = false;
    }

    @Override
    public void handleException(ApiException exception) {
        //No need to support this method in this class.
    }

    @Override
    public void handleExceptionWithoutClosingView(ApiException e) {

    }

    @Override
    public void handleThrowable(Throwable throwable) {
        //No need to support this method in this class.
    }

    @Override
    public void showProgress() {
        //No need to support this method in this class.
    }

    @Override
    public void hideProgress() {
        //No need to support this method in this class.
    }

    @Override
    public void showProgressMessage(String message) {

    }

    @Override
    public void hideProgressMessage() {

    }

    @Override
    public void requestPermissions(PermissionCallback permissionCallback, String... permissions) {
        //No need to support this method in this class.
    }

    @Override
    public boolean setFavourite(EpgEntry epgEntry) {
        // Always returns false.
        return false;
    }


}
