package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastCategory;

import java.util.ArrayList;

/**
 * Categories of podcast groups, stored in the id and name columns declared by
 * AbstractCategoryTable.
 */
public class PodcastGroupCategoryTable extends AbstractCategoryTable<PodcastCategory>
{
	
	/**
	 * Constructor called by RadioEPGDBHelper
	 * 
	 * @param database
	 *            database helper this table belongs to
	 */
	public PodcastGroupCategoryTable(RadioEPGDBHelper database)
	{
		super("podcastgroup_categories");
		mDatabase = database;
	}

	/**
	 * Any version change drops and recreates the table; existing rows are not migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		drop();
		onCreate(database);
	}

	/**
	 * Map the data and inflate a PodcastCategory Object
	 * 
	 * @param c
	 *            cursor containing data
	 * @param shift
	 *            shift column index shift because of Joins, 0 if no join
	 */
	@Override
	public PodcastCategory inflate(Cursor c, int shift)
	{
		PodcastCategory oCategory = new PodcastCategory(mDatabase);
		oCategory .setId(mFieldId.getInt(c, shift));
		oCategory .setName(mFieldName.getString(c, shift));

		return oCategory;
	}

	/**
	 * Build the condition to add at the end of a select statement to retrieve
	 * the corresponding object
	 * 
	 * @param oPodcastCategory
	 *            the podcastCategory corresponding to the select we need
	 * @return String containing the sql where condition
	 */
	@Override
	public String getUniqGetWhereCondition(PodcastCategory oPodcastCategory)
	{
		return new StringBuilder(mFieldId.getName()).append(" = '").append(oPodcastCategory.getId()).append("'").toString();
	}

	/**
	 * Insert an podcastCategory in database from an PodcastCategory Object
	 * 
	 * @param oPodcastCategory
	 *            the podcastCategory to insert in database
	 * @param propagate
	 *            extend the search to other tables depending on it
	 */
	@Override
	public void insert(PodcastCategory oPodcastCategory, boolean propagate)
	{
		ContentValues values = new ContentValues();

		// The id is taken from the object. Since _id is the primary key, each category id can be
		// stored only once.
		values.put(mFieldId.getName(), oPodcastCategory.getId());
		values.put(mFieldName.getName(), oPodcastCategory.getName());
	
		insert(values);
	}

	/**
	 * Add category value for update to set up fields in the update
	 * 
	 * @param oPodcastCategory
	 *            item that need to be update
	 * @param values
	 *            to add values
	 * @param propagate
	 *            propagate the insertion for this category?
	 */
	@Override
	public void addValuesForUpdate(PodcastCategory oPodcastCategory, ContentValues values, boolean propagate)
	{
		// Only the name is updated; the id stays as the key that identifies the row.
		addValueForUpdate(values, oPodcastCategory, mFieldName, oPodcastCategory.getName());
	}
	
	/**
	 * Returns every category in the order the query yields them. The list is empty when the table
	 * has no rows.
	 */
	public ArrayList<PodcastCategory> getCategories() 
	{
		ArrayList<PodcastCategory> oPodcastCategories = new ArrayList<PodcastCategory>();
			
		Cursor c = getWritableDatabase().query(getTableName(), getFields(), null, null, null, null, null);
		if(c == null || c.getCount() < 1) 
		{
			c.close();
			return oPodcastCategories;
		}
		
		// The query reads this table alone, so no column shift is needed.
		while(c.moveToNext()) {
			PodcastCategory oPodcastRadioCategory = inflate(c);
			oPodcastCategories.add(oPodcastRadioCategory);
		}
		c.close();
		
		return oPodcastCategories;
	}	
}
