/*
 * Maps link rows, each pairing a podcast group id with a podcast category id, to
 * PodcastGroupHasPodcastCategory objects and back. inflate reads one row from a cursor, insert
 * writes both ids, and addValuesForUpdate supplies both ids for an update. Each row is located by
 * its own id through getUniqGetWhereCondition.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.PodcastGroupHasPodcastCategory;
import fr.solvanor.component.NFDatabase.NFDbField;

public class PodcastGroupHasPodcastCategoryTable extends RadioEPGDBTable<PodcastGroupHasPodcastCategory>
{

	
	public PodcastGroupHasPodcastCategoryTable(RadioEPGDBHelper database)
	{
		super("podcastgroup_has_podcastgroup_category", true);
		mDatabase = database;
		mFieldPodcastGroupId=addField("podcast_group_id", "INT", true);
		mFieldPodcastCategoryId=addField("podcast_category_id", "INT", true);
	
	}
	
	/**
	 * Column holding the podcast group side of each link.
	 */
	public NFDbField mFieldPodcastGroupId;
	
	/**
	 * Column holding the podcast category side of each link.
	 */
	public NFDbField mFieldPodcastCategoryId;
   
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// The table is dropped and recreated through onCreate; this method copies no existing
		// links across versions.
		drop();
		onCreate(database);
	}

	@Override
	public void addValuesForUpdate(PodcastGroupHasPodcastCategory oPodcastGroupHasPodcastCategory, ContentValues values, boolean propagate)
	{
		// Both link ids are passed for update, while the row id is not, since the row is matched
		// through getUniqGetWhereCondition.
		addValueForUpdate(values, oPodcastGroupHasPodcastCategory, mFieldPodcastGroupId, oPodcastGroupHasPodcastCategory.getPodcastGroupId());
		addValueForUpdate(values, oPodcastGroupHasPodcastCategory, mFieldPodcastCategoryId, oPodcastGroupHasPodcastCategory.getPodcastCategoryId());
	}

	@Override
	public String getUniqGetWhereCondition(PodcastGroupHasPodcastCategory oPodcastGroupHasPodcastCategory)
	{
		// For id 5 this gives the id column name followed by = '5'.
		return new StringBuilder(mFieldId.getName()).append(" = '").append(oPodcastGroupHasPodcastCategory.getId()).append("'").toString();
	}

	/**
	 * The row id, the group id and the category id are read from the row.
	 */
	@Override
	public PodcastGroupHasPodcastCategory inflate(Cursor c, int shift)
	{
		// shift is passed to every getter so the same code reads the row when its columns sit
		// after others in a joined cursor.
		PodcastGroupHasPodcastCategory oPodcastGroupHasPodcastCategory = new PodcastGroupHasPodcastCategory(mDatabase);
		oPodcastGroupHasPodcastCategory.setId(mFieldId.getInt(c,shift));
		oPodcastGroupHasPodcastCategory.setPodcastCategoryId(mFieldPodcastCategoryId.getInt(c,shift));
		oPodcastGroupHasPodcastCategory.setPodcastGroupId(mFieldPodcastGroupId.getInt(c,shift));
		
		return oPodcastGroupHasPodcastCategory;
	}

	@Override
	public void insert(PodcastGroupHasPodcastCategory oPodcastGroupHasPodcastCategory, boolean propagate)
	{
		// The row id is not put in the values, so it is never taken from the object on insert;
		// propagate is not used.
		ContentValues values = new ContentValues();
		values.put(mFieldPodcastCategoryId.getName(), oPodcastGroupHasPodcastCategory.getPodcastCategoryId());
		values.put(mFieldPodcastGroupId.getName(), oPodcastGroupHasPodcastCategory.getPodcastGroupId());
		insert(values);
	}
}
