package fr.solvanor.component.NFDatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of an NFDbHelper: its columns (addField), its creation, and the conversions between its
 * rows and NFDbObjects that subclasses give (inflate, insert, addValuesForUpdate).
 */
public abstract class NFDbTable<ObjectType extends NFDbObject<?>> {

	protected final String mTableName;
	protected String[] mFieldsArray = new String[0];
	private final ArrayList<NFDbField> mFields = new ArrayList<NFDbField>();
	private final ArrayList<String> mIndexedFields = new ArrayList<String>();
	/** The "_id" column: made here for an autoincremented table, by the subclass otherwise. */
	public NFDbField mFieldId;
	private NFDbHelper mHelper;

	public NFDbTable(String tableName, boolean isAutoIncrement) {
		mTableName = tableName;
		if (isAutoIncrement) {
			mFieldId = addField("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		}
	}

	void setHelper(NFDbHelper helper) {
		mHelper = helper;
	}

	public NFDbField addField(String name, String type) {
		return addField(name, type, false);
	}

	/** A column; an indexed one gets an index when the table is created. */
	public NFDbField addField(String name, String type, boolean indexed) {
		if (indexed) {
			mIndexedFields.add(name);
		}
		NFDbField field = new NFDbField(this, name, type, mFields.size());
		mFields.add(field);
		mFieldsArray = new String[mFields.size()];
		for (int i = 0; i < mFieldsArray.length; i++) {
			mFieldsArray[i] = mFields.get(i).getName();
		}
		return field;
	}

	public String getTableName() {
		return mTableName;
	}

	public String[] getFields() {
		return mFieldsArray;
	}

	public SQLiteDatabase getWritableDatabase() {
		return mHelper.getWritableDatabase();
	}

	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName).append(" (");
		for (int i = 0; i < mFields.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(mFields.get(i).getName()).append(' ').append(mFields.get(i).getType());
		}
		db.execSQL(sql.append(")").toString());
		for (String name : mIndexedFields) {
			db.execSQL("CREATE INDEX IF NOT EXISTS " + mTableName + "_" + name + " ON " + mTableName + " (" + name + ")");
		}
	}

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public void drop() {
		getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + mTableName);
	}

	/** The object of the row at the cursor, whose columns start at the given shift. */
	public abstract ObjectType inflate(Cursor cursor, int shift);

	public ObjectType inflate(Cursor cursor) {
		return inflate(cursor, 0);
	}

	/** The object of the row at the cursor, whose columns follow those of the given tables. */
	public ObjectType inflate(Cursor cursor, NFDbTable<?>... previousTables) {
		int shift = 0;
		for (NFDbTable<?> table : previousTables) {
			shift += table.getFields().length;
		}
		return inflate(cursor, shift);
	}

	/** The WHERE condition that selects this object's row. */
	public abstract String getUniqGetWhereCondition(ObjectType object);

	public abstract void insert(ObjectType object, boolean propagateFromServer);

	public abstract void addValuesForUpdate(ObjectType object, ContentValues values, boolean propagateFromServer);

	public void insert(List<ObjectType> objects, boolean propagateFromServer) {
		for (ObjectType object : objects) {
			insert(object, propagateFromServer);
		}
	}

	public long insert(ContentValues values) {
		return getWritableDatabase().insert(mTableName, null, values);
	}

	/** Writes the columns that the object flagged as changed. */
	public int update(ObjectType object, boolean propagateFromServer) {
		ContentValues values = new ContentValues();
		addValuesForUpdate(object, values, propagateFromServer);
		if (values.size() == 0) {
			return 0;
		}
		return getWritableDatabase().update(mTableName, values, getUniqGetWhereCondition(object), null);
	}

	/** Puts the value when the object flagged the field as changed. */
	protected void addValueForUpdate(ContentValues values, ObjectType object, NFDbField field, Object value) {
		if (!object.isUpdateField(field)) {
			return;
		}
		String name = field.getName();
		if (value == null) {
			values.putNull(name);
		} else if (value instanceof Integer) {
			values.put(name, (Integer) value);
		} else if (value instanceof Long) {
			values.put(name, (Long) value);
		} else if (value instanceof Boolean) {
			values.put(name, (Boolean) value);
		} else {
			values.put(name, value.toString());
		}
	}

	/** Deletes every row. */
	public int delete() {
		return getWritableDatabase().delete(mTableName, null, null);
	}

	public int delete(ObjectType object) {
		return getWritableDatabase().delete(mTableName, getUniqGetWhereCondition(object), null);
	}

	public int delete(String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(mTableName, whereClause, whereArgs);
	}

	/** "table.column, table.column…" for the columns of the given tables, in order. */
	public static String constructFieldList(NFDbTable<?>... tables) {
		StringBuilder list = new StringBuilder();
		for (NFDbTable<?> table : tables) {
			for (NFDbField field : table.mFields) {
				list.append(list.length() == 0 ? "" : ", ").append(field.getFullname());
			}
		}
		return list.toString();
	}

	/** "table.column op table.column" */
	public static String constructTestField(NFDbField field, String operator, NFDbField other) {
		return field.getFullname() + " " + operator + " " + other.getFullname();
	}

	/** "table.column op value" */
	public static String constructTestField(NFDbField field, String operator, Object value) {
		return constructTestField(field.getFullname(), operator, value);
	}

	/** "column op value"; a value other than a number is quoted. */
	public static String constructTestField(String column, String operator, Object value) {
		String literal = value instanceof Number ? value.toString() : DatabaseUtils.sqlEscapeString(String.valueOf(value));
		return column + " " + operator + " " + literal;
	}
}
