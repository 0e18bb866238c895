package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.RadioCategoryTable;

/**
 * Metadata on categories
 * 
 */
public class RadioCategory extends AbstractCategory<RadioCategoryTable> {

	public RadioCategory(final RadioEPGDBHelper database) {
		super(database.mRadioCategorieTable, database);
	}

	public RadioCategory(final RadioEPGDBHelper database, final String name) {
		super(database.mRadioCategorieTable, database);
		// Set without setUpdateField, so a name given here is not flagged as updated, unlike
		// setName.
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
		setUpdateField(mDatabase.mRadioCategorieTable.mFieldName);
		mName = name;
	}

}
