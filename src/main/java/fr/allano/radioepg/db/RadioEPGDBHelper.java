/*
 * Sets up the app's database: the NFDbHelper base gets a fixed file name and schema version 1, and
 * each table is created once as a public field. addAllTables then hands every table a reference to
 * every other table before any table is registered with addTable. Objects such as Radio or Version
 * reach their table through these public fields, so they must be built from a helper whose
 * constructor has finished.
 */
package fr.allano.radioepg.db;

import android.content.Context;

import fr.allano.radioepg.db.table.FavoritePodcastTable;
import fr.allano.radioepg.db.table.FavoriteRadioTable;
import fr.allano.radioepg.db.table.PodcastGroupCategoryTable;
import fr.allano.radioepg.db.table.PodcastGroupHasPodcastCategoryTable;
import fr.allano.radioepg.db.table.PodcastGroupTable;
import fr.allano.radioepg.db.table.RadioCategoryTable;
import fr.allano.radioepg.db.table.RadioHasRadioCategoryTable;
import fr.allano.radioepg.db.table.RadioTable;
import fr.allano.radioepg.db.table.VersionTable;
import fr.solvanor.component.NFDatabase.NFDbHelper;

/**
 * Build a new database
 * 
 */
public class RadioEPGDBHelper extends NFDbHelper {
	private static final int		DATABASE_VERSION	= 1;

	private static final String		DATABASE_NAME		= "fr.allano.radioepg.db.RadioEPGDB.db";

	/**
	 * Field initializers run after the NFDbHelper constructor returns and before the constructor
	 * body, so all table instances exist by the time addAllTables is called.
	 */
	public RadioTable				mRadioTable			= new RadioTable(this);
	public RadioCategoryTable		mRadioCategorieTable= new RadioCategoryTable(this);
	public RadioHasRadioCategoryTable	mRadioHasRadioCategoryTable= new RadioHasRadioCategoryTable(this);
	public VersionTable				mVersionTable		= new VersionTable(this);
	public FavoriteRadioTable		mFavoriteRadioTable = new FavoriteRadioTable(this);
	public FavoritePodcastTable		mFavoritePodcastTable = new FavoritePodcastTable(this);
	public PodcastGroupTable		mPodcastGroupTable	= new PodcastGroupTable(this);
	public PodcastGroupCategoryTable mPodcastGroupCategoryTable	= new PodcastGroupCategoryTable(this);
	public PodcastGroupHasPodcastCategoryTable mPodcastGroupHasPodcastCategoryTable= new PodcastGroupHasPodcastCategoryTable(this);

	public RadioEPGDBHelper(Context ctx) {
		super(ctx, DATABASE_NAME, DATABASE_VERSION);

		addAllTables(mRadioTable,
				mRadioCategorieTable,
				mRadioHasRadioCategoryTable,
				mVersionTable,
				mFavoriteRadioTable,
				mFavoritePodcastTable,
				mPodcastGroupTable,
				mPodcastGroupCategoryTable,
				mPodcastGroupHasPodcastCategoryTable
				);

	}

	/**
	 * Gets the same tables, in the same order, that are passed in from the constructor.
	 */
	private void addAllTables(final RadioEPGDBTable<?>... tables) {

		// This loop finishes the cross-table wiring for every table before any of them is
		// registered, so no table is added while a sibling reference is still null.
		for (final RadioEPGDBTable<?> t : tables) {
			t.tRadio = mRadioTable;
			t.tRadioCategory = mRadioCategorieTable;
			t.tRadioHasRadioCategory = mRadioHasRadioCategoryTable;
			t.tVersion = mVersionTable;
			t.tFavoriteRadio = mFavoriteRadioTable;
			t.tFavoritePodcast = mFavoritePodcastTable;
			t.tPodcastGroupCategoryTable = mPodcastGroupCategoryTable;
			t.tPodcastGroupTable = mPodcastGroupTable;
			t.tPodcastGroupHasPodcastCategoryTable  = mPodcastGroupHasPodcastCategoryTable;
		}

		// Tables are registered in argument order, starting with the radio table and ending with
		// the podcast-group-to-category link table.
		for (final RadioEPGDBTable<?> t : tables) {
			addTable(t);
		}
	}
}
