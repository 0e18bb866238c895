/*
 * Shows the full details of one TV program with its channel, and lets the user set a reminder,
 * schedule or cancel a recording on the box, start or send the live stream, and share the program.
 * The fragment is built through createFragment, whose arguments give the program ids and channel
 * key read in onCreateView; onActivityCreated then fires two independent requests, program details
 * and channel list, whose callbacks fill mCurrentProgram and mCurrentTvChannel in either order.
 * The methods that need both, isProgramVisible and the record lookup, check for null and are
 * called from both callbacks, so whichever finishes last completes the view. The recording
 * toggle's final state is set only by the box's add or delete callbacks.
 */
package fr.allano.tv.v2.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alremex.android.xiti.XitiWrapper;
import com.facebook.SessionState;
import com.squareup.otto.Subscribe;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramDetailsListener;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.tools.ProgramsUtils;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.RemoteHelper;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.radioplayer.PlayerInfo;
import fr.allano.tv.v2.android.utils.ProgramInfoFormater;
import fr.allano.tv.v2.android.utils.RemindersUtils;
import fr.allano.wanbox.bus.BusProvider;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.interfaces.AddScheduledProgramListener;
import fr.allano.wanbox.interfaces.DeleteRecordProgramListener;
import fr.allano.wanbox.interfaces.GetScheduledProgramsListener;
import fr.solvanor.application.nfsocial.NFFacebookActivity;
import fr.solvanor.application.nfsocial.NFTwitterActivity;
import fr.solvanor.component.NFFacebook.NFFacebookManager;
import fr.solvanor.component.NFTwitter.NFTwitterManager;
import fr.solvanor.component.NFTwitter.NFTwitterRequestResult;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Besides handling clicks and the summary/more-info tab switch, it receives dialog button
 * callbacks (used for the recording conflict dialog) and Twitter manager notifications through
 * java.util.Observer.
 */
public class FullProgramInfosFragment extends SherlockFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ISimpleDialogListener, Observer {

    /**
     * Request code given to the conflict dialog so onPositiveButtonClicked can tell its answer
     * apart from the plain information dialogs, which carry none.
     */
    private static final int CONFLICT_ERROR_POPUP_REQUEST_CODE = 1;

    /**
     * The only path that fills the arguments that onCreateView reads; creating the fragment
     * otherwise leaves getArguments() null and onCreateView fails. The program is passed by id and
     * database id and reloaded later, not kept as an object.
     */
    public static FullProgramInfosFragment createFragment(TvProgram currentProgram, long currentTvChannelKey) {
        FullProgramInfosFragment fullInfosFg = new FullProgramInfosFragment();
        final Bundle args = new Bundle();
        args.putString(PARAM_CURRENT_PROGRAM_ID, currentProgram.mProgramId);
        args.putLong(PARAM_CURRENT_PROGRAM_DB_ID, currentProgram.mDbId);
        args.putLong(PARAM_TV_CHANNEL_KEY, currentTvChannelKey);
        fullInfosFg.setArguments(args);
        return fullInfosFg;
    }

    // Constants
    private static final String PARAM_CURRENT_PROGRAM_ID = "mCurrentProgramId";
    private static final String PARAM_CURRENT_PROGRAM_DB_ID = "mCurrentProgramDbId";
    private static final String PARAM_TV_CHANNEL_KEY = "mTvChannelKey";

    // Members
    private TvProgram mCurrentProgram;
    /**
     * Built from the channel stored locally under mTvChannelKey once the channel list arrives;
     * null until then or after a channel list error.
     */
    private TvChannel mCurrentTvChannel;
    private String mCurrentProgramId;
    private long mCurrentProgramDbId;
    private long mTvChannelKey;
    private TextView mFullProgramTitle, mFullProgramBroadcastInfos,
            mFullProgramLength;
    private ImageView mFullProgramPicto, mChannelThumb;
    private EPGController mEPGController;
    private SherlockFragmentActivity mActivity;
    private String mCurrentProgramSummary, mCurrentProgramMoreInformations;
    private BuenoApplicationManager mBuenoApplicationManager;
    protected NFFacebookManager mFacebookManager;
    protected NFTwitterManager mTwitterManager;

