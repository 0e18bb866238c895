package fr.allano.radioepg.db.objects;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.table.PodcastGroupTable;
import fr.solvanor.component.NFDatabase.NFDbObject;

import java.util.ArrayList;

/**
 * Metadata on podcast
 * 
 */
public class PodcastGroup extends NFDbObject<PodcastGroupTable> {

	private String				mName;
	private String				mLogo;
	private String				mSmallLogo;
	/**
	 * Id of the radio this group belongs to. It is 0 until setRadioId is called.
	 */
	private int					mRadioId;
	private String				mDescription;

	/* object data */
	public ArrayList<PodcastCategory>	mPodcastCategories;

	/**
	 * Constructor
	 * 
	 * @param database the database of the podcast group
	 */
	public PodcastGroup(RadioEPGDBHelper database) {
		// No helper reference is kept here. Setters reach the table through mTable, which relies
		// on being the PodcastGroupTable passed to super. mPodcastCategories is not created here
		// and stays null until a caller assigns it.
		super(database.mPodcastGroupTable);
	}

	/**
	 * Set the name of the podcast group
	 * use - getUpdateFlag
	 * 
	 * @param name  the name of the podcast group
	 */
	public void setName(final String name) {
		setUpdateField(mTable.mFieldName);
		mName = name;
	}

	/**
	 * Set the logo of the podcast group
	 * use - getUpdateFlag
	 * 
	 * @param logo  the logo of the podcast group
	 */
	public void setLogo(final String logo) {
		setUpdateField(mTable.mFieldLogo);
		mLogo = logo;
	}

	/**
	 * Set the small logo of the podcast group
	 * use - getUpdateFlag
	 * 
	 * @param smallLogo  the small logo of the podcast group
	 */
	public void setSmallLogo(final String smallLogo) {
		setUpdateField(mTable.mFieldSmallLogo);
		mSmallLogo = smallLogo;
	}

	/**
	 * Set the description of the podcast group
	 * use - getUpdateFlag
	 * 
	 * @param desc  the description of the podcast group
	 */
	public void setDescription(final String desc) {
		setUpdateField(mTable.mFieldDescription);
		mDescription = desc;
	}

	/**
	 * Set the id of the radio of this podcast group
	 * use - getUpdateFlag
	 * 
	 * @param radioId  the id of the radio
	 */
	public void setRadioId(int radioId) {
		setUpdateField(mTable.mFieldRadioId);
		mRadioId = radioId;
	}

	/**
	 * Get the radio Id
	 * 
	 * @return the id of the radio
	 */
	public int getRadioId() {
		return mRadioId;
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
	 * Get the name of the podcast group
	 * 
	 * @return the name of the podcast group
	 */
	public String getName() {
		return mName;
	}

	@Override
	public CharSequence getDebugStr() {
		final StringBuffer sb = new StringBuffer();

		sb.append("id: ").append(getId()).append(" ");
		sb.append("name: ").append(getName()).append("\n");
		sb.append("   ");
		// Prints at most the first 100 characters. A 250-character description shows 100
		// characters and then "...". A 40-character one shows all 40, still followed by "...".
		sb.append("description: ").append(getDescription() == null ? null : getDescription().substring(0, Math.min(100, getDescription().length()))).append("...\n");
		sb.append("   ");
		sb.append("logo: ").append(getLogo()).append("\n");
		sb.append("   ");
		sb.append("small logo: ").append(getSmallLogo()).append("\n");
		sb.append("   ");
		sb.append("radioId: ").append(getRadioId());

		return (sb);
	}
}
