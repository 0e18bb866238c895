package fr.solvanor.component.NFDatabase;

import android.database.Cursor;

/**
 * A column of an NFDbTable. Its index in a row is its place in the table, after the columns of
 * the tables selected before it (the shift).
 */
public class NFDbField {

	private final NFDbTable<?> mTable;
	private final String mName;
	private final String mType;
	private final int mIndex;

	NFDbField(NFDbTable<?> table, String name, String type, int index) {
		mTable = table;
		mName = name;
		mType = type;
		mIndex = index;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	/** table.column */
	public String getFullname() {
		return mTable.getTableName() + "." + mName;
	}

	public int getInt(Cursor cursor, int shift) {
		return cursor.getInt(shift + mIndex);
	}

	public long getLong(Cursor cursor, int shift) {
		return cursor.getLong(shift + mIndex);
	}

	public String getString(Cursor cursor, int shift) {
		return cursor.getString(shift + mIndex);
	}
}
