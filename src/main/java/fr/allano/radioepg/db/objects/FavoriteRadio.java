package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.FavoriteRadioTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

/**
 * One user's favorite radio. Both ids are plain ints and are 0 until set.
 */
public class FavoriteRadio extends NFDbObject<FavoriteRadioTable> {

	private RadioEPGDBHelper	mDatabase;

	private int					mUserId;
	private int					mRadioId;

	public FavoriteRadio(final RadioEPGDBHelper database) {
		super(database.mFavoriteRadioTable);
		mDatabase = database;
	}

	/**
	 * Get the userId
	 * 
	 * @return the userId
	 */
	public int getUserId() {
		return mUserId;
	}

	/**
	 * Set userId
	 * use getUpdateFlag
	 * 
	 * @param id
	 */
	public void setUserId(final int id) {
		// Flag the column before storing the value so the change is recorded as an update. A
		// direct assignment would not be.
		setUpdateField(mDatabase.mFavoriteRadioTable.mFieldUserId);
		mUserId = id;
	}

	/**
	 * Get the radio id
	 * 
	 * @return the radio id
	 */
	public int getRadioId() {
		return mRadioId;
	}

	/**
	 * Set radioId.
	 * use getUpdateFlag
	 * 
	 * @param id
	 */
	public void setRadioId(final int id) {
		setUpdateField(mDatabase.mFavoriteRadioTable.mFieldRadioId);
		mRadioId = id;
	}

	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		// Id of the user
		sb.append("userId: ").append(getUserId()).append(" : ");
		// Id of the radio
		sb.append("radioId: ").append(getRadioId()).append("\n");

		return (sb);
	}
}
