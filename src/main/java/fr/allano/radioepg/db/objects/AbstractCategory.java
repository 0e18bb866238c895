package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.solvanor.component.NFDatabase.NFDbObject;

/**
 * Metadata on categories
 * 
 */
public abstract class AbstractCategory<AbstractCategorieTable> extends NFDbObject<AbstractCategorieTable> {

	/** reference to the database of this category */
	protected RadioEPGDBHelper	mDatabase;
	/** id of the category */
	protected int				mId;
	/** name of the category */
	protected String			mName;

	/**
	 * Constructor
	 * 
	 * @param database the database of the category
	 */
	public AbstractCategory(AbstractCategorieTable table, RadioEPGDBHelper database) {
		// The type parameter stands for the concrete table. Each subclass fixes it and passes its
		// own table from the helper.
		super(table);
		// mDatabase is set only after super() returns, so the base constructor never sees it.
		mDatabase = database;
	}

	/**
	 * Constructor
	 * 
	 * @param database the database of the category
	 * @param id the id of the category
	 */
	public AbstractCategory(AbstractCategorieTable table, RadioEPGDBHelper database, final int id) {
		super(table, id);
		mDatabase = database;
	}
	/**
	 * Set the name of the category
	 * use - getUpdateFlag
	 * 
	 * @param name  the name of the category
	 */
	public abstract void setName(final String name);

	/**
	 * Get the name of the category
	 * 
	 * @return the name of the category
	 */
	public String getName() {
		return mName;
	}

	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		sb.append("id: ").append(getId()).append(" ");
		sb.append("name: ").append(getName()).append("\n");

		return (sb);
	}
}
