/*
 * Maps radio categories between SQLite rows and RadioCategory objects in the "radio_categories"
 * table, whose id and name columns come from the category base class. inflate turns a cursor row
 * into an object, while insert and addValuesForUpdate turn an object into column values.
 * getUniqGetWhereCondition selects a single row by id, and getCategories loads every row through
 * inflate.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.RadioCategory;

import java.util.ArrayList;

public class RadioCategoryTable extends AbstractCategoryTable<RadioCategory>
{
	public RadioCategoryTable(RadioEPGDBHelper oDatabase)
	{
		super("radio_categories");
		mDatabase = oDatabase;
	}

	@Override
	public void onUpgrade(SQLiteDatabase oDB, int iOldVersion, int iNewVersion)
	{
		// Upgrading throws away all stored categories: the table is dropped and rebuilt empty,
		// whatever the old and new versions are.
		drop();
		onCreate(oDB);
	}

	@Override
	public RadioCategory inflate(Cursor oCursor, int iFieldShift)
	{
		RadioCategory oRadioCategory = new RadioCategory(mDatabase);
		oRadioCategory.setId(mFieldId.getInt(oCursor, iFieldShift));
		oRadioCategory.setName(mFieldName.getString(oCursor, iFieldShift));
		return oRadioCategory;
	}

	@Override
	public String getUniqGetWhereCondition(RadioCategory oRadioCategory)
	{
		// Builds a quoted id match, so a category with id 7 yields the id column name followed by
		// = '7'.
		return new StringBuilder().append(mFieldId.getName()).append(" = '")
		        .append(oRadioCategory.getId()).append("'").toString();
	}

	@Override
	public void insert(RadioCategory oRadioCategory,
	        boolean bPropagateFromServer)
	{
		ContentValues oContentValues = new ContentValues();
		// The category id is written explicitly, so the stored row keeps the same id as the
		// object.
		oContentValues.put(mFieldId.getName(), oRadioCategory.getId());
		oContentValues.put(mFieldName.getName(), oRadioCategory.getName());
		insert(oContentValues);
	}

	@Override
	public void addValuesForUpdate(RadioCategory oRadioCategory,
	        ContentValues oContentValues, boolean bPropagateFromServer)
	{

		// Only the name is offered for update; the id stays out because the where condition
		// matches on it.
		addValueForUpdate(oContentValues, oRadioCategory, mFieldName,
		        oRadioCategory.getName());
	}

	public ArrayList<RadioCategory> getCategories()
	{
		ArrayList<RadioCategory> oRadioCategories = new ArrayList<>();
		Cursor oCursor = getWritableDatabase().query(getTableName(),
		        getFields(), null, null, null, null, null);
		if (oCursor == null || oCursor.getCount() < 1)
		{
			oCursor.close();
			return oRadioCategories;
		}
		// Each row becomes a new RadioCategory in the order the query returns it, since no
		// ordering is requested.
		while (oCursor.moveToNext())
		{
			RadioCategory oRadioCategory = inflate(oCursor);
			oRadioCategories.add(oRadioCategory);
		}
		oCursor.close();
		return oRadioCategories;
	}
}
