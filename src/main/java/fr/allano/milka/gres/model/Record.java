package fr.allano.milka.gres.model;

import fr.allano.milka.gres.util.DateUtilsGRES;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Recording entry. Ordering uses only the begin time, so two records starting at the same
 * millisecond compare equal.
 */
public class Record implements Comparable<Record> {

	public static final String PERIODICITY_NO = "00";
	public static final String PERIODICITY_DAILY = "01";
	public static final String PERIODICITY_MONDAY_TO_FRIDAY = "02";
	public static final String PERIODICITY_WEEKLY = "03";

	public static final String LOCK_DISABLE = "00";
	public static final String LOCK_ENABLE = "01";

	/**
	 * Begin and end are epoch milliseconds. Change them through the setters so the minute fields
	 * stay in step.
	 */
	private long mBeginRecord;
	private long mEndRecord;

	/**
	 * Derived by calculateEndAndStartTime from the begin and end times.
	 */
	public int mStartTimeMinute;
	public int mEndTimeMinute;

	public String mProgramTitle;
	public String mChannelEPGId;
	public String mRecordId;
	public String mPeriodicity;
	public String mLock;
	public int mOperationCode;

	public boolean mForceRecord = false;

	public boolean mIsManualProgramming = false;

	public String mChannelLogo;
	public ArrayList<Record> mConflictedRecords;

	/**
	 * Default constructor.
	 */
	public Record() {
	}

	/**
	 * Constructor which initializes the attributes like the title of the program, chanelEPGId, beginRecord
	 * time, endRecord time, periodicity and state of the lock.
	 * 
	 * @param pProgramTitle
	 * @param pChannelEPGId
	 * @param pBeginRecord
	 * @param pEndRecord
	 * @param pPeriodicity
	 * @param pLock
	 */
	public Record(String pProgramTitle, String pChannelEPGId, long pBeginRecord, long pEndRecord, String pPeriodicity,
	        String pLock, boolean pIsManualProgramming) {
		// A record built without an id starts with none.
		this.mRecordId = null;
		this.mProgramTitle = pProgramTitle;
		this.mChannelEPGId = pChannelEPGId;
		this.mBeginRecord = pBeginRecord;
		this.mEndRecord = pEndRecord;
		// Must run after both times are assigned, because it computes only when both are positive.
		this.calculateEndAndStartTime();
		this.mPeriodicity = pPeriodicity;
		this.mLock = pLock;
		this.mIsManualProgramming = pIsManualProgramming;
	}

	/**
	 * Constructor which initializes the attributes like the programId, title of the program, chanelEPGId, beginRecord
	 * time, endRecord time, periodicity and state of the lock.
	 * 
	 * @param pProgramId
	 * @param pProgramTitle
	 * @param pChannelEPGId
	 * @param pBeginRecord
	 * @param pEndRecord
	 * @param pPeriodicity
	 * @param pLock
	 */
	public Record(String pProgramId, String pProgramTitle, String pChannelEPGId, long pBeginRecord, long pEndRecord,
	        String pPeriodicity, String pLock, boolean pIsManualProgramming) {
		this.mRecordId = pProgramId;
		this.mProgramTitle = pProgramTitle;
		this.mChannelEPGId = pChannelEPGId;
		this.mBeginRecord = pBeginRecord;
		this.mEndRecord = pEndRecord;
		this.calculateEndAndStartTime();
		this.mPeriodicity = pPeriodicity;
		this.mLock = pLock;
		this.mIsManualProgramming = pIsManualProgramming;
	}

	/**
	 * Get begin record time in millis.
	 * 
	 * @return begin record time in milli second.
	 */
	public long getBeginRecord() {
		return this.mBeginRecord;
	}

	/**
	 * Set begin record time. This is in milli second.
	 * 
	 * @param mBeginRecord
	 *            the mBeginRecord to set
	 */
	public void setBeginRecord(long mBeginRecord) {
		this.mBeginRecord = mBeginRecord;
		this.calculateEndAndStartTime();
	}

	/**
	 * Get the end record time as millis.
	 * 
	 * @return end record time in milli second.
	 */
	public long getEndRecord() {
		return this.mEndRecord;
	}

	/**
	 * Set the end record time. This is in milli second.
	 * 
	 * @param mEndRecord
	 *            the mEndRecord to set
	 */
	public void setEndRecord(long mEndRecord) {
		this.mEndRecord = mEndRecord;
		this.calculateEndAndStartTime();
	}

	/**
	 * Calculates the start and end time for program this is a convenient method to calculate start and end time without
	 * going through begin and end record time.
	 */
	private void calculateEndAndStartTime() {
		// Skipped until both ends are set, so the minute fields keep their previous values, which
		// are 0 on a new instance.
		if (this.mEndRecord > 0 && this.mBeginRecord > 0) {
			Calendar aCalendar = Calendar.getInstance();
			int[] aStartAndEndTime = DateUtilsGRES.calculateWatchTime(aCalendar, this.mBeginRecord, this.mEndRecord);
			this.mStartTimeMinute = aStartAndEndTime[0];
			this.mEndTimeMinute = aStartAndEndTime[1];
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Record pAnotherRecord) {
		// Compares explicitly instead of subtracting, which avoids narrowing a long difference to
		// int.
		return (this.mBeginRecord > pAnotherRecord.mBeginRecord) ? 1
		        : (this.mBeginRecord < pAnotherRecord.mBeginRecord) ? -1 : 0;
	}

	/**
	 * Gets the periodicity and returns the index to be used in the spinner.
	 * 
	 * @return index in the spinner of the periodicity.
	 */
	public int getPeriodicityIndex() {
		// A null or unknown periodicity falls back to index 0, the same as PERIODICITY_NO.
		int aPeriodicityIndex = 0;
		if (!Record.PERIODICITY_NO.equals(this.mPeriodicity)) {
			if (Record.PERIODICITY_DAILY.equals(this.mPeriodicity)) {
				aPeriodicityIndex = 1;
			} else if (Record.PERIODICITY_MONDAY_TO_FRIDAY.equals(this.mPeriodicity)) {
				aPeriodicityIndex = 2;
			} else if (Record.PERIODICITY_WEEKLY.equals(this.mPeriodicity)) {
				aPeriodicityIndex = 3;
			}
		}
		return aPeriodicityIndex;
	}

	/**
	 * Gets the lock and return the index.
	 * 
	 * @return 1 if the lock is on, 0 in other cases.
	 */
	public int getLockIndex() {
		// A null or unknown lock value gives 0, the same as LOCK_DISABLE.
		if (!Record.LOCK_DISABLE.equals(this.mLock)) {
			if (Record.LOCK_ENABLE.equals(this.mLock)) {
				return 1;
			}
		}
		return 0;
	}
}
