/*
 * Stores the many-to-many link between radios and radio categories, one row per pair holding a
 * radio id and a category id beside the row's own id. Rows are read back with inflate, written
 * with insert and updated through addValuesForUpdate. getUniqGetWhereCondition picks a single link
 * by its own id rather than by the radio and category pair.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.RadioHasRadioCategory;
import fr.solvanor.component.NFDatabase.NFDbField;

public class RadioHasRadioCategoryTable extends
		RadioEPGDBTable<RadioHasRadioCategory>
{

	public NFDbField mFieldRadioId;
	public NFDbField mFieldCategoryId;

	public RadioHasRadioCategoryTable(RadioEPGDBHelper oDatabase)
	{
		super("radioHasRadioCategory", true);

		mDatabase = oDatabase;

		mFieldRadioId = addField("radioId", "INT", true);
		mFieldCategoryId = addField("categoryId", "INT", true);
	}

	@Override
	public void onUpgrade(SQLiteDatabase oDB, int iOldVersion, int iNewVersion)
	{
		// Upgrading drops and recreates the table, so every existing link is lost.
		drop();
		onCreate(oDB);
	}

	@Override
	public RadioHasRadioCategory inflate(Cursor oCursor, int iFieldShift)
	{
		RadioHasRadioCategory oRadioHasRadioCategory = new RadioHasRadioCategory(
                mDatabase);
		oRadioHasRadioCategory.setId(mFieldId.getInt(oCursor, iFieldShift));
		oRadioHasRadioCategory.setRadioId(mFieldRadioId.getInt(oCursor,
                iFieldShift));
		oRadioHasRadioCategory.setCategoryId(mFieldCategoryId.getInt(oCursor,
                iFieldShift));
		return oRadioHasRadioCategory;
	}

	@Override
	public String getUniqGetWhereCondition(
            RadioHasRadioCategory oRadioHasRadioCategory)
	{
		// For a link with id 12 this gives the id column name followed by = '12'; the radio and
		// category columns play no part in finding the row.
		return new StringBuilder().append(mFieldId.getName()).append(" = '")
                .append(oRadioHasRadioCategory.getId()).append("'").toString();
	}

	@Override
	public void insert(RadioHasRadioCategory oRadioHasRadioCategory,
			boolean bPropagateFromServer)
	{
		ContentValues oContentValues = new ContentValues();
		// Unlike the category table, no id is put into the values, only the two linked ids, so the
		// link's own id is not taken from the object.
		oContentValues.put(mFieldRadioId.getName(),
                oRadioHasRadioCategory.getRadioId());
		oContentValues.put(mFieldCategoryId.getName(),
                oRadioHasRadioCategory.getCategoryId());
		insert(oContentValues);
	}

	@Override
	public void addValuesForUpdate(
            RadioHasRadioCategory oRadioHasRadioCategory,
            ContentValues oContentValues, boolean bPropagateFromServer)
	{

		// Both linked ids are offered for update, so a link can be repointed to another radio or
		// category while it keeps its own id.
		addValueForUpdate(oContentValues, oRadioHasRadioCategory,
                mFieldRadioId, oRadioHasRadioCategory.getRadioId());
		addValueForUpdate(oContentValues, oRadioHasRadioCategory,
                mFieldCategoryId, oRadioHasRadioCategory.getCategoryId());
	}

}
