/*
 * Shows the details screen for one programme entry, using fields that subclasses read to build
 * their content. onCreate reads the entry and four display flags from the launching intent. The
 * injected player widget manager, event bus and cast service drive the lifecycle hooks: pausing
 * tells the widget manager, resuming posts a play event unless a Chromecast is connected, and
 * stopping resets the media route button. As the fragment's listener it can close the screen, and
 * it reacts to un-pause events with an error dialog.
 */
package com.sollevia.bouygues.btv.epgDetails.activity;

import android.app.PendingIntent;
import android.os.Bundle;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragmentListener;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.event.PlayVideoAfterOnResumeEvent;
import com.sollevia.bouygues.btv.player.event.UnPauseVideoEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseEpgDetailsActivity extends BaseActivity implements EpgDetailsFragmentListener {
    /**
     * Intent extra keys that callers use when launching the screen; onCreate reads back each one.
     */
    public static final String EPG_DATA_TAG = "EpgDetailsActivity.EPG_DATA";
    public static final String SHOW_REMINDER_TAG = "EpgDetailsActivity.SHOW_REMINDER";
    public static final String FROM_GUIDE_TAG = "EpgDetailsActivity.FROM_GUIDE";
    public static final String SHOW_PLAYER_TAG = "EpgDetailsActivity.SHOW_PLAYER";
    public static final String START_PLAYER_TAG = "EpgDetailsActivity.START_PLAYER";

    protected EpgEntry epgEntry;
    protected boolean isReminderShowing;
    protected boolean isPlayerShowing;
    protected boolean startPlayer;
    protected boolean fromGuide;
    private PendingIntent pendingIntent;

    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject
    EventBus eventBus;
    @Inject
    CastService castService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Without this extra, epgEntry stays null, and subclasses pass it on to the fragment as it
        // is.
        epgEntry = (EpgEntry) getIntent().getSerializableExtra(EPG_DATA_TAG);
        // Defaults when the extra is absent: the reminder is shown, the player is hidden, the
        // player is started, and the screen is not opened from the guide.
        isReminderShowing = getIntent().getBooleanExtra(SHOW_REMINDER_TAG, true);
        isPlayerShowing = getIntent().getBooleanExtra(SHOW_PLAYER_TAG, false);
        startPlayer = getIntent().getBooleanExtra(START_PLAYER_TAG, true);
        fromGuide = getIntent().getBooleanExtra(FROM_GUIDE_TAG, false);
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields below; they are null until this runs.
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public void closeDetailsView() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerWidgetInstanceManager.handleAppPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While a Chromecast session is connected, playback is not resumed locally, so no event is
        // posted.
        if (!castService.isChromecastConnected()) {
            eventBus.post(new PlayVideoAfterOnResumeEvent());
        }
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop so the button state is set while the activity is still
        // stopping.
        playerWidgetInstanceManager.setMediaRoutButtonVisibility(true, false);

        super.onStop();
    }


    /**
     * Delivered on the main thread, because showing a dialog needs the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnPauseVideoEvent event) {
        this.showErrorDialog(getString(R.string.error_message_un_pause_video), "", getString(R.string.ok));
    }
}
