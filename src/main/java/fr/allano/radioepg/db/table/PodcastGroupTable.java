package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.solvanor.component.NFDatabase.NFDbField;

import java.util.ArrayList;

/**
 * This class must define how we store data into Podcast table
 */
public class PodcastGroupTable extends RadioEPGDBTable<PodcastGroup>
{

	/**
	 * Constructor called by RadioEPGDBHelper
	 * 
	 * @param database
	 *            database helper this table belongs to
	 */
	public PodcastGroupTable(RadioEPGDBHelper database)
	{
		// Group ids come from the object in insert. For that reason "_id" is declared here as an
		// INT primary key and mFieldId is assigned by this constructor.
		super("podcastgroup", false);
		mDatabase = database;
		{
		    mFieldId = addField("_id", "INT PRIMARY KEY");
			mFieldName = addField("name", "TEXT");
			mFieldDescription = addField("desc", "TEXT");
			mFieldLogo = addField("logo", "TEXT");
			mFieldSmallLogo = addField("smallLogo", "TEXT");
			mFieldRadioId = addField("radio_id", "INT");
		}
	}

	// Fields of this table, registered in the constructor
	public NFDbField mFieldName;
	public NFDbField mFieldDescription;
	public NFDbField mFieldLogo;
	public NFDbField mFieldSmallLogo;
	public NFDbField mFieldRadioId;

	/**
	 * Any version change drops and recreates the table, so stored groups are lost until they are
	 * inserted again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		drop();
		onCreate(database);
	}

	/**
	 * Map the data and inflate a Podcast Object
	 * 
	 * @param c
	 *            cursor containing data
	 * @param shift
	 *            shift column index shift because of Joins, 0 if no join
	 */
	@Override
	public PodcastGroup inflate(Cursor c, int shift)
	{
		PodcastGroup o = new PodcastGroup(mDatabase);
		o.setId(mFieldId.getInt(c, shift));
		o.setName(mFieldName.getString(c, shift));
		o.setDescription(mFieldDescription.getString(c, shift));
		o.setLogo(mFieldLogo.getString(c, shift));
		o.setSmallLogo(mFieldSmallLogo.getString(c, shift));
		o.setRadioId(mFieldRadioId.getInt(c, shift));
		return o;
	}

	/**
	 * Build the condition to add at the end of a select statement to retrieve
	 * the corresponding object
	 * 
	 * @param podcast
	 *            the podcast corresponding to the select we need
	 * @return String containing the sql where condition
	 */
	@Override
	public String getUniqGetWhereCondition(PodcastGroup podcast)
	{
		return new StringBuilder(mFieldId.getName()).append(" = '").append(podcast.getId()).append("'").toString();
	}

	/**
	 * Insert an podcast in database from a PodcastGroup Object
	 * 
	 * @param podcast
	 *            the podcast to insert in database
	 * @param propagate
	 *            extend the search to other tables depending on it
	 */
	@Override
	public void insert(PodcastGroup podcast, boolean propagate)
	{
		ContentValues values = new ContentValues();

		values.put(mFieldId.getName(), podcast.getId());
		values.put(mFieldName.getName(), podcast.getName());
		values.put(mFieldDescription.getName(), podcast.getDescription());
		values.put(mFieldLogo.getName(), podcast.getLogo());
		values.put(mFieldSmallLogo.getName(), podcast.getSmallLogo());
		values.put(mFieldRadioId.getName(), podcast.getRadioId());
		insert(values);
	}

	/**
	 * Add podcast value for update to set up fields in the update
	 * 
	 * @param podcast
	 *            item that need to be update
	 * @param values
	 *            to add values
	 * @param propagate
	 *            propagate the insertion for this podcast?
	 */
	@Override
	public void addValuesForUpdate(PodcastGroup podcast, ContentValues values, boolean propagate)
	{
		// AddValue to modify
		addValueForUpdate(values, podcast, mFieldName, podcast.getName());
		addValueForUpdate(values, podcast, mFieldDescription, podcast.getDescription());
		addValueForUpdate(values, podcast, mFieldLogo, podcast.getLogo());
		addValueForUpdate(values, podcast, mFieldSmallLogo, podcast.getSmallLogo());
        addValueForUpdate(values, podcast, mFieldRadioId, podcast.getRadioId());
	}

    /**
     * True when at least one group references the radio. Only ids are selected because only the
     * row count is used.
     */
    public boolean radioHasPodcastInDB(int radioId) {
        Cursor c = getWritableDatabase().rawQuery(getSqlToGetPodcastForRadio(radioId), null);
        int nb = c.getCount();
        c.close();

        return nb > 0;
    }

    private String getSqlToGetPodcastForRadio(int radioId) {
        return "SELECT " + mFieldId.getName() +
                " FROM " + getTableName() +
                " WHERE " + mFieldRadioId.getName() + "=" + radioId;
    }

    /**
     * Returns the groups of one radio, sorted by name. The list is empty when the radio has none.
     */
    public ArrayList<PodcastGroup> getPodcastForRadio(int radioId) {
        String where = mFieldRadioId.getName() + "=" + radioId;

        Cursor c = getWritableDatabase().query(mTableName, mFieldsArray, where, null, null, null, mFieldName.getName());
        ArrayList<PodcastGroup> list = new ArrayList<PodcastGroup>();

        while (c.moveToNext()) {
            PodcastGroup podcast = inflate(c, 0);
            list.add(podcast);
        }

        c.close();
        return list;
    }

    /**
     * Returns a list, but _id is the primary key, so it holds at most one group. It is empty when
     * the id is unknown.
     */
    public ArrayList<PodcastGroup> getPodcastForPodcastID(int podcastID) {
        String where = mFieldId.getName() + "=" + podcastID;

        Cursor c = getWritableDatabase().query(mTableName, mFieldsArray, where, null, null, null, null);
        ArrayList<PodcastGroup> list = new ArrayList<PodcastGroup>();

        while (c.moveToNext()) {
            PodcastGroup podcast = inflate(c, 0);
            list.add(podcast);
        }
        c.close();
        return list;
    }

    /**
     * Returns the radio ids owning at least one group that appears in the favorite podcast table,
     * for any user. DISTINCT lists each radio once, even when several of its groups are favorites.
     */
    public ArrayList<Integer> getFavoritePodcastRadioId() {
        String radioId = tPodcastGroupTable.mFieldRadioId.getFullname();
        String table = tPodcastGroupTable.getTableName();
        String where = " WHERE " + tPodcastGroupTable.mFieldId.getFullname();
        String inWhere = tFavoritePodcast.mFieldPodcastId.getFullname();
        String inTable = tFavoritePodcast.getTableName();

        String query = "SELECT DISTINCT " + radioId + " FROM " + table + where + " IN (SELECT " + inWhere + " FROM " + inTable + ")";

        Cursor c = getWritableDatabase()
                .rawQuery(query, null);

        ArrayList<Integer> oRadioIds = new ArrayList<Integer>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            // The radio id is the only selected column, so it is always at index 0.
            oRadioIds.add(c.getInt(0));
        }
        c.close();
        return oRadioIds;
    }
}
