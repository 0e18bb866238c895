/*
 * Hosts a video player view, a radio layout and several error overlays in one inflated layout, and
 * switches between them by toggling visibility. Play requests for EPG entries and broadcasts go to
 * the presenter. The presenter then calls back view methods such as playRetrievedVideoUrl,
 * showAuthError or showLimitDeviceError, and those decide what is shown. While attached to a
 * window the widget listens on the event bus and the radio service. It stores the player state
 * when detached and reapplies a paused state when attached again. Host screens hook in through the
 * two listener setters and the public play and control methods.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.player.CytavexHSSPlayerView.State;
import com.cytavex.player.LgyTrack;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.event.ConnectivityChangedEvent;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.HSSPlayerViewListener;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.player.event.BandwidthLimitUpdateEvent;
import com.sollevia.bouygues.btv.player.event.OpenLanguageDialogEvent;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.player.event.StopPlayerEvent;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.player.interfaces.BackToLiveWarningListener;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetPresenter;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetView;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.widget.internal.DebugScreenShotUnlocker;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayout;
import com.sollevia.bouygues.btv.radio.layout.PlayerRadioLayoutListener;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.service.RadioServiceActionListener;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;
import com.sollevia.bouygues.btv.settings.event.LanguageSettingsPickedEvent;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.startOver.event.ActiveExtendedTimeShiftServiceEvent;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Serves as the presenter's view, the player view's callback target, the radio layout's listener
 * and the radio service's action listener, so most public methods are called by those
 * collaborators rather than by the host.
 */
public class PlayerWidget extends LinearLayout implements PlayerWidgetView, HSSPlayerViewListener, PlayerRadioLayoutListener, RadioServiceActionListener {

	/**
	 * Token inside the subscribe error text; addUserLoginToErrorMessage replaces each occurrence
	 * with the stored current login.
	 */
	private static final String LOGIN_PLACEHOLDER = "$Login";

	/**
	 * Injected fields are filled by injectDependencies in the constructor before init runs; init
	 * needs the presenter and configuration service, so that order must not change.
	 */
	@Inject
	ImageLoader imageLoader;
	@Inject
	GeneralConfigurationService generalConfigurationService;
	@Inject
	AuthService authService;
	@Inject
	EpgDetailsPreferences epgDetailsPreferences;
	@Inject
	LoginPreferences loginPreferences;
	@Inject
	EpgMediaResolver epgMediaResolver;
	@Inject
	PlayerWidgetPresenter playerWidgetPresenter;
	@Inject
	EventBus eventBus;
	@Inject
	ActivityClassProvider activityClassProvider;
	@Inject
	DeviceUtils deviceUtils;
	@Inject
	VolumeControlService volumeControlService;
	@Inject
	LanguageSettingPresenter languageSettingPresenter;
	@Inject
	LanguageService languageService;
	@Inject
	CurrentPlayingItemService currentPlayingItemService;
	@Inject
	OrientationConfigService orientationConfigService;
	@Inject
	RadioPlayerService radioPlayerService;

	/**
	 * Host callbacks set through the setters below; they may be null, and several callers check
	 * for that before use.
	 */
	PlayerWidgetActionListener playerWidgetActionListener;
	EpgStartedListener epgStartedListener;
	/**
	 * Marked nullable because a layout returned by getPlayerViewResourceId may omit this view;
	 * every use checks for null first.
	 */
	@Nullable
	@BindView(R.id.image_view_player_default_image)
	ImageView backgroundImage;
	@BindView(R.id.hss_player_view)
	protected CustomHSSPlayerView customHSSPlayerView;
	@BindView(R.id.progress_container)
	RelativeLayout progressContainer;
	@BindView(R.id.subscribe_button)
	Button subscribeButton;
	@BindView(R.id.redirect_button)
	Button redirectButton;
	@BindView(R.id.player_auth_error_container)
	LinearLayout playerAuthErrorContainer;
	@BindView(R.id.player_error_container)
	RelativeLayout playerErrorContainer;
	@BindView(R.id.player_error_text_container)
	RelativeLayout playerErrorTextContainer;
	@BindView(R.id.player_error_text_view)
	TextView playerErrorText;
	@BindView(R.id.auth_error_text)
	TextView authErrorText;
	@BindView(R.id.limit_device_error_text)
	TextView limitDeviceErrorText;
	@BindView(R.id.non_castable_video_message)
	View nonCastableVideoMessage;
	@BindView(R.id.view_settings)
	View settingsButton;
	@BindView(R.id.player_subscribe_error_container)
	LinearLayout playerSubscribeErrorContainer;
	@BindView(R.id.player_limit_device_error_container)
	LinearLayout playerLimitDeviceErrorContainer;
	@BindView(R.id.audioSubtitlesButton)
	ImageButton audioSubtitlesButton;
	@BindView(R.id.subscribe_error_text)
	TextView subscribeErrorText;
	/**
	 * Built in init over the same inflated view, so it controls radio views inside this widget's
	 * layout.
	 */
	private PlayerRadioLayout playerRadioLayout;
	/**
	 * Entry that failed an authorization check, kept so onAuthenticated can replay it after login.
	 */
	private EpgEntry authPendingEpgEntry;
	/**
	 * Target of the redirect button; set only when a device-limit URL is configured, and cleared
	 * when the message is shown without a redirect.
	 */
	private String redirectUrl;
	/**
	 * Player state snapshot taken from currentPlayingItemService on detach, or set by
	 * setCurrentState; null until one of those happens.
	 */
	private State currentState;