    // Full program

    private TextView mTxtContent;
    private ProgressBar mProgressBarLoadingLayout;
    private ViewGroup mTvFullProgramInfoTopLayout;
    private ViewGroup mTvFullProgramInfoDetails;
    private ViewGroup mTvFullProgramToolbar;
    private ImageButton mBtAlert;
    private ToggleButton mBtRegister;
    private View mError;
    private ImageButton mFullProgramPlay;

    private ImageButton mBtTwitter;

    private ImageButton mBtFacebook;
    // Wanbox
    private String mParentalLock;
    private WanboxController mWanboxController;
    /**
     * Recording on the box that matches this program's start, end and channel, found by
     * updateRecordInfo; deleteRecord does nothing while it is null.
     */
    private Record mAssociatedRecord;
    /**
     * Theme id of the channel theme named "Adulte", found when the channel list arrives; -1 until
     * then, so before that only a channel whose theme id is -1 counts as censored.
     */
    private int mCensoredChannelThemeId = -1;
    private DeleteRecordProgramListener mDeleteScheduledProgramListener;
    private AddScheduledProgramListener mAddScheduledProgramListener;
    private EPGRetrieveProgramDetailsListener mRetrieveProgramDetailsListener;
    private PDSRetrieveChannelsListener mPDSRetrieveChanelsListener;
    /**
     * Builds the broadcast, duration, summary and share texts from a program; created in
     * onActivityCreated, so it is null before then.
     */
    private ProgramInfoFormater formatter;
    private RadioGroup mBtBar;
    private ImageButton mFullProgramSendToTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for bus events such as onPlayerReady; the matching unregister is in onDestroy,
        // so the fragment stays subscribed while its view is recreated.
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tv_program_info, container, false);
        // Only the ids are restored here; the program and channel objects themselves come back
        // later through the asynchronous callbacks set up in onActivityCreated.
        mCurrentProgramId = getArguments().getString(PARAM_CURRENT_PROGRAM_ID);
        mCurrentProgramDbId = getArguments().getLong(PARAM_CURRENT_PROGRAM_DB_ID);
        mTvChannelKey = getArguments().getLong(PARAM_TV_CHANNEL_KEY);

        // full
        mFullProgramTitle = (TextView) view.findViewById(R.id.tv_full_program_info_title);
        mFullProgramBroadcastInfos = (TextView) view.findViewById(R.id.tv_full_program_info_broadcast);
        mFullProgramLength = (TextView) view.findViewById(R.id.tv_full_program_info_length);
        mFullProgramPicto = (ImageView) view.findViewById(R.id.tv_full_program_info_picto);
        mFullProgramPlay = (ImageButton) view.findViewById(R.id.tv_full_program_info_play);
        mFullProgramSendToTv = (ImageButton) view.findViewById(R.id.tv_full_program_info_send_to_tv);
        // Presence of the play button is used as the sign that the layout also has the send-to-TV
        // button.
        if (mFullProgramPlay != null) {
            mFullProgramPlay.setOnClickListener(this);
            mFullProgramSendToTv.setOnClickListener(this);
        }

        mChannelThumb = (ImageView) view.findViewById(R.id.tv_imageview_channel_thumb);
        // Kept invisible, not gone, so the layout space is held until updateTvChannelIcon knows
        // whether a logo URL exists.
        mChannelThumb.setVisibility(View.INVISIBLE);

        mBtAlert = (ImageButton) view.findViewById(R.id.bt_alert);
        mBtRegister = (ToggleButton) view.findViewById(R.id.bt_register);
        mBtAlert.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mBtBar = (RadioGroup) view.findViewById(R.id.radio_details);
        mBtBar.setOnCheckedChangeListener(this);
        mTxtContent = (TextView) view.findViewById(R.id.txt_content);

        mProgressBarLoadingLayout = (ProgressBar) view.findViewById(R.id.tv_program_info_progress);
        mError = view.findViewById(R.id.tv_program_info_error);
        mTvFullProgramInfoTopLayout = (ViewGroup) view.findViewById(R.id.tv_full_program_info_top);
        mTvFullProgramInfoDetails = (ViewGroup) view.findViewById(R.id.tv_full_program_info_details);
        mTvFullProgramToolbar = (ViewGroup) view.findViewById(R.id.tv_program_info_toolbar);

        mBtTwitter = (ImageButton) view.findViewById(R.id.bt_twitter);
        mBtTwitter.setOnClickListener(this);

        mBtFacebook = (ImageButton) view.findViewById(R.id.bt_facebook);
        mBtFacebook.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below needs the activity, so it runs here rather than in onCreateView; the
        // views it touches were bound there.
        mActivity = getSherlockActivity();
        formatter = new ProgramInfoFormater(mActivity);
        mBuenoApplicationManager = BuenoApplicationManager.getInstance(mActivity);
        mEPGController = mBuenoApplicationManager.getEPGController();
        mWanboxController = WanboxController.getInstance(getActivity(),
                mBuenoApplicationManager.getSharedPrefManager().getSharedPreferences(),
                BuenoApplicationManager.getInstance(mActivity).getAuthenticationManagerForBytelService());

        // facebook and twitter
        mTwitterManager = mBuenoApplicationManager.getTwitterManager();
        // Registers for Twitter results handled in update(); removed in onDestroy.
        mTwitterManager.addObserver(this);

        mFacebookManager = mBuenoApplicationManager.getFacebookManager();

        mRetrieveProgramDetailsListener = new EPGRetrieveProgramDetailsListener() {
            @Override
            public void onEPGRetrieveProgramDetails(TvProgram program) {
                // This callback and the channel list callback below may arrive in either order, so
                // both call updateRecordInfo and isProgramVisible, which each wait for the data
                // they need.
                mCurrentProgram = program;
                updateFullProgramFields(mActivity);
                updateRecordInfo();
                isProgramVisible();
            }

            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                // Clearing the program makes isProgramVisible and the record lookup skip their
                // work; clicks that read mCurrentProgram are still reachable.
                mCurrentProgram = null;
                // hide loader and show error
                mProgressBarLoadingLayout.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
            }
        };

        mPDSRetrieveChanelsListener = new PDSRetrieveChannelsListener() {
            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> tvThemes, ArrayList<TvChannel> tvChannels) {
                // The channel is rebuilt from the local store by its key, not picked from the
                // received list; the list is only scanned for themes.
                final RpvrChannel rpvrChannel = RpvrChannel.restoreChannelWithId(mActivity, mTvChannelKey);
                mCurrentTvChannel = new TvChannel(rpvrChannel);
                updateTvChannelIcon(mActivity);
                // Identify Censored channel theme
                for (TvTheme theme : tvThemes) {
                    // If several themes carry this name the last one in the list wins.
                    if (theme.mName.equals("Adulte"))
                        mCensoredChannelThemeId = theme.mThemeEpgId;
                }

                // Wanbox Activation
                if (!mCurrentTvChannel.mRPVR) {
                    // Channels without RPVR cannot be recorded, so the toggle is forced off and
                    // locked before any record info is applied.
                    mBtRegister.setChecked(false);
                    mBtRegister.setEnabled(false);
                }
                // Without the program the record lookup cannot match anything; the details
                // callback runs updateRecordInfo again once the program arrives.
                if (mCurrentProgram != null) {
                    updateRecordInfo();
                }
                isProgramVisible();
            }

            @Override
            public void onEPGError(int nErrorCode, String sMessage, int id) {
                mCurrentTvChannel = null;
            }
        };

        mAddScheduledProgramListener = new AddScheduledProgramListener() {

            @Override
            public void onProgramsAdded(ScheduledProgramResult scheduledProgramResult) {
                // Reached only after launchRecording showed the loader; the toggle is checked here
                // because onClick reverted the user's own toggle.
                mProgressBarLoadingLayout.setVisibility(View.GONE);
                mBtRegister.setChecked(true);
                displayRecordPopUp(getString(R.string.alert_dialog_information_title),
                        getString(R.string.wanbox_success));
            }

            @Override
            public void onProgramsAddedError(int errCode, String errMsg, ScheduledProgramResult scheduledProgramResult) {
                mProgressBarLoadingLayout.setVisibility(View.GONE);
                // The toggle stays off on any failure, since no recording was created.
                mBtRegister.setChecked(false);
                // error code 2: scheduling conflict, the user may force the recording
                if (errCode == 2) {
                    displayConflictPopUp(getString(R.string.alert_dialog_error_title), RecordProgramActivity
                            .getErrorMessage(mActivity, errCode, scheduledProgramResult));
                } else {
                    displayRecordPopUp(getString(R.string.alert_dialog_error_title), RecordProgramActivity
                            .getErrorMessage(mActivity, errCode, scheduledProgramResult));
                }
            }
        };

        mDeleteScheduledProgramListener = new DeleteRecordProgramListener() {
            @Override
            public void onProgramsDeleted(ScheduledProgramResult data) {
                mProgressBarLoadingLayout.setVisibility(View.GONE);
                // A successful delete leaves the toggle off; on failure below it goes back on
                // because the record still exists.
                mBtRegister.setChecked(false);
                displayRecordPopUp(getString(R.string.alert_dialog_information_title),
                        getString(R.string.wanbox_success_delete));
            }

            @Override
            public void onProgramsDeletedError(int errCode, String errMsg, ScheduledProgramResult data) {
                mProgressBarLoadingLayout.setVisibility(View.GONE);
                mBtRegister.setChecked(true);
                displayRecordPopUp(getString(R.string.alert_dialog_error_title),
                        RecordProgramActivity.getErrorMessage(mActivity, errCode, data));
            }
        };

        // Both requests are started together and their callbacks meet through the shared fields,
        // not through a fixed order.
        mEPGController.retrieveProgramDetails(mRetrieveProgramDetailsListener, mCurrentProgramId, mCurrentProgramDbId);
        mEPGController.retrievePds(mPDSRetrieveChanelsListener);
    }

    /**
     * Shows the play button only for an OTT channel whose program is airing now by server time and
     * whose EPG id appears in the live channel list fetched for the user's network type and 4G
     * offer. It does nothing until both program and channel are loaded and never hides the button
     * again; on a live list error the button stays as it was.
     */
    public void isProgramVisible() {
        if (mCurrentProgram == null || mCurrentTvChannel == null)
            return;
        final long now = mEPGController.getServerTime();
        if (mCurrentTvChannel.isOTT()) {
            // Both bounds are inclusive: a program from 20:00 to 21:00 counts as live at exactly
            // 20:00 and at exactly 21:00.
            if (mCurrentProgram.mStartTime <= now && mCurrentProgram.mEndTime >= now) {
                final SharePref pref = BuenoApplicationManager.getInstance(getActivity()).getSharedPrefManager();
                final String xRAT = pref.getXRAT(mActivity);
                final boolean canAccessTo4GOffer = pref.isCustomerHas4GOffer();

                // show the play button when the channel is part of the live lineup
                mEPGController.retrieveLivePDS(xRAT, canAccessTo4GOffer, new PDSRetrieveChannelsListener() {

                    @Override
                    public void onEPGError(int nErrorCode, String sMessage, int id) {
                    }

                    @Override
                    public void onPDSRetrievedListener(ArrayList<TvTheme> tvThemes, ArrayList<TvChannel> tvChannels) {
                        for (final TvChannel tvChannel : tvChannels) {
                            if (tvChannel.mEpgId == mCurrentTvChannel.mEpgId) {
                                if (mFullProgramPlay != null) {
                                    mFullProgramPlay.setVisibility(View.VISIBLE);
                                    pref.getShowRemote();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the box for its scheduled recordings only when the controller can connect, then either
     * marks the toggle checked if a matching record exists or, when the user may not record, locks
     * the toggle. Errors from the box are ignored, leaving the toggle unchanged.
     */
    private void updateRecordInfo() {
        if (mWanboxController.canConnect()) {
            mWanboxController.getRecordPrograms(new GetScheduledProgramsListener() {

                @Override
                public void onProgramsReceived(ScheduledProgramResult scheduledProgramResult) {
                    if (mWanboxController.userCanMakeRecord()) {
                        if (mCurrentProgram != null && mCurrentTvChannel != null) {
                            // Matching uses the program's exact start and end times plus the
                            // channel EPG id; a record with any other bounds is not found.
                            mAssociatedRecord = mWanboxController.getRecordFromRecordList(mCurrentProgram.mStartTime,
                                    mCurrentProgram.mEndTime, mCurrentTvChannel.mEpgId);
                        }
                        // This may reuse a record found on an earlier call when the current lookup
                        // was skipped; the toggle is only ever turned on here, never off.
                        if (mAssociatedRecord != null) {
                            mBtRegister.setChecked(true);
                        }
                    } else {
                        // Removing the listener as well as disabling keeps onClick from ever
                        // reaching registerProgram or deleteRecord for this user.
                        if (mBtRegister.isEnabled()) {
                            mBtRegister.setOnClickListener(null);
                            mBtRegister.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onProgramReceivedError(int errCode, String errMsg, ScheduledProgramResult data) {

                }
            });

        }
    }

    // Facebook and Twitter functions
    public void loginToTwitter() {
        mTwitterManager.login(true, mActivity);
    }

    /**
     * Builds the share text as title, category and formatted broadcast times on separate lines and
     * hands it to the Twitter activity; mCurrentProgram must be loaded, since its fields are read
     * without a null check.
     */
    public void postTwitterStatus() {
        Intent intent = new Intent(mActivity, NFTwitterActivity.class);
        // consumer key and secret of the Twitter application
        intent.putExtra("twitterConsumerKey", "YOUR_TWITTER_CONSUMER_KEY");
        intent.putExtra("twitterConsumerSecret", "YOUR_TWITTER_CONSUMER_SECRET");

        StringBuilder messageToSendBuilder = new StringBuilder();
        messageToSendBuilder.append(mCurrentProgram.mTitle).append("\n");
        messageToSendBuilder.append(mCurrentProgram.mCategory).append("\n");
        messageToSendBuilder.append(formatter.formatSocialMessage(mCurrentProgram.mStartTime,
                mCurrentProgram.mEndTime, mCurrentProgram.mDuration));
        intent.putExtra("link", messageToSendBuilder.toString());
        mActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Pairs with addObserver in onActivityCreated; mTwitterManager is set there, so this
        // assumes that step ran.
        mTwitterManager.deleteObserver(this);
    }

    public void loginToFacebook() {
        // Posting is tried on every session state change; postFacebookStatus itself checks that
        // the session is open before doing anything.
        mFacebookManager.login(mActivity, new NFFacebookManager.AuthCallback() {
            @Override
            public void onSessionStateChanged(SessionState sessionState) {
                postFacebookStatus();
            }
        });
    }

    /**
     * Same three-line message as the Twitter share, sent with the Facebook app id read from
     * resources; nothing happens while the session is closed.
     */
    public void postFacebookStatus() {
        if (mFacebookManager.isOpened()) {

            Intent intent = new Intent(mActivity, NFFacebookActivity.class);
            StringBuilder messageToSendBuilder = new StringBuilder();
            messageToSendBuilder.append(mCurrentProgram.mTitle).append("\n");
            messageToSendBuilder.append(mCurrentProgram.mCategory).append("\n");
            messageToSendBuilder.append(formatter.formatSocialMessage(mCurrentProgram.mStartTime,
                    mCurrentProgram.mEndTime, mCurrentProgram.mDuration));
            intent.putExtra("facebook_msg", messageToSendBuilder.toString());
            intent.putExtra("facebookAppId", mActivity.getString(R.string.facebook_app_id));
            mActivity.startActivity(intent);
        }
    }

    /**
     * Shows the channel logo, with a loading drawable until it is ready, only when a logo URL
     * exists; with no channel the thumbnail keeps its previous state.
     */
    private void updateTvChannelIcon(final Activity activity) {
        if (mCurrentTvChannel != null) {
            if (!TextUtils.isEmpty(mCurrentTvChannel.mLogoUrl)) {
                mChannelThumb.setVisibility(View.VISIBLE);
                VanGogh.with(activity).load(mCurrentTvChannel.mLogoUrl).placeholder(R.drawable.loading)
                .into(mChannelThumb);
            } else {
                mChannelThumb.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the view once the program is loaded, or shows the error view when it is null. Beyond
     * the texts and image, it sets the reminder and recording buttons: the alert is shown selected
     * when a reminder exists, or locked when no reminder can be added, and recording is locked
     * once the program has ended.
     */
    private void updateFullProgramFields(final Activity activity) {
        // hide loader and progress and display full program layout
        if (mCurrentProgram != null) {
            mProgressBarLoadingLayout.setVisibility(View.GONE);
            mTvFullProgramInfoTopLayout.setVisibility(View.VISIBLE);
            mTvFullProgramInfoDetails.setVisibility(View.VISIBLE);
            mTvFullProgramToolbar.setVisibility(View.VISIBLE);
            mFullProgramTitle.setVisibility(View.VISIBLE);
            // keep the longer of the two summaries
            if (mTxtContent != null) {
                if (!TextUtils.isEmpty(mCurrentProgram.mSummaryLong) && !TextUtils.isEmpty(mCurrentProgram.mSummaryShort)) {
                    if (mCurrentProgram.mSummaryLong.length() > mCurrentProgram.mSummaryShort.length()) {
                        mCurrentProgramSummary = mCurrentProgram.mSummaryLong;
                    } else {
                        mCurrentProgramSummary = mCurrentProgram.mSummaryShort;
                    }
                } else if (!TextUtils.isEmpty(mCurrentProgram.mSummaryShort)) {
                    mCurrentProgramSummary = mCurrentProgram.mSummaryShort;
                } else {
                    mCurrentProgramSummary = mCurrentProgram.mSummaryLong;
                }
                mCurrentProgramMoreInformations = formatter.formatSummaryContent(mCurrentProgram).toString();
                // The tab selected before the data arrived is refreshed here, since
                // onCheckedChanged only runs when the selection changes.
                switch (mBtBar.getCheckedRadioButtonId()) {
                    case R.id.bt_summary:
                        mTxtContent.setText(mCurrentProgramSummary);
                        break;
                    case R.id.bt_plus_infos:
                        mTxtContent.setText(mCurrentProgramMoreInformations);
                        break;
                    default:
                        break;
                }
            }

            // full program
            ProgramsUtils.loadProgramImageIntoImageView(activity, mCurrentProgram, mFullProgramPicto,
                    R.drawable.loading);
            mFullProgramTitle.setText(mCurrentProgram.mTitle);
            mFullProgramBroadcastInfos.setText(formatter.formatBroadcastContent(mCurrentProgram));
            mFullProgramLength.setText(formatter.formatDurationContent(mCurrentProgram));
            if (mCurrentProgram.mHasNotification) {
                mBtAlert.setSelected(true);
            } else {
                if (!RemindersUtils.canAddReminder(getActivity(), mCurrentProgram)) {
                    mBtAlert.setEnabled(false);
                    mBtAlert.setOnClickListener(null);
                }
            }
            final long now = BuenoApplicationManager.getInstance(getActivity()).getEPGController().getServerTime();
            // Server time is used, not device time; a program ending at 21:00 loses its record
            // button from 21:00:00.001 on.
            if (mBtRegister.isEnabled() && now > mCurrentProgram.mEndTime) {
                mBtRegister.setEnabled(false);
                mBtRegister.setOnClickListener(null);
            }
        } else {
            mProgressBarLoadingLayout.setVisibility(View.GONE);
            mError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_full_program_info_play:
                final String[] tagsPlay = new String[] { getString(R.string.Xiti_Chapitre_Lancement_streaming_fiche_info),
                        mCurrentTvChannel.mName };
                XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming),
                        TextUtils.join(getString(R.string.Xiti_separator), tagsPlay));

                // Starts a service with a QUIT action limited to this app's own package;
                // mCurrentTvChannel must already be loaded since its name is read above.
                getActivity().startService(new Intent("fr.allano.tv.v2.android.action.QUIT").setPackage(getActivity().getPackageName()));
                break;
            case R.id.tv_full_program_info_send_to_tv:
                RemoteHelper.sendToTv(mActivity, mCurrentTvChannel);
                break;
            case R.id.bt_register:
                // The ToggleButton has already flipped on click, so isChecked() here is the state
                // the user asked for.
                if (mBtRegister.isChecked()) {
                    registerProgram();
                } else {
                    deleteRecord();
                }
                // Flips the toggle back to its prior state; the add or delete callbacks set the
                // final state once the box answers, and when nothing is sent (no record to delete,
                // or start not before end) the old state simply remains.
                mBtRegister.setChecked(!mBtRegister.isChecked());
                break;
            case R.id.bt_alert:
                if (mCurrentProgram.mHasNotification) {
                    mCurrentProgram.mHasNotification = false;
                    mBtAlert.setSelected(false);
                    // The notification time is five minutes before the start: a program starting
                    // at 21:00 is notified at 20:55.
                    mEPGController.setNotificationForProgram(mCurrentProgram, false,
                            mCurrentProgram.mStartTime - DateUtils.MINUTE_IN_MILLIS * 5);
                    final String[] tagsSupprimerAlerte = new String[] {
                            getString(R.string.Xiti_Chapitre_Supprimer_alerte),
                            getString(R.string.Xiti_Chapitre_Supprimer_alerte) };
                    XitiWrapper.tagAction(mActivity, getString(R.string.Xiti_Sub_Site_Id_Actions_Alertes),
                            TextUtils.join(getString(R.string.Xiti_separator), tagsSupprimerAlerte));
                } else {
                    mCurrentProgram.mHasNotification = true;
                    mBtAlert.setSelected(true);
                    // Unlike removal, setting an alert also adds a reminder through RemindersUtils
                    // before storing the notification.
                    RemindersUtils.addReminder(getActivity(), mCurrentProgram);
                    mEPGController.setNotificationForProgram(mCurrentProgram, true,
                            mCurrentProgram.mStartTime - DateUtils.MINUTE_IN_MILLIS * 5);
                    final String[] tagsPoserAlerte = new String[] { getString(R.string.Xiti_Chapitre_Poser_alerte),
                            getString(R.string.Xiti_Chapitre_Poser_alerte) };
                    XitiWrapper.tagAction(mActivity, getString(R.string.Xiti_Sub_Site_Id_Actions_Alertes),
                            TextUtils.join(getString(R.string.Xiti_separator), tagsPoserAlerte));
                }
                Log.d("notif", "size:" + mEPGController.getAllProgramsWithNotification().size());
                break;
            case R.id.bt_twitter:
                // twitter not available yet
                SimpleDialogFragment.show(mActivity, this, getString(R.string.social_available_soon),
                        getString(R.string.social_twitter_share));
                break;
            case R.id.bt_facebook:
                // facebook not available yet
                SimpleDialogFragment.show(mActivity, this, getString(R.string.social_available_soon),
                        getString(R.string.social_facebook_share));
                break;
            default:
                break;

        }
    }

    @Subscribe
    public void onPlayerReady(final PlayerInfo playerInfo) {
        switch (playerInfo.getType()) {
            case Ready:
                TvMosaicFragment.checkIfUserCanStream(getActivity(), mCurrentProgram.mChannelKey, false, this);
                break;
            default:
                break;
        }
    }

    private void registerProgram() {
        // A program with start not before end is never sent, and no analytics tag is sent either.
        if (mCurrentProgram.mStartTime < mCurrentProgram.mEndTime) {
            launchRecording(false);
            final String[] tags = new String[] { getString(R.string.Xiti_Chapitre_Programmation),
                    getString(R.string.Xiti_Libelle_Programmation_fiche_info) };
            XitiWrapper.tagAction(mActivity, getString(R.string.Xiti_Sub_Site_Id_Actions_Info_programme),
                    TextUtils.join(getString(R.string.Xiti_separator), tags));
        }
    }

    private void displayRecordPopUp(String title, String message) {
        SimpleDialogFragment.show(mActivity, this, message, title);
    }

    /**
     * Unlike displayRecordPopUp, this dialog has two buttons and targets this fragment with
     * CONFLICT_ERROR_POPUP_REQUEST_CODE, so accepting calls launchRecording(true).
     */
    private void displayConflictPopUp(String title, String message) {
        SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(mActivity);
        builder.setTitle(title).setMessage(message)
                .setPositiveButtonText(R.string.wanbox_error_label_2_ok_button)
                .setNegativeButtonText(R.string.wanbox_error_label_2_ko_button).setCancelable(true).setRequestCode(CONFLICT_ERROR_POPUP_REQUEST_CODE).setTargetFragment(this)
                .buildAndShow();
    }

    /**
     * Shows the loader only when a delete request is sent, so the loader is always hidden again by
     * one of the delete callbacks.
     */
    private void deleteRecord() {
        if (mAssociatedRecord != null) {
            mProgressBarLoadingLayout.setVisibility(View.VISIBLE);
            mWanboxController.deleteRecordProgram(mAssociatedRecord, mDeleteScheduledProgramListener);
        }
    }

    // Methods : Enable recording
    private void launchRecording(boolean forceReload) {
        mProgressBarLoadingLayout.setVisibility(View.VISIBLE);
        // Management of censored channels
        if (mCurrentTvChannel.mThemeEpgId == mCensoredChannelThemeId) {
            mParentalLock = "01";
        } else {
            mParentalLock = "00";
        }

        // Create the Record Object
        final Record record = new Record(mCurrentProgram.mTitle, String.valueOf(mCurrentTvChannel.mEpgId),
                mCurrentProgram.mStartTime, mCurrentProgram.mEndTime, "00", mParentalLock, false);

        if (record != null) {
            final long currentTime = mEPGController.getServerTime();
            // A program already under way cannot start in the past, so the start moves to the next
            // whole minute of server time: now 20:15:42 gives a start of 20:16:00.
            if (currentTime > record.getBeginRecord()) {
                final Time newProgTime = new Time();
                newProgTime.set(currentTime);
                newProgTime.minute += 1;
                newProgTime.second = 0;
                record.setBeginRecord(newProgTime.toMillis(false));
            }
            record.mForceRecord = forceReload;
            mWanboxController.addRecordProgram(record, mAddScheduledProgramListener);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (mBtBar.getCheckedRadioButtonId()) {
            case R.id.bt_summary:
                if (mCurrentProgramSummary != null) {

                    mTxtContent.setText(mCurrentProgramSummary);
                } else {
                    mTxtContent.setText(null);
                }
                break;
            case R.id.bt_plus_infos:
                if (mCurrentProgramMoreInformations != null) {

                    mTxtContent.setText(mCurrentProgramMoreInformations);
                } else {
                    mTxtContent.setText(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode) {
            // Any other request code, including the plain information dialogs, is ignored.
            case CONFLICT_ERROR_POPUP_REQUEST_CODE:
                launchRecording(true);
                break;
        }

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void update(Observable observable, Object data) {

        if (observable == mTwitterManager) {
            if (data instanceof NFTwitterRequestResult) {
                NFTwitterRequestResult result = (NFTwitterRequestResult) data;
                if ((result.result == NFTwitterManager.Result.Response || result.result == NFTwitterManager.Result.Event || result.result == NFTwitterManager.Result.ResultDelayedAsAsync)) {
                    switch (result.action) {
                        case Connection:
                            // Event and delayed results for Connection are accepted but do
                            // nothing; only an actual Response starts the share.
                            if (result.result == NFTwitterManager.Result.Response) {
                                postTwitterStatus();
                            }
                            break;
                        case PostTweetRequest:
                            Toast.makeText(mActivity, mActivity.getString(R.string.social_tweet_sent), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.social_problem_while_tweeting),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
