/*
 * Base class for the app's tables. It holds one field for each table in the database so a table
 * can reach its siblings. The sibling fields are not set by the constructor;
 * RadioEPGDBHelper.addAllTables fills them for every table before registering it, so they stay
 * null until then.
 */
package fr.allano.radioepg.db;

import fr.allano.radioepg.db.table.FavoritePodcastTable;
import fr.allano.radioepg.db.table.FavoriteRadioTable;
import fr.allano.radioepg.db.table.PodcastGroupCategoryTable;
import fr.allano.radioepg.db.table.PodcastGroupHasPodcastCategoryTable;
import fr.allano.radioepg.db.table.PodcastGroupTable;
import fr.allano.radioepg.db.table.RadioCategoryTable;
import fr.allano.radioepg.db.table.RadioHasRadioCategoryTable;
import fr.allano.radioepg.db.table.RadioTable;
import fr.allano.radioepg.db.table.VersionTable;
import fr.solvanor.component.NFDatabase.NFDbObject;
import fr.solvanor.component.NFDatabase.NFDbTable;

public abstract class RadioEPGDBTable<ObjectType extends NFDbObject<?>> extends NFDbTable<ObjectType> {

	protected RadioEPGDBHelper				mDatabase;

	/**
	 * Set from the helper's matching public fields, and the same instance is shared by every
	 * table.
	 */
	protected RadioTable					tRadio;
	protected RadioCategoryTable			tRadioCategory;
	protected RadioHasRadioCategoryTable	tRadioHasRadioCategory;
	protected VersionTable					tVersion;

	protected FavoriteRadioTable			tFavoriteRadio;
	protected FavoritePodcastTable			tFavoritePodcast;
	protected PodcastGroupTable				tPodcastGroupTable;
	protected PodcastGroupCategoryTable		tPodcastGroupCategoryTable;
	protected PodcastGroupHasPodcastCategoryTable tPodcastGroupHasPodcastCategoryTable;

	/**
	 * Only forwards the table name and auto-increment flag to NFDbTable, and sibling references
	 * are left unset.
	 */
	public RadioEPGDBTable(final String tableName, final boolean isAutoIncrement) {
		super(tableName, isAutoIncrement);
	}
}
