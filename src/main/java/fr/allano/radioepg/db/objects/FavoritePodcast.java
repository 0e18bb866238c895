package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.FavoritePodcastTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

/**
 * One user's favorite podcast. Both ids are plain ints and are 0 until set.
 */
public class FavoritePodcast extends NFDbObject<FavoritePodcastTable> {

	private RadioEPGDBHelper	mDatabase;

	private int					mUserId;
	private int					mPodcastId;

	public FavoritePodcast(final RadioEPGDBHelper database) {
		super(database.mFavoritePodcastTable);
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
		// Flag the user id column before storing the value so the change is recorded as an update.
		// Assigning mUserId directly would skip that.
		setUpdateField(mDatabase.mFavoritePodcastTable.mFieldUserId);
		mUserId = id;
	}

	/**
	 * Get the podcast id
	 * 
	 * @return the podcast id
	 */
	public int getPodcastId() {
		return mPodcastId;
	}

	/**
	 * Set podcastId.
	 * use getUpdateFlag
	 * 
	 * @param id
	 */
	public void setPodcastId(final int id) {
		setUpdateField(mDatabase.mFavoritePodcastTable.mFieldPodcastId);
		mPodcastId = id;
	}

	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		// Id of the user
		sb.append("userId: ").append(getUserId()).append(" : ");
		// Id of the podcast
		sb.append("podcastId: ").append(getPodcastId()).append("\n");

		return (sb);
	}
}
