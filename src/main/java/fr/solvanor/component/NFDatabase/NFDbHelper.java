/*
 * Opens one SQLite database for the tables given with addTable, and hands its creation and each
 * version upgrade to every table, in the order they were added.
 */
package fr.solvanor.component.NFDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * A SQLite database made of NFDbTables: each added table creates and upgrades itself.
 */
public class NFDbHelper extends SQLiteOpenHelper {

	private final ArrayList<NFDbTable<?>> mTables = new ArrayList<NFDbTable<?>>();
	/** The database being created or upgraded, handed to the tables meanwhile. */
	private SQLiteDatabase mOpeningDatabase;

	public NFDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public void addTable(NFDbTable<?> table) {
		// Gives the table its route to getWritableDatabase.
		table.setHelper(this);
		mTables.add(table);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// While tables create or upgrade, getWritableDatabase returns this db instead of opening
		// through the helper again; finally clears it even when a table throws.
		mOpeningDatabase = db;
		try {
			for (NFDbTable<?> table : mTables) {
				table.onCreate(db);
			}
		} finally {
			mOpeningDatabase = null;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		mOpeningDatabase = db;
		try {
			for (NFDbTable<?> table : mTables) {
				table.onUpgrade(db, oldVersion, newVersion);
			}
		} finally {
			mOpeningDatabase = null;
		}
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return mOpeningDatabase != null ? mOpeningDatabase : super.getWritableDatabase();
	}
}
