package fr.solvanor.component.NFDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * A row of an NFDbTable: its id and the columns changed since it was made (only those are written
 * by an update).
 */
public abstract class NFDbObject<TableType> {

	protected final TableType mTable;
	private long mObjectId;
	private final Set<NFDbField> mUpdatedFields = new HashSet<NFDbField>();

	public NFDbObject(TableType table) {
		mTable = table;
	}

	public NFDbObject(TableType table, long id) {
		this(table);
		mObjectId = id;
	}

	public long getId() {
		return mObjectId;
	}

	public void setId(long id) {
		mObjectId = id;
	}

	public void setUpdateField(NFDbField field) {
		mUpdatedFields.add(field);
	}

	public boolean isUpdateField(NFDbField field) {
		return mUpdatedFields.contains(field);
	}

	public void clearUpdateFields() {
		mUpdatedFields.clear();
	}

	/** A readable form of the row, for logs. */
	public CharSequence getDebugStr() {
		return getClass().getSimpleName() + " " + mObjectId;
	}
}