	public void setPlayerWidgetActionListener(PlayerWidgetActionListener playerWidgetActionListener) {
		this.playerWidgetActionListener = playerWidgetActionListener;
	}

	public void setEpgStartedListener(EpgStartedListener epgStartedListener) {
		this.epgStartedListener = epgStartedListener;
	}

	/**
	 * Returns the last snapshot, which can be stale while the widget is attached because it is
	 * only refreshed on detach or through the setter.
	 */
	public State getCurrentState() {
		return currentState;
	}

	public PlayerWidget(Context context) {
		this(context, null);
	}

	public PlayerWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All constructors end here; injection must precede init because init immediately calls
	 * injected services.
	 */
	public PlayerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		injectDependencies();
		init();
	}

	/**
	 * Protected so subclasses can supply dependencies another way before init uses them.
	 */
	protected void injectDependencies() {
		BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
	}

	private void init() {
		// Inflating with attachToRoot true returns this widget itself, so ButterKnife binds the
		// @BindView fields against the widget's own children.
		View view = LayoutInflater.from(getContext()).inflate(getPlayerViewResourceId(), this, true);

		ButterKnife.bind(this, view);
		// The presenter gets its view before start so any callbacks it makes during start land on
		// this instance.
		playerWidgetPresenter.setPlayerWidgetView(this);
		// When the player view creates a player, onPlayerAppeard installs the listener that
		// reapplies preferred audio and subtitle tracks.
		customHSSPlayerView.setOnPlayerAppeard((hssPlayer) -> {
			onPlayerAppeard(hssPlayer);
		});
		customHSSPlayerView.setOnPlayerDisappeard(() -> {
			onPlayerDisappeard();
		});
		customHSSPlayerView.attachedHssPlayerListeners(this);
		// The player is initialised but kept GONE until a stream URL arrives; the optional
		// background image stays visible meanwhile.
		customHSSPlayerView.initPlayer();
		customHSSPlayerView.showFullscreenButton(true);
		customHSSPlayerView.setVisibility(GONE);
		if (backgroundImage != null) {
			backgroundImage.setVisibility(VISIBLE);
		}
		// Started here and again on every onVisibilityChanged to VISIBLE.
		playerWidgetPresenter.start();
		authErrorText.setText(getAuthErrorTextOrDefault());
		nonCastableVideoMessage.setVisibility(View.GONE);
		// Only a non-castable channel changes the UI: playback stops, the player is hidden as
		// INVISIBLE and the message is shown. The other two callbacks do nothing.
		customHSSPlayerView.setCastEventsListener(new CustomHSSPlayerView.CastEventsListener() {
			@Override
			public void onCastPlaying() {
			}

			@Override
			public void onNonCastableChannel() {
				nonCastableVideoMessage.setVisibility(View.VISIBLE);
				customHSSPlayerView.stopPlayer();
				customHSSPlayerView.setVisibility(INVISIBLE);
			}

			@Override
			public void onCastError() {

			}
		});
		playerRadioLayout = new PlayerRadioLayout(getContext(), view, this, volumeControlService);
		// If reading the feature flag throws, the error is logged and the button keeps whatever
		// visibility the layout gave it.
		try {
			audioSubtitlesButton.setVisibility(generalConfigurationService.isFeatureLangsSubtitles() ? VISIBLE : GONE);

		} catch (ApiException e) {
			Logger.error(e);
		}
	}

	/**
	 * Restarts the presenter each time this widget or an ancestor becomes visible, so presenter
	 * start may run many times over the widget's life.
	 */
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.VISIBLE) {
			playerWidgetPresenter.start();
		}
	}

	/**
	 * Uses the configured live-auth wording unless it is null, empty or the lookup throws; in all
	 * three cases the player_auth_error string resource is returned.
	 */
	private String getAuthErrorTextOrDefault() {
		String wordingAuthLive;
		try {
			wordingAuthLive = generalConfigurationService.getWordingAuthLive();
			if (!Strings.isNullOrEmpty(wordingAuthLive)) {
				return wordingAuthLive;
			}
		} catch (ApiException e) {
			Logger.error(e.getMessage());
		}
		wordingAuthLive = getContext().getString(R.string.player_auth_error);
		return wordingAuthLive;
	}

	/**
	 * Subclasses may return another layout, but it must contain every non-nullable bound id or
	 * binding fails.
	 */
	protected int getPlayerViewResourceId() {
		return R.layout.view_player;
	}

	/**
	 * Only EPG items react: tablets show details in the host's sidebar, other devices open the
	 * details activity. Null or broadcast items are ignored.
	 */
	@Override
	public void onInfoClick(HssPlayItem hssPlayItem) {
		if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
			if (orientationConfigService.isTablet()) {
				playerWidgetActionListener.showDetailsInSideBar(hssPlayItem.getEpgEntry());
			} else {
				startEpgDetailsActivity(hssPlayItem.getEpgEntry());
			}
		}
	}

	/**
	 * Opens the details screen with the reminder hidden and the player shown; the extras keys must
	 * match what that activity reads.
	 */
	private void startEpgDetailsActivity(EpgEntry epgEntry) {
		Intent intent = new Intent(getContext(), activityClassProvider.getEpgDetailsActivityClass());
		intent.putExtra("EpgDetailsActivity.EPG_DATA", epgEntry);
		intent.putExtra("EpgDetailsActivity.SHOW_REMINDER", false);
		intent.putExtra("EpgDetailsActivity.SHOW_PLAYER", true);
		getContext().startActivity(intent);
	}

	@OnClick(R.id.search_button)
	public void searchButtonOnAuthErrorViewClicked() {
		onSearchClick();
	}

	@Override
	public void onSearchClick() {
		if (playerWidgetActionListener != null) {
			playerWidgetActionListener.onSearchClick();
		}
	}

	@OnClick({R.id.view_settings, R.id.settings_Button})
	public void onSettingsClick() {
		Intent intent = new Intent(getContext(), activityClassProvider.getSettingsActivityClass());
		getContext().startActivity(intent);
	}

	/**
	 * redirectUrl is null unless validateDeviceLimitError found a configured URL; any exception
	 * from parsing or starting the browser intent is only logged.
	 */
	@OnClick(R.id.redirect_button)
	public void onRedirectButtonClick() {
		try {
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
			getContext().startActivity(browserIntent);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public void onFavouriteClick() {
		favouritesPressed();
	}

	/**
	 * Toggles the favourite flag by channel number of the entry the presenter currently holds.
	 */
	public void favouritesPressed() {
		epgDetailsPreferences.toggleFavouriteStatus(getCurrentEpgEntry().getEpgChannelNumber());
	}

	public void updateFavourite() {
		customHSSPlayerView.updateFavourite();
	}

	@Override
	public boolean isFavourite(EpgEntry epgEntry) {
		return epgDetailsPreferences.isFavourite(epgEntry.getEpgChannelNumber());
	}

	/**
	 * EPG items go to the live full-screen callback, and anything else is treated as a replay
	 * broadcast.
	 */
	@Override
	public void onFullScreenClick(HssPlayItem hssPlayItem) {
		if (playerWidgetActionListener != null && hssPlayItem != null) {
			if (hssPlayItem.isEpgEntry()) {
				playerWidgetActionListener.fullScreenButtonClicked(hssPlayItem.getEpgEntry());
			} else {
				playerWidgetActionListener.replayFullScreenButtonClicked(hssPlayItem.getBroadcast());
			}
		}
	}

	@Override
	public void loadNext(HssPlayItem hssPlayItem, boolean goBackToLife) {
		playerWidgetPresenter.loadNext(hssPlayItem, goBackToLife);
	}

	/**
	 * Replays with skipStartOver true and through the three-argument overload, so the radio is not
	 * stopped here.
	 */
	@Override
	public void reloadEpg(HssPlayItem hssPlayItem) {
		if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
			playEpg(hssPlayItem.getEpgEntry(), true, true);
		}
	}

	@Override
	public void playingStarted(HssPlayItem hssPlayItem) {
	}

	/**
	 * Hides the player and shows only the text error container; the auth, subscribe and limit
	 * containers are not touched.
	 */
	@Override
	public void onPlayerError(String errorText) {
		customHSSPlayerView.setVisibility(GONE);
		playerErrorTextContainer.setVisibility(VISIBLE);
		playerErrorText.setText(errorText);
	}

	/**
	 * The reload path depends on the current stream type. A regular stream replays the entry with
	 * the resume flag set, extended time-shift reloads that stream, and start-over reloads with
	 * false, whereas onStartOverClick passes true. Any other type does nothing.
	 */
	@Override
	public void reloadEpgInCaseOfError(EpgEntry epgEntry) {
		if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) {
			playEpg(epgEntry, true);
		} else if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.EXTENDED_TIMESHIFTING_STREAM)) {
			playerWidgetPresenter.loadStreamForExtendedTimeShifting();
		} else if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)) {
			playerWidgetPresenter.loadStartOverStream(false);
		}
	}

	/**
	 * Shows a yes/no dialog through the host; only the confirm callback loads the start-over
	 * stream, with the flag set to true.
	 */
	@Override
	public void onStartOverClick() {
		playerWidgetActionListener.showErrorDialogWithCallback("Attention", "Voulez-vous recommencer?", "Oui", "Non", () -> {
			playerWidgetPresenter.loadStartOverStream(true);
		});
	}

	@Override
	public void showErrorMessage(String title, String message) {
		playerWidgetActionListener.showErrorDialogMessage(title, message);
	}

	/**
	 * Entry point for normal EPG playback: hides the radio UI and stops the radio service first,
	 * then plays without skipping start-over.
	 */
	public void playEpg(EpgEntry epgEntry, boolean isFromResumeState) {
		playerRadioLayout.setRadioMainContainerVisibility(GONE);
		radioPlayerService.stopAndRelease();
		playEpg(epgEntry, isFromResumeState, false);
	}

	/**
	 * Null entries are ignored. Temp audio and subtitle tracks are cleared so the language dialog
	 * does not show tracks from the previous stream. The player is paused and the overlays and
	 * progress are hidden before the presenter resolves the new stream.
	 */
	public void playEpg(EpgEntry epgEntry, boolean isFromResumeState, boolean skipStartOver) {
		if (epgEntry != null) {
			languageService.setTempSubtitleTrackFromPlayer(null);
			languageService.setTempAudioTrackFromPlayer(null);
			customHSSPlayerView.pause();
			playerErrorContainer.setVisibility(GONE);
			nonCastableVideoMessage.setVisibility(View.GONE);
			hideProgress();
			// When the player view asks for a rewind-loss warning, the presenter call is deferred
			// to the dialog's confirm callback. The background and favourite below are still
			// updated at once, even if the user never confirms.
			if (customHSSPlayerView.shouldDisplayRewindLooseDialog(epgEntry)) {
				customHSSPlayerView.openWarningDialog(() -> {
					playerWidgetPresenter.playEpg(epgEntry, isFromResumeState, skipStartOver);
				});
			} else {
				playerWidgetPresenter.playEpg(epgEntry, isFromResumeState, skipStartOver);
			}
			loadBlurredBackground(epgEntry);
			customHSSPlayerView.updateFavourite();
		}
	}

	/**
	 * Same reset steps as playEpg but for a replay broadcast: no rewind warning, no radio stop and
	 * no background image.
	 */
	public void playBroadcast(Broadcast broadcast) {
		if (broadcast != null) {
			languageService.setTempSubtitleTrackFromPlayer(null);
			languageService.setTempAudioTrackFromPlayer(null);
			customHSSPlayerView.pause();
			playerErrorContainer.setVisibility(GONE);
			nonCastableVideoMessage.setVisibility(View.GONE);
			hideProgress();
			playerWidgetPresenter.playBroadcast(broadcast);
			customHSSPlayerView.updateFavourite();
		}
	}

	/**
	 * An absent image URL clears the background drawable, so the previous channel's image is not
	 * left behind.
	 */
	private void loadBlurredBackground(EpgEntry epgEntry) {
		if (backgroundImage != null) {
			Optional<String> epgEntryImageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(epgEntry);
			if (!epgEntryImageUrl.isPresent()) {
				backgroundImage.setBackground(null);
				return;
			}
			imageLoader.loadBlurredPlayerBackground(epgEntryImageUrl.get(), backgroundImage);
		}
	}

	/**
	 * Generic auth error: records the pending entry and shows only the auth container among the
	 * error panels.
	 */
	@Override
	public void showAuthError(EpgEntry epgEntry) {
		showAuthErrorContainerAndAssignPendingEpg(epgEntry);
		playerErrorTextContainer.setVisibility(GONE);
		playerAuthErrorContainer.setVisibility(VISIBLE);
		playerSubscribeErrorContainer.setVisibility(GONE);
		playerLimitDeviceErrorContainer.setVisibility(GONE);
	}

	/**
	 * CUSTOMER_NOT_ALLOWED gets the customer text and never a subscribe button. Any other error
	 * gets the channel text, with the button shown only if the presenter allows it.
	 */
	@Override
	public void showAuthErrorWithSubscribeButton(EpgEntry epgEntry, ApiError apiError) {
		if (ApiError.CUSTOMER_NOT_ALLOWED.equals(apiError)) {
			subscribeErrorText.setText(R.string.customer_not_allowed_error);
		} else {
			subscribeErrorText.setText(R.string.channel_not_allowed_error);
		}
		// Must run after setText, because it rewrites whatever text is currently in the view.
		addUserLoginToErrorMessage();
		showAuthErrorContainerAndAssignPendingEpg(epgEntry);
		playerAuthErrorContainer.setVisibility(GONE);
		playerLimitDeviceErrorContainer.setVisibility(GONE);
		playerSubscribeErrorContainer.setVisibility(VISIBLE);
		if (!ApiError.CUSTOMER_NOT_ALLOWED.equals(apiError)) {
			subscribeButton.setVisibility(playerWidgetPresenter.shouldDisplaySubscribeButton() ? VISIBLE : GONE);
		} else {
			subscribeButton.setVisibility(GONE);
		}
	}

	/**
	 * Shows the limit-device panel, then fills its text and redirect button in
	 * validateDeviceLimitError.
	 */
	@Override
	public void showLimitDeviceError(EpgEntry epgEntry, ApiError apiError) {
		showAuthErrorContainerAndAssignPendingEpg(epgEntry);
		playerAuthErrorContainer.setVisibility(GONE);
		playerLimitDeviceErrorContainer.setVisibility(VISIBLE);
		playerSubscribeErrorContainer.setVisibility(GONE);
		validateDeviceLimitError(apiError);
	}

	/**
	 * With a configured URL, the message, button label and redirectUrl come from apiError and that
	 * URL. Otherwise the message is apiError's text followed by the mode-specific resource, and
	 * the button is hidden. For example, in auth mode 5 with an empty fixed URL, the lookup
	 * returns null and the fixed-line suffix is appended. If the config lookup throws, the same
	 * no-redirect path is attempted.
	 */
	public void validateDeviceLimitError(ApiError apiError) {
		try {
			String url = getLimitDeviceRedirectUrl();
			int messageId = getLimitDeviceDefaultMessageResourceId();
			if (!TextUtils.isEmpty(url)) {
				limitDeviceErrorText.setText(apiError.getDefaultMessageId());
				redirectButton.setVisibility(VISIBLE);
				redirectButton.setText(apiError.getDefaultButtonId());
				redirectUrl = url;
			} else {
				displayLimitDeviceMessageWithoutRedirect(apiError, messageId);
			}
		} catch (ApiException e) {
			tryDisplayLimitDeviceMessageWithoutRedirect(apiError);
			Logger.error(e);
		}
	}

	/**
	 * Returns null when the URL for the current mode is null or empty; it does not fall back to
	 * the URL of the other mode.
	 */
	@Nullable
	private String getLimitDeviceRedirectUrl() throws ApiException {
		// auth mode 5 uses the fixed-line url, every other mode the mobile one
		if (authService.getAuthMode() == 5) {
			if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveLimitdeviceFixe())) {
				return generalConfigurationService.getUrlLiveLimitdeviceFixe();
			}
		} else {
			if (!TextUtils.isEmpty(generalConfigurationService.getUrlLiveLimitdeviceMobile())) {
				return generalConfigurationService.getUrlLiveLimitdeviceMobile();
			}
		}
		return null;
	}

	/**
	 * Fallback used after a configuration failure; any further exception is only logged, leaving
	 * the text as it was.
	 */
	private void tryDisplayLimitDeviceMessageWithoutRedirect(ApiError apiError) {
		try {
			displayLimitDeviceMessageWithoutRedirect(apiError, getLimitDeviceDefaultMessageResourceId());
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Uses the same auth-mode test as getLimitDeviceRedirectUrl, so the suffix matches the URL
	 * that was looked up.
	 */
	private int getLimitDeviceDefaultMessageResourceId() {
		return authService.getAuthMode() == 5 ? R.string.error_message_device_limit_fix : R.string.error_message_device_limit_mobile;
	}

	/**
	 * Clearing redirectUrl keeps an earlier device-limit URL from being opened by the now hidden
	 * button.
	 */
	private void displayLimitDeviceMessageWithoutRedirect(ApiError apiError, int messageId) {
		String finalMessageText = getContext().getString(apiError.getDefaultMessageId()) + getContext().getString(messageId);
		limitDeviceErrorText.setText(finalMessageText);
		redirectButton.setVisibility(GONE);
		redirectButton.setText(apiError.getDefaultTitleId());
		redirectUrl = null;
	}

	/**
	 * Shared by all three auth-style errors. It remembers the entry for onAuthenticated, stops the
	 * spinner and swaps the player for the error container.
	 */
	private void showAuthErrorContainerAndAssignPendingEpg(EpgEntry epgEntry) {
		authPendingEpgEntry = epgEntry;
		hideProgress();
		playerErrorContainer.setVisibility(VISIBLE);
		customHSSPlayerView.setVisibility(GONE);
	}

	/**
	 * The placeholder must already be in the text set just before; if the stored login is null,
	 * String.replace throws.
	 */
	private void addUserLoginToErrorMessage() {
		String errorMessage = subscribeErrorText.getText().toString().replace(LOGIN_PLACEHOLDER, loginPreferences.getCurrentLogin());
		subscribeErrorText.setText(errorMessage);
	}

	@Override
	public void showProgress() {
		progressContainer.setVisibility(VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressContainer.setVisibility(GONE);
	}

	/**
	 * Logs every API failure and forwards it to the host when a listener is set.
	 */
	@Override
	public void handleApiException(ApiException apiException) {
		Logger.error(apiException);
		if (playerWidgetActionListener != null) {
			playerWidgetActionListener.handleApiException(apiException);
		}
	}

	/**
	 * Called by the presenter once a live or start-over URL is resolved. It stops the radio,
	 * clears the error views, starts playback of a new play item and notifies the EPG listener
	 * with the entry's title and time window.
	 */
	@Override
	public void playRetrievedVideoUrl(String url, EpgEntry epgEntry, boolean isStartOver, String deliveryProtocol, DateTime startDate, DateTime endDate, String requestUrl) {
		playerRadioLayout.setRadioMainContainerVisibility(GONE);
		radioPlayerService.stopAndRelease();
		playerErrorTextContainer.setVisibility(GONE);
		customHSSPlayerView.setVisibility(VISIBLE);
		playerErrorContainer.setVisibility(GONE);
		customHSSPlayerView.playItem(new HssPlayItem(url, epgEntry, deliveryProtocol, startDate, endDate, requestUrl), isStartOver);
		new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();
		if (epgStartedListener != null) {
			// epgEntry must be non-null whenever a started-listener is registered.
			epgStartedListener.epgStarted(epgEntry.getTitle(), startDate, endDate);
		}
	}

	@Override
	public void resetPlayerSeekBar() {
		customHSSPlayerView.preparePlayerForStartOverStream();
	}

	/**
	 * Shows the player and hands over the item for extended time-shift playback; radio and error
	 * views are left as they are.
	 */
	@Override
	public void playRetrievedVideoUrlWithExtendedTimeShift(HssPlayItem hssPlayItem) {
		customHSSPlayerView.setVisibility(VISIBLE);
		customHSSPlayerView.playItemWithExtendedTimeShift(hssPlayItem);
	}

	/**
	 * Replay counterpart: builds the item from the broadcast and device info, never as start-over,
	 * and sends no started-listener notification.
	 */
	@Override
	public void playRetrievedVideoUrl(Broadcast broadcast) {
		playerRadioLayout.setRadioMainContainerVisibility(GONE);
		radioPlayerService.stopAndRelease();
		playerErrorTextContainer.setVisibility(GONE);
		customHSSPlayerView.setVisibility(VISIBLE);
		playerErrorContainer.setVisibility(GONE);
		customHSSPlayerView.playItem(new HssPlayItem(broadcast, deviceUtils), false);
		new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();
	}

	/**
	 * Plays an already built item after hiding the error text and stopping the radio.
	 */
	@Override
	public void playItem(HssPlayItem hssPlayItem) {
		playerErrorTextContainer.setVisibility(GONE);
		playerRadioLayout.setRadioMainContainerVisibility(GONE);
		radioPlayerService.stopAndRelease();
		customHSSPlayerView.setVisibility(VISIBLE);
		customHSSPlayerView.playItem(hssPlayItem, false);
	}

	/**
	 * Start-over button hooks do nothing in this widget and the button always reports as hidden;
	 * subclasses can override them.
	 */
	@Override
	public boolean isStartOverButtonVisible() {
		return false;
	}

	@Override
	public void hideStartOverButton() {

	}

	@Override
	public void showStartOverButton() {

	}

	@Override
	public void startTimerToShowStartOver() {

	}

	@Override
	public void disableStartOverButton() {

	}

	/**
	 * Refreshes the player UI for an item without starting a new playback, then notifies the
	 * listener; the item must carry an EPG entry when a listener is set.
	 */
	@Override
	public void updatePlayerView(HssPlayItem hssPlayItem) {
		playerErrorTextContainer.setVisibility(GONE);
		customHSSPlayerView.setVisibility(VISIBLE);
		playerErrorContainer.setVisibility(GONE);
		customHSSPlayerView.updatePlayerUI(hssPlayItem);
		new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();
		if (epgStartedListener != null) {
			epgStartedListener.epgStarted(hssPlayItem.getEpgEntry().getTitle(), hssPlayItem.getStartDate(), hssPlayItem.getEndDate());
		}
	}

	@Override
	public void showPlayerError() {
		onPlayerError(getContext().getString(R.string.player_error_text));
	}

	/**
	 * Releases the presenter before the player view; call it when the host is being torn down.
	 */
	public void release() {
		playerWidgetPresenter.release();
		customHSSPlayerView.release();
	}

	@OnClick({R.id.login_button, R.id.login_button_howto_live})
	public void loginButtonClicked() {
		if (playerWidgetActionListener != null) {
			playerWidgetActionListener.showLoginScreen();
		}
	}

	@OnClick(R.id.subscribe_button)
	public void subscribeButtonClicked() {
		if (playerWidgetActionListener != null) {
			playerWidgetActionListener.showSubscribeWebView(playerWidgetPresenter.getSubscribeUrl());
		}
	}

	/**
	 * Replays the entry that last failed authorization, using the radio-stopping overload; it does
	 * nothing if no auth error was shown.
	 */
	public void onAuthenticated() {
		if (authPendingEpgEntry != null) {
			playEpg(authPendingEpgEntry, false);
		}
	}

	public void hideControls() {
		customHSSPlayerView.hideControls();
		playerRadioLayout.hideControls();
	}

	public void showControls() {
		customHSSPlayerView.showControls();
		playerRadioLayout.showControls();
	}

	public boolean isPlaying() {
		return customHSSPlayerView.isPlaying();
	}

	public boolean isMuted() {
		return customHSSPlayerView.isMuted();
	}

	public void togglePlaying() {
		customHSSPlayerView.togglePlaying();
	}

	public void toggleMute() {
		customHSSPlayerView.onMuteChangeClick();
	}

	public void setInfoAndSearchButtonsVisible(boolean isVisible) {
		customHSSPlayerView.setInfoAndSearchButtonsVisible(isVisible);
	}

	public void setTimeVisibility(boolean isVisible) {
		customHSSPlayerView.setTimeVisibility(isVisible);
	}

	public void setInfoButtonsVisible(boolean isVisible) {
		customHSSPlayerView.setInfoButtonsVisible(isVisible);
	}

	/**
	 * True only when the player view is VISIBLE and currently playing, so error or radio states
	 * block full screen.
	 */
	public boolean canGoFullScreen() {
		return customHSSPlayerView.getVisibility() == VISIBLE && isPlaying();
	}

	public void reloadIfEpgIsChanged() {
		playerWidgetPresenter.reloadIfEpgIsChanged();
	}

	@Override
	public void onRadioSearchClick() {
		onSearchClick();
	}

	@Override
	public void onRadioInfoClick() {
		if (playerWidgetActionListener != null) {
			playerWidgetActionListener.onRadioInfoClick(radioPlayerService.getRadioPdsEntry());
		}
	}

	@Override
	public void updateHightLightStateBasedOnRadioPlayerService() {
		playerRadioLayout.updatePauseButtonDrawable();
	}

	/**
	 * Registration here is paired with unregistration in onDetachedFromWindow. The posted status
	 * event lets other components refresh, and a stored PAUSED state is pushed back into the
	 * player view.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		eventBus.register(this);
		eventBus.post(new PlayerStatusChangedEvent());
		radioPlayerService.registerActionListener(this);
		if (currentState == State.PAUSED) {
			customHSSPlayerView.setReceivedPlayerStatus(currentState);
		}
	}

	/**
	 * Snapshot the state before leaving the window so onAttachedToWindow can restore a pause.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		eventBus.unregister(this);
		radioPlayerService.unregisterActionListener(this);
		currentState = currentPlayingItemService.getState();
	}

	/**
	 * On deauthentication the error container is shown and the player is stopped and made
	 * INVISIBLE; failures are logged instead of thrown on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(StoppingPlayerRequestedAfterDeauthenticationEvent event) {
		try {
			stopPlayerAndShowAuthError();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(StopPlayerEvent event) {
		try {
			customHSSPlayerView.stopPlayer();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BandwidthLimitUpdateEvent event) {
		customHSSPlayerView.updateBandWidthLimitParameter();
	}

	/**
	 * Reapplies the newly picked language preferences to the running player; nothing happens
	 * without a player.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LanguageSettingsPickedEvent event) {
		HSSPlayer player = customHSSPlayerView.getPlayer();
		if (player != null) {
			handleAudioSubtitlesImmediately(player);
		}
	}

	/**
	 * Waits 1000 ms on the main looper, then replays the presenter's current entry with the resume
	 * flag. A null entry still stops the radio, but the play itself is skipped.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ConnectivityChangedEvent event) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				playEpg(getCurrentEpgEntry(), true);
			}
		}, 1000);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ActiveExtendedTimeShiftServiceEvent event) {
		playerWidgetPresenter.loadStreamForExtendedTimeShifting();
	}

	/**
	 * Shows the error container without filling in a specific auth panel.
	 */
	private void stopPlayerAndShowAuthError() {
		playerErrorContainer.setVisibility(VISIBLE);
		customHSSPlayerView.stopPlayer();
		customHSSPlayerView.setVisibility(INVISIBLE);
	}

	public EpgEntry getCurrentEpgEntry() {
		return playerWidgetPresenter.getEpgEntry();
	}

	/**
	 * Switches to audio-only mode. The radio source must be non-null, and the video player is
	 * hidden as GONE.
	 */
	public void showRadioLayout() {
		playerRadioLayout.setRadioMainContainerVisibility(VISIBLE);
		playerRadioLayout.initVolumeButton();
		playerRadioLayout.updatePauseButtonDrawable();
		radioPlayerService.getSource().getTitle();
		playerRadioLayout.setRadioImage(radioPlayerService.getSource().getImageUrl());
		customHSSPlayerView.setVisibility(GONE);
	}

	/**
	 * Returns to video and reloads the sound and mute state, which the radio controls may have
	 * changed.
	 */
	public void hideRadioLayout() {
		playerRadioLayout.setRadioMainContainerVisibility(GONE);
		customHSSPlayerView.setVisibility(VISIBLE);
		customHSSPlayerView.reloadSoundState();
		customHSSPlayerView.updateSoundAndMuteState();
	}

	public boolean isPlayerVisible() {
		return customHSSPlayerView.getVisibility() == VISIBLE;
	}

	/**
	 * Each time the player reports extra info, the preferred audio and subtitle tracks are
	 * reapplied; the callback's own arguments are ignored.
	 */
	public void onPlayerAppeard(HSSPlayer hssPlayer) {
		if (hssPlayer != null) {
			hssPlayer.setExtraInfoListener((i, i1, o) -> {
				handleAudioSubtitlesImmediately(hssPlayer);
			});
		}
	}

	public void onPlayerDisappeard() {
	}

	/**
	 * A selected index above -1 means a track of that type is active. That track is stored as the
	 * temporary choice so the dialog can mark it. Without a player the dialog has no track list.
	 * The dialog is shown by whoever handles the posted event.
	 */
	@OnClick(R.id.audioSubtitlesButton)
	public void audioSubtitlesPressed() {
		LanguagePlayerDialog languagePlayerDialog = LanguagePlayerDialog.newInstance();
		HSSPlayer hssPlayer = customHSSPlayerView.getHssPlayer();
		if (hssPlayer != null) {
			if (hssPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_AUDIO) > -1) {
				languageService.setTempAudioTrackFromPlayer(hssPlayer.getTracks()[hssPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_AUDIO)]);
			}
			if (hssPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_SUBTITLE) > -1) {
				languageService.setTempSubtitleTrackFromPlayer(hssPlayer.getTracks()[hssPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_SUBTITLE)]);
			}
			languagePlayerDialog.setTracks(hssPlayer.getTracks());
		}
		languagePlayerDialog.setOnAudioPicked(this::pickTrack);
		languagePlayerDialog.setOnSubtitlePicked(this::pickTrack);

		eventBus.post(new OpenLanguageDialogEvent(languagePlayerDialog));
	}

	/**
	 * Runs only when the language/subtitle feature flag is on. Audio is applied before subtitles,
	 * and a null pick from the presenter is skipped by pickTrack.
	 */
	protected void handleAudioSubtitlesImmediately(HSSPlayer hssPlayer) {
		try {
			if (hssPlayer != null && generalConfigurationService.isFeatureLangsSubtitles()) {
				pickTrack(hssPlayer, languageSettingPresenter.getPickedAudioTrack(getContext(), hssPlayer));
				pickTrack(hssPlayer, languageSettingPresenter.getPickedSubtitleTrack(getContext(), hssPlayer));
			}
		} catch (ApiException e) {
			Logger.error(e);
		}
	}

	/**
	 * Dialog callback target; applies the picked track to the player view's current player.
	 */
	protected void pickTrack(LgyTrack track) {
		pickTrack(customHSSPlayerView.getPlayer(), track);
	}

	/**
	 * Selects by the track's type and index; a null player or track does nothing, and the boolean
	 * result is not acted on.
	 */
	private void pickTrack(HSSPlayer hssPlayer, LgyTrack track) {
		if (hssPlayer != null && track != null) {
			if (hssPlayer.selectTrack(track.getType(), track.getIndex())) {
			}
		}
	}

	/**
	 * Fired when a live or updated EPG item starts, with its title and scheduled start and end.
	 */
	public interface EpgStartedListener {
		void epgStarted(String title, DateTime startTime, DateTime endTime);
	}

	/**
	 * Stores any state, but only PAUSED is pushed to the player view immediately, the same rule
	 * onAttachedToWindow applies.
	 */
	public void setCurrentState(State currentState) {
		this.currentState = currentState;
		if (currentState == State.PAUSED) {
			customHSSPlayerView.setReceivedPlayerStatus(currentState);
		}
	}

	/**
	 * The context must be a BaseActivity or the cast fails; both dialog callbacks go to the same
	 * onDismissed method.
	 */
	@Override
	public void displayBackToLiveWarning(BackToLiveWarningListener backToLiveWarningListener) {
		((BaseActivity) getContext()).showErrorDialog(getStartOverEndMessage(), null, getContext().getString(R.string.ok), backToLiveWarningListener::onDismissed, backToLiveWarningListener::onDismissed);
	}

	/**
	 * Configured start-over-end wording, falling back to the string resource when the value is
	 * null or the lookup throws.
	 */
	@NonNull
	private String getStartOverEndMessage() {
		String defaultMessage = getContext().getString(R.string.wording_startover_end);
		try {
			defaultMessage = Optional.fromNullable(generalConfigurationService.getWordingStartOverEnd()).or(defaultMessage);
		} catch (Exception e) {
			Logger.error(e);
		}
		return defaultMessage;
	}
}
