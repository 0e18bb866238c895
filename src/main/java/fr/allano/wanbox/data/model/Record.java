package fr.allano.wanbox.data.model;

import fr.allano.wanbox.util.RecordDateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Class representing a all needed information about a saved program.
 */
public class Record implements Comparable<Record> {

	/**
	 * Periodicity and lock codes are two-digit strings; getPeriodicityIndex and getLockIndex turn
	 * them into list positions.
	 */
	public static final String PERIODICITY_NO = "00";
	public static final String PERIODICITY_DAILY = "01";
	public static final String PERIODICITY_MONDAY_TO_FRIDAY = "02";
	public static final String PERIODICITY_WEEKLY = "03";

	public static final String LOCK_DISABLE = "00";
	public static final String LOCK_ENABLE = "01";
	
	/** Record Id */
	public String mRecordId;

	/** Absolute begin Time of Record */
	private long mBeginRecord;

	/** Absolute end Time of Record */
	private long mEndRecord;

	/**
	 * Periodicity of the Record. Could be one value of the
	 * Record.PERIODICITY_*
	 */
	public String mPeriodicity;

	/**
	 * Lock of the Record. Could be one value of the Record.LOCK_*
	 */
	public String mLock;

	/** Title of Program */
	public String mProgramTitle;

	/** EPG Id of channel on which the recording occurs */
	public String mChannelEPGId;
	
	/** Channel logo */
	public String mChannelLogo;

	/**
	 * Number of minutes from midnight at which the record begins on the first
	 * day
	 */
	public int mStartTimeMinute;

	/**
	 * Number of minutes from midnight at which the record ends on the first day
	 */
	public int mEndTimeMinute;

	/**
	 * An indicator specifying whether the scheduled program must or must not be
	 * recorded even if the program is already present in the rPVR storage
	 * capability. true if the rPVR server must recorded the program in all case
	 * even if already present in the storage capacity. <br>
	 * false if the rPVR server shall decide if the program shall be recorded
	 * depending on the current storage space and if already present or not
	 */
	public boolean mForceRecord = false;

	/**
	 * Indicate if the program has been programmed manually or through EPG
	 * DetailActivity
	 */
	public boolean mIsManualProgramming = false;

	/**
	 * List of conflicted programs. Will be populated with this informations
	 * when a program to save is conflicting with at least another program
	 */
	public ArrayList<Record> mConflictedRecords;

	/**
	 * Operation Code : 0x0000 if successful otherwise the updated value for
	 * request is not possible. Could represent the conflicting Program Id
	 */
	public int mOperationCode;

	/**
	 * Default Record Constructor
	 */
	public Record() {

	}

	/**
	 * Constructor for a Save Record request.
	 * 
	 * @param programTitle
	 * @param ePGId
	 * @param beginRecord
	 * @param endRecord
	 * @param periodicity
	 * @param lock
	 * @param isManualProgramming
	 */
	public Record(String programTitle, String ePGId, long beginRecord, long endRecord,
					String periodicity, String lock, boolean isManualProgramming) {

		// A null id marks a record that has not been saved on the box yet.
		mRecordId = null;

		this.mProgramTitle = programTitle;
		this.mChannelEPGId = ePGId;

		this.mBeginRecord = beginRecord;
		this.mEndRecord = endRecord;

		// Must run after both times are set so that the minute fields match them.
		calculateEndAndStartTime();

		this.mPeriodicity = periodicity;
		this.mLock = lock;

		this.mIsManualProgramming = isManualProgramming;
	}

	/**
	 * Constructor for an already saved Record.
	 * 
	 * @param programId
	 * @param programTitle
	 * @param ePGId
	 * @param beginRecord
	 * @param endRecord
	 * @param periodicity
	 * @param lock
	 * @param isManualProgramming
	 */
	public Record(String programId, String programTitle, String ePGId, long beginRecord,
					long endRecord, String periodicity, String lock, boolean isManualProgramming) {

		this.mRecordId = programId;

		this.mProgramTitle = programTitle;
		this.mChannelEPGId = ePGId;

		this.mBeginRecord = beginRecord;
		this.mEndRecord = endRecord;

		calculateEndAndStartTime();

		this.mPeriodicity = periodicity;
		this.mLock = lock;

		this.mIsManualProgramming = isManualProgramming;
	}

	/**
	 * @return the mBeginRecord
	 */
	public long getBeginRecord() {
		return mBeginRecord;
	}

	/**
	 * @param pBeginRecord
	 *            the mBeginRecord to set
	 */
	public void setBeginRecord(long pBeginRecord) {
		this.mBeginRecord = pBeginRecord;
		// Every setter recomputes the minutes. Setting only the begin time while the end is still
		// 0 leaves the minute fields unchanged.
		calculateEndAndStartTime();
	}

	/**
	 * @return the mEndRecord
	 */
	public long getEndRecord() {
		return mEndRecord;
	}

	/**
	 * @param pEndRecord
	 *            , the mEndRecord to set
	 */
	public void setEndRecord(long pEndRecord) {
		this.mEndRecord = pEndRecord;
		calculateEndAndStartTime();
	}

	/**
	 * Method used when a new beginRecord | EndRecord is set
	 */
	private void calculateEndAndStartTime() {

		// Zero means an unset time, so both must be positive. Otherwise the minute fields keep
		// their previous values, which are 0 on a new object. Calendar.getInstance uses the
		// device's default time zone, so the minutes depend on it.
		if (mEndRecord > 0 && mBeginRecord > 0) {
			Calendar cal = Calendar.getInstance();
			int[] times = RecordDateUtils.calculateWatchTime(cal, mBeginRecord, mEndRecord);
			// Index 0 is the start and index 1 is the end, in minutes from midnight on the first
			// day. For example, 20:45 is 20*60+45 = 1245.
			mStartTimeMinute = times[0];
			mEndTimeMinute = times[1];
		}
	}

	/**
	 * Records are ordered only by begin time. Two different records with the same begin time
	 * compare as 0, so a sorted set keeps only one of them.
	 */
	@Override
	public int compareTo(Record pAnother) {
		if (mBeginRecord > pAnother.mBeginRecord) {
			return 1;
		} else if (mBeginRecord < pAnother.mBeginRecord) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * @return the index of current periodicity
	 */

	public int getPeriodicityIndex() {
		// A null or unknown periodicity falls back to 0, the same as PERIODICITY_NO.
		int periodicityIndex = 0;
		if (PERIODICITY_NO.equals(mPeriodicity)) {
			periodicityIndex = 0;
		} else if (PERIODICITY_DAILY.equals(mPeriodicity)) {
			periodicityIndex = 1;
		} else if (PERIODICITY_MONDAY_TO_FRIDAY.equals(mPeriodicity)) {
			periodicityIndex = 2;
		} else if (PERIODICITY_WEEKLY.equals(mPeriodicity)) {
			periodicityIndex = 3;
		}
		return periodicityIndex;
	}

	/**
	 * @return the index of the current lock
	 */
	public int getLockIndex() {
		// A null or unknown lock gives 0, the same as LOCK_DISABLE.
		int lockIndex = 0;
		if (LOCK_DISABLE.equals(mLock)) {
			lockIndex = 0;
		} else if (LOCK_ENABLE.equals(mLock)) {
			lockIndex = 1;
		}
		return lockIndex;
	}
}
