/*
 * Lets the user create or edit a scheduled recording and sends it through WanboxController.
 * Editing starts from launchRecordProgramWithContent, which packs an existing Record into intent
 * extras; a new recording instead starts now and lasts 90 minutes. onCreate reads the extras and
 * wires the form, onStart builds the picker dialogs, and onResume asynchronously loads the
 * recordable channels into the channel spinner. Tapping a date or hour field stores the target in
 * mPendingAction, and the shared picker callbacks rewrite both the text and the matching
 * mStartTime or mEndTime. The action-bar item validates those values and submits;
 * mAddScheduledProgramListener shows the outcome, and a conflict dialog can resend the recording
 * with the force flag set.
 */
package fr.allano.tv.v2.android.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.alremex.android.xiti.XitiWrapper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.utils.DateUtils;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.interfaces.AddScheduledProgramListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the item listener for both spinners, told apart by view id, and as the button listener
 * for the dialog fragments, told apart by request code.
 */
public class RecordProgramActivity extends AbstractBuenoFragmentActivity
		implements AdapterView.OnItemSelectedListener, ISimpleDialogListener {
	/**
	 * Attached to the conflict dialog so that onPositiveButtonClicked resends only for that dialog
	 * and ignores any other.
	 */
	private static final int CONFLICT_ERROR_POPUP_REQUEST_CODE = 1;

	private ActionBar mActionBar;

	/**
	 * True only when started through launchRecordProgramWithContent; it picks the menu label,
	 * which in turn picks modify instead of add, and it stops onCreate from overwriting the passed
	 * times.
	 */
	private boolean mIsExistingProgramToModify = false;

	private String mRecordId;
	private long mStartTime;
	private long mEndTime;
	private String mProgramTitle;
	/**
	 * Set by showProgress and cleared by hideProgress; while true, onCreateOptionsMenu adds no
	 * action item, so a request in flight cannot be submitted again.
	 */
	private boolean mIsInProgress = false;
	/**
	 * Two-character code whose numeric value equals the recurrence spinner position, "00" to "03";
	 * onItemSelected maps position to code and onCreate maps it back.
	 */
	private String mPeriodicity = "00";
	/**
	 * "01" when the parental checkbox is ticked, "00" otherwise; both the checkbox listener and
	 * the channel selection write it.
	 */
	private String mParentalLock = "00";

	/**
	 * EPG id of the channel to preselect once channels load; 0 means no preselection.
	 */
	private int mCurrentTvChannelId = 0;

	/**
	 * Combined with HOUR_PATTERN into mDateFormat; the quoted slash and colon are literals,
	 * matching the text the picker callbacks write, so date text plus a space plus hour text
	 * parses back to millis.
	 */
	private static final String DATE_PATTERN = "dd'/'MM'/'yyyy";
	private static final String HOUR_PATTERN = "HH':'mm";

	/**
	 * Any one of these characters anywhere in the title makes checkTitle reject it.
	 */
	private static final char[] FORBIDDEN_SYMBOL = { '>', '<', '\"' };
	/**
	 * 90 min x 60 s x 1000 ms = 5,400,000 ms, added to the current time for the end of a new
	 * recording.
	 */
	private static final int DEFAULT_RECORD_DURATION_MILLIS = 90 * 60 * 1000;
	private SimpleDateFormat mDateFormat;

	private TextView mTimeStartDate;

	private TextView mTimeEndDate;

	private TextView mTimeStartHour;
	private TextView mTimeEndHour;

	private EditText mTitleRecord;
	private Spinner mSpinnerChaine;
	private Spinner mSpinnerRecurrence;

	private CheckBox mControlParent;
	
	private static final String HOUR_ONLY_PATTERN = "HH";
	private static final String MINUTE_ONLY_PATTERN = "mm";

	private Intent mIntent;

	private TimePickerDialog mTimePickerDialogStart;
	private TimePickerDialog mTimePickerDialogEnd;
	private DatePickerDialog mDatePickerDialog;

	private EPGController mEPGController;
	private BuenoApplicationManager mAppManager;

	private List<TvChannel> mTvChannels;

	/**
	 * Needed because a single date dialog and a single time listener serve both the start and end
	 * fields; set just before a dialog is shown and reset to NOTHING after its callback runs.
	 */
	private PendingAction mPendingAction;

	/**
	 * Extra keys shared by launchRecordProgramWithContent, which writes them, and onCreate, which
	 * reads them back.
	 */
	private static final String PARAM_RECORD_ID = "mRecordId";
	private static final String PARAM_START_TIME = "mStartTime";
	private static final String PARAM_END_TIME = "mEndTime";
	private static final String PARAM_PROGRAM_TITLE = "mProgramTitle";
	private static final String PARAM_CURRENT_TV_CHANNEL_ID = "mCurrentTvChannelId";	
	private static final String PARAM_PERIODICITY = "mPeriodicity";	
	private static final String PARAM_EXISTING_PROGRAM_TO_MODIFY = "mIsExistingProgramToModify";

	/**
	 * Theme id of the theme named "Adulte"; stays -1 until channels load, or if no theme has that
	 * name, and while -1, channel selection leaves the parental lock alone.
	 */
	private int mCensoredChannelThemeId = -1;

	private BuenoApplicationManager mBuenoApplicationManager;

	private WanboxController mWanboxController;

	private AddScheduledProgramListener mAddScheduledProgramListener;

	private enum PendingAction {
		NOTHING, DATE_START, DATE_END, HOUR_START, HOUR_END
	}

	/**
	 * Opens the form in edit mode from an existing Record; Integer.parseInt throws
	 * NumberFormatException when mChannelEPGId is not a decimal integer, before the activity
	 * starts.
	 */
	public static void launchRecordProgramWithContent(Context context,
			Record mRecord) {
		Intent in = new Intent(context, RecordProgramActivity.class);
		in.putExtra(PARAM_RECORD_ID, mRecord.mRecordId);
		in.putExtra(PARAM_CURRENT_TV_CHANNEL_ID,
				Integer.parseInt(mRecord.mChannelEPGId));
		in.putExtra(PARAM_START_TIME, mRecord.getBeginRecord());
		in.putExtra(PARAM_END_TIME, mRecord.getEndRecord());
		in.putExtra(PARAM_PROGRAM_TITLE, mRecord.mProgramTitle);
		in.putExtra(PARAM_PERIODICITY, mRecord.mPeriodicity);
		in.putExtra(PARAM_EXISTING_PROGRAM_TO_MODIFY, true);
		context.startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, hence this
		// order.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.activity_record_program);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mIntent = getIntent();

		// récupération des paramètres en provenance de l'activité précédente
		mRecordId = mIntent.getStringExtra(PARAM_RECORD_ID);
		mCurrentTvChannelId = mIntent
				.getIntExtra(PARAM_CURRENT_TV_CHANNEL_ID, 0);
		mStartTime = mIntent.getLongExtra(PARAM_START_TIME, 0);
		mEndTime = mIntent.getLongExtra(PARAM_END_TIME, 0);
		mProgramTitle = mIntent.getStringExtra(PARAM_PROGRAM_TITLE);
		// Null when the extra is absent; the indexOf lookup below then returns -1 and the
		// recurrence spinner keeps position 0.
		mPeriodicity = mIntent.getStringExtra(PARAM_PERIODICITY);
		mIsExistingProgramToModify = mIntent.getBooleanExtra(
				PARAM_EXISTING_PROGRAM_TO_MODIFY, false);

		// start date
		mTimeStartDate = (TextView) findViewById(R.id.editStartDate);
		mTimeStartHour = (TextView) findViewById(R.id.editStartHeure);

		// end date
		mTimeEndDate = (TextView) findViewById(R.id.editEndDate);
		mTimeEndHour = (TextView) findViewById(R.id.editEndHeure);

		// title edit text
		mTitleRecord = (EditText) findViewById(R.id.editTitle);
		// channel
		mSpinnerChaine = (Spinner) findViewById(R.id.spinnerChaine);
		// record renewal
		mSpinnerRecurrence = (Spinner) findViewById(R.id.spinnerRecurrence);

		// parental control
		mControlParent = (CheckBox) findViewById(R.id.checkParental);

		mControlParent
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Keeps mParentalLock in step with the checkbox, including when
						// onItemSelected calls setChecked, since that fires this listener whenever
						// the state changes.
						if (isChecked)
							mParentalLock = "01";
						else
							mParentalLock = "00";
					}
				});

		mSpinnerChaine.setOnItemSelectedListener(this);
		mSpinnerRecurrence.setOnItemSelectedListener(this);

		mTimeStartDate.setOnClickListener(mOnClickListener);
		mTimeStartHour.setOnClickListener(mOnClickListener);

		mTimeEndDate.setOnClickListener(mOnClickListener);
		mTimeEndHour.setOnClickListener(mOnClickListener);

		// Parses "dd/MM/yyyy HH:mm", e.g. "05/03/2014 20:30"; used by the picker callbacks and
		// checkTime.
		mDateFormat = new SimpleDateFormat(DATE_PATTERN + " " + HOUR_PATTERN);

		// Xiti
		String[] tagsProgrammationManuelle = {
				getString(R.string.Xiti_Onglet_Programmation),
				getString(R.string.Xiti_Page_De_Programmation_Manuelle) };
		String pageName_manual_record = TextUtils.join(
				getString(R.string.Xiti_separator), tagsProgrammationManuelle);
		XitiWrapper.tagPage(
				RecordProgramActivity.this,
				getString(R.string.Xiti_Sub_Site_Id_manual_record),
				pageName_manual_record);

		// One listener serves both addRecordProgram and modifyRecordProgram; each callback first
		// calls hideProgress so the menu item comes back.
		mAddScheduledProgramListener = new AddScheduledProgramListener() {

			@Override
			public void onProgramsAdded(ScheduledProgramResult schedulProgramElement) {
				hideProgress();

				displayRecordPopUp(
						getString(R.string.alert_dialog_alert_title),
						getString(R.string.wanbox_success));

				// Xiti
				String[] tags = {
						getString(R.string.Xiti_Popup_Enregistrement),
						getString(R.string.Xiti_Success)};

				String pageName_record_popup_ok = TextUtils.join(
						getString(R.string.Xiti_separator), tags);
				XitiWrapper.tagPage(
						getApplicationContext(),
						getString(R.string.Xiti_Sub_Site_Id_record_popup_ok),
						pageName_record_popup_ok);
			}

			@Override
			public void onProgramsAddedError(int errorCode, String errorMessage,
					ScheduledProgramResult schedulProgramElement) {
				hideProgress();
				// 2: conflict with another scheduled program
				if (errorCode == 2) {
					displayConflictPopUp(
							getString(R.string.alert_dialog_error_title),
							getErrorMessage(getApplicationContext(), errorCode, schedulProgramElement));

				} else {
					displayRecordPopUp(
							getString(R.string.alert_dialog_error_title),
							getErrorMessage(getApplicationContext(), errorCode, schedulProgramElement));
				}
			}
		};
		
		// Wanbox controller
		mBuenoApplicationManager = BuenoApplicationManager.getInstance(this);
		// The controller receives the shared preferences and the authentication manager from the
		// application manager.
		mWanboxController = WanboxController.getInstance(this, 
				mBuenoApplicationManager.getSharedPrefManager()
					.getSharedPreferences(), BuenoApplicationManager.getInstance(this)
					.getAuthenticationManagerForBytelService());

		// nouvelle programmation
		if (mIsExistingProgramToModify == false) {
			mStartTime = System.currentTimeMillis();
			mEndTime = System.currentTimeMillis() + DEFAULT_RECORD_DURATION_MILLIS;
		}

		// Zero means no time was passed, so the fields keep their layout text; for a new recording
		// both times are nonzero by this point.
		if (mStartTime != 0) {
			mTimeStartDate.setText(DateUtils.convertTimestamp(DATE_PATTERN,
					mStartTime));
			mTimeStartHour.setText(DateUtils.convertTimestamp(HOUR_PATTERN,
					mStartTime));
		}

		if (mEndTime != 0) {
			mTimeEndDate.setText(DateUtils.convertTimestamp(DATE_PATTERN,
					mEndTime));
			mTimeEndHour.setText(DateUtils.convertTimestamp(HOUR_PATTERN,
					mEndTime));
		}

		if (mProgramTitle != null && mProgramTitle.length() > 0) {
			mTitleRecord.setText(mProgramTitle);
		}

		// remplissage de la spinner avec les differentes valeurs
		ArrayList<String> mReccurenceList = new ArrayList<String>();

		mReccurenceList.add(getString(R.string.periodicity_nothing));
		mReccurenceList.add(getString(R.string.periodicity_daily));
		mReccurenceList.add(getString(R.string.periodicity_from_monday_to_friday));
		mReccurenceList.add(getString(R.string.periodicity_weekly));

		// CustomSpinnerAdapter
		CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(this,
				mReccurenceList);
		mSpinnerRecurrence.setAdapter(dataAdapter);
		// Reverse of the onItemSelected mapping, e.g. "02" gives index 2; the > 0 test leaves
		// index 0 (the spinner default) and -1 (unknown or null code) untouched.
		int periodicityIndex = Arrays.asList("00", "01", "02", "03").indexOf(mPeriodicity);
		if (periodicityIndex > 0) {
			mSpinnerRecurrence.setSelection(periodicityIndex);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		// With no item added while a request runs, the user has nothing to press until
		// hideProgress invalidates the menu.
		if (mIsInProgress == false) {
			if (mIsExistingProgramToModify == false) {
				// nouvelle programmation
				menu.add(getString(R.string.record_add_record))
	                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				// modification programmation
				menu.add(getString(R.string.record_modify_title))
	                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			}
		}

		return true;
	}

	/**
	 * supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, so the action item
	 * reappears once mIsInProgress is false.
	 */
	private void hideProgress() {
		setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
		mIsInProgress = false;
		supportInvalidateOptionsMenu();
	}

	/**
	 * The flag must be set before the invalidate so the rebuilt menu drops the action item.
	 */
	private void showProgress() {
		setSupportProgressBarIndeterminateVisibility(Boolean.TRUE);
		mIsInProgress = true;
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		if ( item.getItemId() == android.R.id.home) {
			
			finish();
			
		} else {		
	
			// Items are added without ids, so the title is compared with the same string resources
			// onCreateOptionsMenu used.
			String itemTitle = item.getTitle().toString();
			// Checks the millis kept by the picker callbacks, not the text; equal start and end
			// are rejected.
			boolean isTimeCorrect = (mStartTime < mEndTime) ? true : false;
			boolean isTitleWellFormed = checkTitle(mTitleRecord.getText()
					.toString());
	
			// When both checks fail, only the date error is shown, as it is tested first.
			if (isTimeCorrect && isTitleWellFormed) {
				if (itemTitle.equals(getString(R.string.record_add_record))) {
					// new record
					launchRecording(false);
					// Xiti
					String[] tagsAction = {getString(R.string.Xiti_Chapitre_Programmation),
							getString(R.string.Xiti_Libelle_Programmation_manuelle_valider) };
					String action_manual_programming_validate = TextUtils.join(getString(R.string.Xiti_separator), tagsAction);			
					XitiWrapper.tagAction(RecordProgramActivity.this,getString(R.string.Xiti_Sub_Site_Id_Actions_Programmation_manuelle), action_manual_programming_validate);
	
				} else if (itemTitle.equals(getString(R.string.record_modify_title))) {
					// existing record
					String[] tagsAction = {getString(R.string.Xiti_Chapitre_Programmation),
							getString(R.string.Xiti_Libelle_Programmation_manuelle_modifier) };
					String action_manual_programming_modify = TextUtils.join(getString(R.string.Xiti_separator), tagsAction);
					XitiWrapper.tagAction(RecordProgramActivity.this, getString(R.string.Xiti_Sub_Site_Id_Actions_Programmation_manuelle), action_manual_programming_modify);
	
					updateExistingRecord();
				} else {
					returnValue = false;
				}
			} else if (!isTimeCorrect) {
				displayRecordPopUp(
						getString(R.string.alert_dialog_error_title),
						getString(R.string.alert_dialog_message_record_date_error));
				returnValue = false;
			} else if (!isTitleWellFormed) {
				displayRecordPopUp(
						getString(R.string.alert_dialog_error_title),
						getString(R.string.alert_dialog_wrong_title_field));
				returnValue = false;
			}

		}
		return returnValue;
	}

	private void updateExistingRecord() {
		// Returns silently, with no progress shown, when the channel list has not arrived from
		// onResume or no channel is selected.
		if (mTvChannels == null || mSpinnerChaine.getSelectedItemPosition() < 0) {
			return;
		}
		showProgress();
		// Spinner position indexes mTvChannels directly because onResume fills that list and the
		// spinner labels in the same order.
		Record myRecord = new Record(mRecordId,
				mTitleRecord.getText().toString(),
				String.valueOf(mTvChannels
						.get(mSpinnerChaine.getSelectedItemPosition()).mEpgId),
				mStartTime, mEndTime, mPeriodicity, mParentalLock, true);

		if (myRecord != null) {

			// a start time already past is moved to the next server minute
			long currentTime = mEPGController.getServerTime();
			if (currentTime > myRecord.getBeginRecord()) {
				Time newProgTime = new Time();
				newProgTime.set(currentTime);
				newProgTime.minute++;
				newProgTime.second = 0;
				myRecord.setBeginRecord(newProgTime.toMillis(false));
			}

			// Sent without force, so a conflict comes back as error 2 and opens the conflict
			// dialog.
			myRecord.mForceRecord = false;
			// send the modified record
			mWanboxController.modifyRecordProgram(myRecord, mAddScheduledProgramListener);                                    
		}

	}

	/**
	 * reload becomes the force flag: false from the menu, true when resent from the conflict
	 * dialog.
	 */
	private void launchRecording(boolean reload) {
		// new record
		if (mTvChannels == null || mSpinnerChaine.getSelectedItemPosition() < 0) {
			return;
		}
		showProgress();
		
		// A null record id marks a new recording for addRecordProgram.
		Record myRecord = new Record(null, mTitleRecord.getText().toString(),
				String.valueOf(mTvChannels
						.get(mSpinnerChaine.getSelectedItemPosition()).mEpgId),
				mStartTime, mEndTime, mPeriodicity, mParentalLock, true);

		if (myRecord != null) {

			// a start time already past is moved to the next server minute
			long currentTime = mEPGController.getServerTime();

			// Same server-minute rounding as updateExistingRecord, e.g. 08:59:10 becomes 09:00:00.
			if (currentTime > myRecord.getBeginRecord()) {
				Time newProgTime = new Time();
				newProgTime.set(currentTime);
				newProgTime.minute++;
				newProgTime.second = 0;
				myRecord.setBeginRecord(newProgTime.toMillis(false));
			}

			// force the recording despite a conflict or not
			myRecord.mForceRecord = reload;
			
			// ask recording programmation launching
			mWanboxController.addRecordProgram(myRecord, mAddScheduledProgramListener);                                    
			
		}
	}

	/**
	 * Parses the displayed date and hour texts; returns false when either fails to parse or the
	 * start is not strictly before the end.
	 */
	private boolean checkTime(String mStartDate, String mStartHour,
			String mEndDate, String mEndHour) {
		boolean isTimeCorrect = false;

		try {

			Date dateStart = mDateFormat.parse(mStartDate + " " + mStartHour);
			Date dateEnd = mDateFormat.parse(mEndDate + " " + mEndHour);

			if (dateStart.before(dateEnd)) {
				isTimeCorrect = true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return isTimeCorrect;
	}

	/**
	 * An empty title passes; otherwise it fails on the first forbidden character found, e.g. "Film
	 * <VF>" fails on '<'.
	 */
	private final boolean checkTitle(String title) {
		boolean isCleanTitle = true;
		if (title.length() > 0) {
			for (char element : FORBIDDEN_SYMBOL) {
				if (title.indexOf(element) != -1) {
					isCleanTitle = false;
					break;
				}
			}
		}
		return isCleanTitle;
	}

	/**
	 * Opens on today's date, not the field's date; the one dialog serves both start and end
	 * through mPendingAction.
	 */
	private void initDatePicker() {
		Calendar mCalendar = Calendar.getInstance();
		mDatePickerDialog = new DatePickerDialog(this, mOnDateSetListener,
				mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Reads hour and minute from mStartTime as "HH" and "mm" text, so Integer.parseInt gets 0 to
	 * 23 and 0 to 59; with no start time it falls back to the device clock.
	 */
	private void initTimePickerStart() {
		
		if (mStartTime != 0) {
			String hourStartStr = DateUtils.convertTimestamp(
					HOUR_ONLY_PATTERN, mStartTime);
			String minuteStartStr = DateUtils.convertTimestamp(
					MINUTE_ONLY_PATTERN, mStartTime);

			int hourStart = Integer.parseInt(hourStartStr);
			int minuteStart = Integer.parseInt(minuteStartStr);

			mTimePickerDialogStart = new TimePickerDialog(this,
					mOnTimeSetListener, hourStart, minuteStart,
					android.text.format.DateFormat.is24HourFormat(this));
		} else {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			mTimePickerDialogStart = new TimePickerDialog(this,
					mOnTimeSetListener, hour, minute,
					android.text.format.DateFormat.is24HourFormat(this));
		}

	}

	/**
	 * Same as initTimePickerStart but seeded from mEndTime for the end-hour dialog.
	 */
	private void initTimePickerEnd() {

		if (mEndTime != 0) {
			String hourEndStr = DateUtils.convertTimestamp(
					HOUR_ONLY_PATTERN, mEndTime);
			String minuteEndStr = DateUtils.convertTimestamp(
					MINUTE_ONLY_PATTERN, mEndTime);

			int hourEnd = Integer.parseInt(hourEndStr);
			int minuteEnd = Integer.parseInt(minuteEndStr);

			mTimePickerDialogEnd = new TimePickerDialog(this,
					mOnTimeSetListener, hourEnd, minuteEnd,
					android.text.format.DateFormat.is24HourFormat(this));
		} else {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			mTimePickerDialogEnd = new TimePickerDialog(this,
					mOnTimeSetListener, hour, minute,
					android.text.format.DateFormat.is24HourFormat(this));
		}
	}

	/**
	 * Shared by both time dialogs; pads to the HOUR_PATTERN form, so 9 and 5 give "09:05", then
	 * re-parses it with the current date text; on a ParseException the text changes but the millis
	 * field keeps its old value.
	 */
	TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
			String hour = (timePicker.getCurrentHour() < 10) ? "0"
					+ timePicker.getCurrentHour() : ""
					+ timePicker.getCurrentHour();
			String minutes = (timePicker.getCurrentMinute() < 10) ? "0"
					+ timePicker.getCurrentMinute() : ""
					+ timePicker.getCurrentMinute();

			String hourString = hour + ":" + minutes;

			if (mPendingAction == PendingAction.HOUR_START) {
				mTimeStartHour.setText(hourString);
				try {
					mStartTime = mDateFormat.parse(
							mTimeStartDate.getText().toString() + " "
									+ hourString).getTime();
				} catch (ParseException e) {
				}

			} else {
				if (mPendingAction == PendingAction.HOUR_END) {
					mTimeEndHour.setText(hourString);

					try {
						mEndTime = mDateFormat.parse(mTimeEndDate.getText().toString() + " " + hourString).getTime();
					} catch (ParseException e) {
					}

				}
			}

			// Reset so a later callback without a fresh click writes to neither field.
			mPendingAction = PendingAction.NOTHING;

		}

	};

	DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
				int dayOfMonth) {

			String day = (datePicker.getDayOfMonth() < 10) ? "0"
					+ datePicker.getDayOfMonth() : ""
					+ datePicker.getDayOfMonth();
			// getMonth is zero-based, so months 0 to 8 get a leading zero after adding one: 8
			// becomes "09", while 9 becomes "10".
			String month = (datePicker.getMonth() < 9) ? "0"
					+ (datePicker.getMonth() + 1) : ""
					+ (datePicker.getMonth() + 1);

			String year2 = datePicker.getYear() + "";

			// Builds the dd/MM/yyyy text, e.g. "07/11/2014", which is then joined with the field's
			// hour text for parsing.
			String dateString = day + "/" + month + "/" + year2;
			if (mPendingAction == PendingAction.DATE_START) {
				mTimeStartDate.setText(dateString);
				try {
					mStartTime = mDateFormat.parse(
							dateString
									+ " "
									+ mTimeStartHour.getText().toString())
							.getTime();
				} catch (ParseException e) {
				}
			} else {
				if (mPendingAction == PendingAction.DATE_END) {
					mTimeEndDate.setText(dateString);

					try {
						mEndTime = mDateFormat.parse(
								dateString
										+ " "
										+ mTimeEndHour.getText()
												.toString()).getTime();
					} catch (ParseException e) {
					}
				}
			}
			mPendingAction = PendingAction.NOTHING;

		}
	};

	/**
	 * Records the target before showing the dialog so the shared callbacks know which field and
	 * time to update.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.editStartDate:
				mPendingAction = PendingAction.DATE_START;
				mDatePickerDialog.show();
				break;
			case R.id.editStartHeure:
				mPendingAction = PendingAction.HOUR_START;

				mTimePickerDialogStart.show();
				break;

			case R.id.editEndDate:
				mPendingAction = PendingAction.DATE_END;
				mDatePickerDialog.show();
				break;
			case R.id.editEndHeure:
				mPendingAction = PendingAction.HOUR_END;

				mTimePickerDialogEnd.show();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Pickers are rebuilt on each start, so the time dialogs open on the current mStartTime and
	 * mEndTime values.
	 */
	@Override
	public void onStart() {
		super.onStart();
		initDatePicker();
		initTimePickerStart();
		initTimePickerEnd();
	}

	@Override
	public void onResume() {

		super.onResume();

		// Hides the progress indicator unless a request is still running, in which case it stays
		// visible.
		if (!mIsInProgress) {
			hideProgress();
		}

		mAppManager = BuenoApplicationManager.getInstance(this);
		mEPGController = mAppManager.getEPGController();
		// mEPGController is first assigned here, so submissions rely on onResume having run; an
		// EPG error closes the screen.
		mEPGController.retrievePds(new PDSRetrieveChannelsListener() {

			@Override
			public void onEPGError(int nErrorCode, String sMessage, int reqCode) {

				finish();

			}

			@Override
			public void onPDSRetrievedListener(
					ArrayList<TvTheme> arrayListTvTheme,
					ArrayList<TvChannel> arrayListTvChannel) {

				// only the recordable channels, in the same order as the spinner items
				mTvChannels = new ArrayList<TvChannel>();

				ArrayList<String> tvList = new ArrayList<String>();

				for (TvChannel entry : arrayListTvChannel) {

					// Only channels whose mRPVR flag is true are offered for recording.
					if (entry.mRPVR) {
						mTvChannels.add(entry);
						tvList.add(entry.mName);
					}
				}

				for (TvTheme tvTheme : arrayListTvTheme) {
					// Exact, case-sensitive name match; if several themes match, the last one
					// wins.
					if (tvTheme.mName.equals("Adulte")) {
						mCensoredChannelThemeId = tvTheme.mThemeEpgId;
					}
				}

				// CustomSpinnerAdapter
				CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(
						RecordProgramActivity.this, tvList);
				mSpinnerChaine.setAdapter(dataAdapter);

				// If no loaded channel has that EPG id, index stays 0 and the first channel is
				// selected.
				if (mCurrentTvChannelId != 0) {
					int mCurrentTvChannelIndex = 0;

					for (int i = 0; i < mTvChannels.size(); i++) {
						TvChannel channel = mTvChannels.get(i);
						if (channel.mEpgId == mCurrentTvChannelId) {
							mCurrentTvChannelIndex = i;
						}
					}
					mSpinnerChaine.setSelection(mCurrentTvChannelIndex);
				}
			}
		});

	}

	/**
	 * One-button message dialog with no request code, so its buttons reach neither branch of
	 * onPositiveButtonClicked.
	 */
	private void displayRecordPopUp(String title, String message) {

		SimpleDialogFragment.show(this, null, message, title);
	}

	/**
	 * Cancelable two-button dialog; its request code sends the positive button to
	 * onPositiveButtonClicked.
	 */
	private void displayConflictPopUp(String title, String message) {
		SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(
				this);
		builder.setTitle(title).setMessage(message)
				.setPositiveButtonText(R.string.wanbox_error_label_2_ok_button)
				.setNegativeButtonText(
						R.string.wanbox_error_label_2_ko_button)
				.setCancelable(true)
				.setRequestCode(CONFLICT_ERROR_POPUP_REQUEST_CODE).buildAndShow();
	}

	/**
	 * Turns a server error code into display text, despite the variable name messageId; codes 2,
	 * 6, 8 and 9 also send a Xiti page tag, and unknown codes get the default text.
	 */
	public static String getErrorMessage(Context context, int errorCode,
			ScheduledProgramResult program) {
		String messageId;
		switch (errorCode) {
		case -1:
			messageId = context.getString(fr.allano.wanbox.R.string.smash_error_label__1);
			break;
		case 1:
			messageId = context.getString(R.string.wanbox_error_label_1);
			break;
		case 2:
			String[] tagsConflict = {context.getString(R.string.Xiti_Popup_Enregistrement),
					context.getString(R.string.Xiti_Conflit) };
			String pageName_record_popup_pb = TextUtils.join(context.getString(R.string.Xiti_separator), tagsConflict);

			XitiWrapper.tagPage(context,context.getString(R.string.Xiti_Sub_Site_Id_record_popup_pb),pageName_record_popup_pb);
			
			

			StringBuffer sb;
			// program are conflicting with an other one
			if (program != null && program.mScheduledProgramList != null) {
				ArrayList<Record> conflictingRecordList = program.mScheduledProgramList
						.get(0).mConflictedRecords;

				if (conflictingRecordList.size() == 1) {
					// record conflict, display popup with program name
					String prgConflictName = conflictingRecordList.get(0).mProgramTitle;

					// new popup with program name
					sb = new StringBuffer(
							context.getString(R.string.wanbox_error_label_2_conflict_program));

					// Titles longer than 20 characters become their first 18 plus "...", so a
					// 25-character title shows as 21 characters; a 20-character title stays whole.
					if (prgConflictName.length() > 20) {
						sb.append(prgConflictName.substring(0, 18));
						sb.append("...");
					} else {
						sb.append(prgConflictName);
					}

					sb.append(context
							.getString(R.string.wanbox_error_label_2_end));

				} else {
					// default conflict popup
					sb = new StringBuffer(
							context.getString(R.string.wanbox_error_label_2_conflict_programs));
				}
			} else {
				// default conflict popup
				sb = new StringBuffer(
						context.getString(R.string.wanbox_error_label_2_conflict_programs));
			}

			messageId = sb.toString();
			break;
		case 3:
			messageId = context.getString(R.string.wanbox_error_label_3);
			break;
		case 4:
			messageId = context.getString(R.string.wanbox_error_label_4);
			break;
		case 5:
			messageId = context.getString(R.string.wanbox_error_label_5);
			break;
		case 6:
			String[] tagsNonAbonneALaChaine = {context.getString(R.string.Xiti_Popup_Enregistrement),
			context.getString(R.string.Xiti_Echec),
			context.getString(R.string.Xiti_Non_Abonne_A_La_Chaine)};
			String pageName_record_popup_ko_chaine = TextUtils.join(context.getString(R.string.Xiti_separator), tagsNonAbonneALaChaine);
			XitiWrapper.tagPage(context,context.getString(R.string.Xiti_Sub_Site_Id_record_popup_ko_non_abonne_chaine),pageName_record_popup_ko_chaine);

			
			messageId = context.getString(R.string.wanbox_error_label_6);
			break;
		case 7:
			messageId = context.getString(R.string.wanbox_error_label_7);
			break;
		case 8:
			String[] tagsEspaceDisquePlein = {context.getString(R.string.Xiti_Popup_Enregistrement),
			context.getString(R.string.Xiti_Echec),
			context.getString(R.string.Xiti_Espace_Disque_Plein)};
			String pageName_record_popup_ko_espace_disque_plein = TextUtils.join(context.getString(R.string.Xiti_separator), tagsEspaceDisquePlein);
			XitiWrapper.tagPage(context,context.getString(R.string.Xiti_Sub_Site_Id_record_popup_ko_espace_disque_plein),pageName_record_popup_ko_espace_disque_plein);
		
			messageId = context.getString(R.string.wanbox_error_label_8);
			break;
		case 9:
			String[] tagsStbNonJoignable = {context.getString(R.string.Xiti_Popup_Enregistrement),
			context.getString(R.string.Xiti_Echec),
			context.getString(R.string.Xiti_Stb_Non_Joignable)};
			String pageName_record_popup_ko_stb_non_joignable = TextUtils.join(context.getString(R.string.Xiti_separator), tagsStbNonJoignable);
			XitiWrapper.tagPage(context,context.getString(R.string.Xiti_Sub_Site_Id_record_popup_ko_stb_non_joignable),pageName_record_popup_ko_stb_non_joignable);
			
			messageId = context.getString(R.string.wanbox_error_label_9);
			break;
		case 10:
			messageId = context.getString(R.string.wanbox_error_label_10);
			break;
		case 11:
			messageId = context.getString(R.string.wanbox_error_label_11);
			break;
		case 12:
			messageId = context.getString(R.string.wanbox_error_label_12);
			break;
		case 13:
			messageId = context.getString(R.string.wanbox_error_label_13);
			break;
		case 14:
			messageId = context.getString(R.string.wanbox_error_label_14);
			break;
		case 99:
			messageId = context.getString(R.string.wanbox_error_label_99);
			break;
		default:
			messageId = context.getString(R.string.wanbox_error_default);
			break;
		}

		return messageId;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		case R.id.spinnerChaine:
			// Acts only when channels and the adult theme id are known; a channel in that theme
			// ticks the box, any other unticks it, replacing a manual choice.
			if ((mTvChannels != null) && (mCensoredChannelThemeId != -1)) {

				TvChannel mTvChannel = mTvChannels.get(position);

				if (mTvChannel.mThemeEpgId == mCensoredChannelThemeId) {
					mParentalLock = "01";
					mControlParent.setChecked(true);

				} else {
					mParentalLock = "00";
					mControlParent.setChecked(false);
				}
			}
			break;
		case R.id.spinnerRecurrence:

			// Positions outside 0 to 3 keep the previous code.
			switch (position) {
			case 0:
				mPeriodicity = "00";
				break;

			case 1:
				mPeriodicity = "01";
				break;

			case 2:
				mPeriodicity = "02";
				break;

			case 3:
				mPeriodicity = "03";
				break;
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		// required by OnItemSelectedListener
	}

	/**
	 * A confirmed conflict resends through launchRecording(true), which builds the record with a
	 * null id and calls addRecordProgram with force set.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		switch (requestCode) {
		case CONFLICT_ERROR_POPUP_REQUEST_CODE:
			launchRecording(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// required by ISimpleDialogListener
	}

	/**
	 * Spinner adapter using separate layouts for the closed view and the drop-down rows;
	 * ViewHolder caches the TextView so recycled rows skip findViewById.
	 */
	private class CustomSpinnerAdapter extends ArrayAdapter<String> {
		private ArrayList<String> mObjects;
		private LayoutInflater mInflater;

		public CustomSpinnerAdapter(Context context, ArrayList<String> objects) {
			super(context, R.layout.spinner_item_records_programmation, objects);
			mObjects = objects;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.spinner_item_records_programmation, null);

				holder = new ViewHolder();
				holder.txtContent = (TextView) convertView
						.findViewById(R.id.txt_content);
				// Text size is set only when a row is inflated; recycled rows keep it.
				holder.txtContent
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txtContent.setText(mObjects.get(position));

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.spinner_dropdown_item_records_programmation,
						null);

				holder = new ViewHolder();
				holder.txtContent = (TextView) convertView
						.findViewById(R.id.txt_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txtContent.setText(mObjects.get(position));

			return convertView;
		}

		class ViewHolder {
			TextView txtContent;
		}
	}
}
