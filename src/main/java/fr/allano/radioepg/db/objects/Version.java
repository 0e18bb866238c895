/*
 * Version bookkeeping row holding a radio version, a podcast version and the date of the last
 * radio selection. Each setter passes the matching version-table field to setUpdateField before
 * storing the value. It also declares a 30-day delay constant for radio selection.
 */
package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.VersionTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

public class Version extends NFDbObject<VersionTable> {
	/**
	 * Thirty days in milliseconds is 30*24*60*60*1000 = 2,592,000,000, above the int limit of
	 * 2,147,483,647, so the long literal 30l keeps the product from overflowing.
	 */
	public static final long MIN_RADIO_SELECTION_DELAY = 30l * 24 * 60 * 60 * 1000; //30d
	
	private RadioEPGDBHelper	mDatabase;

	private int					mRadioVersion;		//radio version
	private int					mPodcastVersion;	//podcast version
	/**
	 * Kept as a long, the same type as MIN_RADIO_SELECTION_DELAY.
	 */
	private long				mRadioSelectionDate;	//last radio selection
	
	public Version(final RadioEPGDBHelper database) {
		super(database.mVersionTable);
		mDatabase = database;
	}

	public int getRadioVersion() {
		return mRadioVersion;
	}

	public void setRadioVersion(final int radioVersion) {
		setUpdateField(mDatabase.mVersionTable.mFieldRadioVersion);
		mRadioVersion = radioVersion;
	}

	public int getPodcastVersion() {
		return mPodcastVersion;
	}

	public void setPodcastVersion(final int podcastVersion) {
		setUpdateField(mDatabase.mVersionTable.mFieldPodcastVersion);
		mPodcastVersion = podcastVersion;
	}

	public long getRadioSelectionDate() {
		return mRadioSelectionDate;
	}

	public void setRadioSelectionDate(final long date) {
		setUpdateField(mDatabase.mVersionTable.mFieldRadioSelectionDate);
		mRadioSelectionDate = date;
	}
	
	/**
	 * Prints the two versions on one line and the selection date as a raw long number on the next.
	 */
	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		sb.append("radio version: ").append(getRadioVersion()).append(" : ");
		sb.append("podcast version: ").append(getPodcastVersion()).append("\n");
		sb.append("selection date: ").append(getRadioSelectionDate()).append("\n");

		return (sb);
	}
}
