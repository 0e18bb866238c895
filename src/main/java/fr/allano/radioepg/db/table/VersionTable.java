/*
 * Keeps a row holding the radio version, the podcast version and the radio selection date.
 * onCreate builds the table and seeds that row with both versions at -1. getVersion reads the
 * first row back as a Version, and addValuesForUpdate supplies the three columns when that object
 * is saved. onUpgrade drops the table and runs the overridden onCreate, so an upgrade also resets
 * both versions to -1.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.Version;
import fr.solvanor.component.NFDatabase.NFDbField;

public class VersionTable extends RadioEPGDBTable<Version>
{
	// Members
	public NFDbField mFieldRadioVersion;
	public NFDbField mFieldPodcastVersion;
	public NFDbField mFieldRadioSelectionDate;
	
	/**
	 * Constructor used by the db helper, create the table and all its fields
	 */
	public VersionTable(RadioEPGDBHelper oDatabase)
	{
		super("version", true);
		// Store database
		mDatabase = oDatabase;
		// Create fields
		mFieldRadioVersion = addField("radio", "INT");
		mFieldPodcastVersion = addField("podcast", "INT");
		mFieldRadioSelectionDate = addField("selectionDate", "LONG");
	}
	
	public void onUpgrade(SQLiteDatabase oDB, int iOldVersion, int iNewVersion)
	{
		drop();
		onCreate(oDB);
	}
	
	public Version inflate(Cursor oCursor, int iFieldShift)
	{
		Version oVersion = new Version(mDatabase);
		// The id is read as a long here, unlike the int ids read by the category tables.
		oVersion.setId(mFieldId.getLong(oCursor, iFieldShift));
		oVersion.setRadioVersion(mFieldRadioVersion.getInt(oCursor, iFieldShift));
		oVersion.setPodcastVersion(mFieldPodcastVersion.getInt(oCursor, iFieldShift));
		oVersion.setRadioSelectionDate(mFieldRadioSelectionDate.getLong(oCursor, iFieldShift));
		return oVersion;
	}
	
	public String getUniqGetWhereCondition(Version oVersion)
	{
		// For a Version with id 1 this gives the id column name followed by = '1'.
		return new StringBuilder().append(mFieldId.getName()).append(" = '")
		        .append(oVersion.getId()).append("'").toString();
	}

	@Override
	public void onCreate(SQLiteDatabase oDatabase)
	{
		super.onCreate(oDatabase);

		// The seed row is what getVersion later reads. Only the two versions are set, so the
		// selection date keeps whatever value a new Version holds.
		Version oVersion = new Version(mDatabase);
		oVersion.setRadioVersion(-1);
		oVersion.setPodcastVersion(-1);
		insert(oVersion, false);
	}

	/**
	 * Every column except the id is written, so each call adds another row, while getVersion only
	 * reads the first one.
	 */
	public void insert(Version oVersion, boolean bPropagateFromServer)
	{
		ContentValues values = new ContentValues();
		values.put(mFieldRadioVersion.getName(), oVersion.getRadioVersion());
		values.put(mFieldPodcastVersion.getName(), oVersion.getPodcastVersion());
		values.put(mFieldRadioSelectionDate.getName(), oVersion.getRadioSelectionDate());
		insert(values);
	}

	public void addValuesForUpdate(Version oVersion, ContentValues oContentValues, boolean bPropagateFromServer)
	{
		addValueForUpdate(oContentValues, oVersion, mFieldRadioVersion, oVersion.getRadioVersion());
		addValueForUpdate(oContentValues, oVersion, mFieldPodcastVersion, oVersion.getPodcastVersion());
		addValueForUpdate(oContentValues, oVersion, mFieldRadioSelectionDate, oVersion.getRadioSelectionDate());
	}

	public Version getVersion()
	{
		// No where clause or ordering is given. The method moves to the first row and inflates it,
		// so it depends on the table still holding the row seeded by onCreate.
		Cursor oCursor = getWritableDatabase().query(getTableName(), getFields(), null, null, null, null, null);
		oCursor.moveToFirst();
		Version oVersion = inflate(oCursor);
		oCursor.close();
		return oVersion;
	}
}
