package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.RadioTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

import java.util.ArrayList;

/**
 * Metadata on radio
 */
public class Radio extends NFDbObject<RadioTable> {

	/** reference to the database to this radio */
	private RadioEPGDBHelper		mDatabase;
	/** name of the radio */
	private String					mName;
	/** id of the parent radio */
	private int						mParentId;
	/** small logo */
	private String					mSmallLogo;
	/** logo */
	private String					mLogo;
	/** description of the radio */
	private String					mDescription;
	/** unicast url */
	private String					mUnicast;
	/** flag if the radio contains podcast */
	private boolean					mHasPodcast;
	/** flag if the radio is a favorite radio */
	private boolean					mIsFavorite;
	/** define the bit rate */
	private int						mUnicastStreamRateKbs;
	/** define the order selection in favorites */
	private int						mDisplayOrderSelection;

	/* list of the radio's categories */
	private ArrayList<RadioCategory> mRadioCategories;

	/**
	 * Constructor
	 * 
	 * @param database the database of the radio
	 */
	public Radio(RadioEPGDBHelper database) {
		super(database.mRadioTable);
		mDatabase = database;
		// Created empty here, so getCategories and hasCategory never see null. The list has no
		// update field of its own, so changing it flags nothing.
		mRadioCategories = new ArrayList<RadioCategory>();
	}

	/**
	 * Get the name of the radio
	 * 
	 * @return the name of the radio
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Set the name of the radio
	 * use - getUpdateFlag
	 * 
	 * @param name  the name of the radio
	 */
	public void setName(final String name) {
		// Each setter flags its column in mRadioTable before storing the value, so the change is
		// recorded as an update. Assigning a field directly would not be.
		setUpdateField(mDatabase.mRadioTable.mFieldName);
		mName = name;
	}

	/**
	 * Set the description of the radio
	 * use - getUpdateFlag
	 * 
	 * @param desc  the description of the radio
	 */
	public void setDescription(final String desc) {
		setUpdateField(mDatabase.mRadioTable.mFieldDescription);
		mDescription = desc;
	}

	/**
	 * Set the logo of the radio
	 * use - getUpdateFlag
	 * 
	 * @param logo  the logo of the radio
	 */
	public void setLogo(final String logo) {
		setUpdateField(mDatabase.mRadioTable.mFieldLogo);
		mLogo = logo;
	}

	/**
	 * Set the small logo of the radio
	 * use - getUpdateFlag
	 * 
	 * @param smallLogo  the small logo of the radio
	 */
	public void setSmallLogo(final String smallLogo) {
		setUpdateField(mDatabase.mRadioTable.mFieldSmallLogo);
		mSmallLogo = smallLogo;
	}

	/**
	 * Set the unicast url
	 * use - getUpdateFlag
	 * 
	 * @param unicast  the unicast url
	 */
	public void setUnicast(final String unicast) {
		setUpdateField(mDatabase.mRadioTable.mFieldUnicastUrl);
		mUnicast = unicast;
	}

	/**
	 * Set the unicast stream bit rate
	 * use - getUpdateFlag
	 * 
	 * @param unicastStreamRateKbs
	 */
	public void setUnicastStreamRateKbs(final int unicastStreamRateKbs) {
		setUpdateField(mDatabase.mRadioTable.mFieldUnicastStreamRateKbs);
		mUnicastStreamRateKbs = unicastStreamRateKbs;
	}

	/**
	 * Set the id of the parent radio of this radio
	 * use - getUpdateFlag
	 * 
	 * @param parentId  the id of the parent
	 */
	public void setParentId(final int parentId) {
		setUpdateField(mDatabase.mRadioTable.mFieldParentId);
		// Parent id is 0 until set.
		mParentId = parentId;
	}

	/**
	 * Set if the radio has podcast
	 * use - getUpdateFlag
	 * 
	 * @param hasPodcast
	 */
	public void setHasPodcast(final boolean hasPodcast) {
		setUpdateField(mDatabase.mRadioTable.mFieldHasPodcast);
		mHasPodcast = hasPodcast;
	}

