package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.PodcastGroupCategoryTable;

public class PodcastCategory extends AbstractCategory<PodcastGroupCategoryTable> {

	public PodcastCategory(final RadioEPGDBHelper database) {
		super(database.mPodcastGroupCategoryTable, database);
		mDatabase = database;
	}

	public PodcastCategory(final RadioEPGDBHelper database, final String name) {
		super(database.mPodcastGroupCategoryTable, database);
		mDatabase = database;
		// Assigned directly, so unlike setName this name is not flagged as an updated field.
		mName = name;
	}

	/**
	 * Set the name of the category
	 * use - getUpdateFlag
	 * 
	 * @param name  the name of the category
	 */
	@Override
	public void setName(final String name) {
		setUpdateField(mDatabase.mPodcastGroupCategoryTable.mFieldName);
		mName = name;
	}
}
