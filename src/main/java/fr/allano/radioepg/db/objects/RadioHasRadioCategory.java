package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.RadioHasRadioCategoryTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

/**
 * Row that links one radio to one radio category by their ids. Each setter passes the matching
 * field of the helper's link table to setUpdateField before storing the new value.
 */
public class RadioHasRadioCategory extends NFDbObject<RadioHasRadioCategoryTable> {

	private RadioEPGDBHelper	mDatabase;

	private int					mRadioId;
	private int					mCategoryId;

	public RadioHasRadioCategory(final RadioEPGDBHelper database) {
		super(database.mRadioHasRadioCategoryTable);
		mDatabase = database;
	}

	/**
	 * The field is flagged even if the id does not change.
	 */
	public void setRadioId(final int radioId) {
		setUpdateField(mDatabase.mRadioHasRadioCategoryTable.mFieldRadioId);
		mRadioId = radioId;
	}

	public void setCategoryId(final int categoryId) {
		setUpdateField(mDatabase.mRadioHasRadioCategoryTable.mFieldCategoryId);
		mCategoryId = categoryId;
	}

	public int getRadioId() {
		return mRadioId;
	}

	public int getCategoryId() {
		return mCategoryId;
	}

}
