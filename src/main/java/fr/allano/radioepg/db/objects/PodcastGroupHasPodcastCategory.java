/*
 * Row that links one podcast group to one podcast category by their ids. Each setter passes the
 * matching field of the helper's link table to setUpdateField before storing the value, and the
 * getters only return what was stored.
 */
package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.PodcastGroupHasPodcastCategoryTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

public class PodcastGroupHasPodcastCategory extends NFDbObject<PodcastGroupHasPodcastCategoryTable> {

	/**
	 * Used only to reach the link table's field descriptors in the setters.
	 */
	private RadioEPGDBHelper	mDatabase;

	private int					mPodcastGroupId;
	private int					mPodcastCategoryId;

	public PodcastGroupHasPodcastCategory(final RadioEPGDBHelper database) {
		super(database.mPodcastGroupHasPodcastCategoryTable);
		mDatabase = database;
	}

	public int getPodcastGroupId() {
		return mPodcastGroupId;
	}

	/**
	 * The field is flagged before the value is stored, and the same call happens even when the new
	 * id equals the old one.
	 */
	public void setPodcastGroupId(int podcastGroupId) {
		setUpdateField(mDatabase.mPodcastGroupHasPodcastCategoryTable.mFieldPodcastGroupId);
		mPodcastGroupId = podcastGroupId;
	}

	public int getPodcastCategoryId() {
		return mPodcastCategoryId;
	}

	public void setPodcastCategoryId(int podcastCategoryId) {
		setUpdateField(mDatabase.mPodcastGroupHasPodcastCategoryTable.mFieldPodcastCategoryId);
		mPodcastCategoryId = podcastCategoryId;
	}

}