	/**
	 * Set if is favorite
	 * 
	 * @param isFavorite
	 */
	public void setIsFavorite(final boolean isFavorite) {
		// Unlike the other setters, this one flags no column. Changing only the favorite state
		// records no update on the radio.
		mIsFavorite = isFavorite;
	}

	/**
	 * Set the order selection in the favorite list
	 * use getUpdateFlag
	 * 
	 * @param displayOrderSelection
	 */
	public void setDisplayOrderSelection(final int displayOrderSelection) {
		setUpdateField(mDatabase.mRadioTable.mFieldDisplayOrderSelection);
		mDisplayOrderSelection = displayOrderSelection;
	}

	/**
	 * Get the parent radio Id
	 * 
	 * @return the id of the parent radio
	 */
	public int getParentId() {
		return mParentId;
	}

	/**
	 * Get the description
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Get the logo
	 * 
	 * @return the logo
	 */
	public String getLogo() {
		return mLogo;
	}

	/**
	 * Get the small logo
	 * 
	 * @return the small logo
	 */
	public String getSmallLogo() {
		return mSmallLogo;
	}

	/**
	 * Get the bit rate
	 * 
	 * @return the bit rate
	 */
	public int getUnicastStreamRateKbs() {
		return mUnicastStreamRateKbs;
	}

	/**
	 * Get the unicast url
	 * 
	 * @return the url
	 */
	public String getUnicast() {
		return mUnicast;
	}

	/**
	 * Test if this radio contains podcast
	 * 
	 * @return flag if this radio contains podcast
	 */
	public boolean hasPodcast() {
		return mHasPodcast;
	}

	/**
	 * Test if this radio is a favorite
	 * 
	 * @return flag if this radio is a favorite
	 */
	public boolean isFavorite() {
		return mIsFavorite;
	}

	/**
	 * Get the order selection in the favorite list
	 * 
	 * @return the order selection
	 */
	public int getDisplayOrderSelection() {
		return mDisplayOrderSelection;
	}

	/**
	 * Get the category list
	 * 
	 * @return the category list
	 */
	public ArrayList<RadioCategory> getCategories() {
		// Returns the list itself, not a copy. Adding or removing here changes this radio's
		// categories.
		return mRadioCategories;
	}

	/**
	 * Test if this radio contains this category
	 * 
	 * @return flag if this radio contains this category
	 */
	public boolean hasCategory(final long categoryId) {
		// Linear scan comparing each category's id with categoryId. The first match returns, so
		// duplicates make no difference.
		for (final RadioCategory category : mRadioCategories) {
			if (category.getId() == categoryId)
				return true;
		}
		// Also the result for an empty category list.
		return false;
	}

	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		sb.append("id: ").append(getId()).append(" ");
		sb.append("name: ").append(getName()).append(" : ");
		sb.append("parentId: ").append(getParentId()).append(" ");
		sb.append("hasPodcast: ").append(hasPodcast()).append(" ");
		sb.append("isFavorite: ").append(isFavorite()).append(" ");
		sb.append("selectOrder: ").append(getDisplayOrderSelection()).append("\n");
		sb.append("   ");
		// Prints at most the first 100 characters. A 250-character description shows 100
		// characters and then "...". A shorter one prints in full, still followed by "...".
		final String description = String.valueOf(getDescription());
		sb.append("description: ").append(description.substring(0, Math.min(100, description.length()))).append("...\n");
		sb.append("   ");
		sb.append("logo: ").append(getLogo()).append("\n");
		sb.append("   ");
		sb.append("small logo: ").append(getSmallLogo()).append("\n");
		sb.append("   ");
		sb.append("unicast: ").append(getUnicast()).append(" : ");
		sb.append("kbs: ").append(getUnicastStreamRateKbs()).append("\n");

		return (sb);
	}
}
