/*
 * Stores which podcast groups each user has marked as favorite, one row per userId and podcastId
 * pair. addFavorite and removeFavorite first look the pair up through getFavoritePodcast, then
 * insert or delete, and report the outcome to the given listener instead of returning it.
 * removeObsoleteFavorite deletes rows whose podcast id is no longer in the podcast group table.
 * getFavoritePodcastsGroup returns the full podcast group rows a user has favorited. Queries name
 * the tables through tFavoritePodcast and tPodcastGroupTable as well as this instance's own
 * fields.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.FavoritePodcast;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetPodcastListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.solvanor.component.NFDatabase.NFDbField;

import java.util.ArrayList;

public class FavoritePodcastTable extends RadioEPGDBTable<FavoritePodcast>
{

	public FavoritePodcastTable(RadioEPGDBHelper database)
	{
		// Only userId and podcastId are registered here; the row id read by inflate and matched by
		// getUniqGetWhereCondition is the inherited mFieldId.
		super("favoritePodcast", true);
		mDatabase = database;
		{
			mFieldUserId = addField("userId", "INT" );
			mFieldPodcastId = addField("podcastId", "INT");
		}
	}

	public NFDbField mFieldUserId;
	public NFDbField mFieldPodcastId;
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// drop() runs before onCreate so the table is built again from the current field list;
		// this method copies no stored favorites across a version change.
		drop();
		onCreate(database);
	}

	
	@Override
	public FavoritePodcast inflate(Cursor c, int shift)
	{
		FavoritePodcast o=new FavoritePodcast(mDatabase);
		// The id is read as a long, while both reference columns are read as ints.
		o.setId(mFieldId.getLong(c, shift));
		o.setUserId(mFieldUserId.getInt(c, shift));
		o.setPodcastId(mFieldPodcastId.getInt(c, shift));

		return o;
	}

	@Override
	public String getUniqGetWhereCondition(FavoritePodcast o)
	{
		// Matches a single row by id with the value quoted: for id 12 the result is the id column
		// name followed by = '12'.
		return new StringBuilder(mFieldId.getName()).append(" = '").append(o.getId()).append("'").toString();
	}

	@Override
	public void insert(FavoritePodcast o, boolean propagate)
	{
		// The row id is not put in the values, so it is never taken from o on insert; propagate is
		// not used.
		ContentValues values= new ContentValues();
		
		values.put(mFieldUserId.getName(), o.getUserId());
		values.put(mFieldPodcastId.getName(), o.getPodcastId());
		insert(values);
	}

	@Override
	public void addValuesForUpdate(FavoritePodcast o, ContentValues values, boolean propagate)
	{
		addValueForUpdate(values, o, mFieldUserId, o.getUserId());
		addValueForUpdate(values, o, mFieldPodcastId, o.getPodcastId());
	}

	public void addFavorite(int userId, int podcastId, AddFavoriteListener oAddFavoriteListener) {

        // An existing pair is reported through onError with code 1 and nothing is inserted; for
        // podcastId 7 the message reads "7 is already in the favorites". Otherwise a new row is
        // inserted and onFavoriteAdded is called.
        FavoritePodcast o = getFavoritePodcast(userId, podcastId);
        if (o != null) {
            oAddFavoriteListener.onError(1, podcastId + " is already in the favorites");
        } else {
            FavoritePodcast o2 = new FavoritePodcast(mDatabase);
            o2.setUserId(userId);
            o2.setPodcastId(podcastId);

            insert(o2, false);
            oAddFavoriteListener.onFavoriteAdded();
        }
    }

    public void removeFavorite(int userId, int podcastId, RemoveFavoriteListener oRemoveFavoriteListener) {

        // The lookup gives delete an object carrying the stored row id; a missing pair gives
        // onError with code 1 instead and nothing is deleted.
        FavoritePodcast o = getFavoritePodcast(userId, podcastId);
        if (o == null) {
            oRemoveFavoriteListener.onError(1, podcastId + " is not in the favorites");
        } else {
            delete(o);
            oRemoveFavoriteListener.onFavoriteRemoved();
        }
    }

    /**
     * Builds a SELECT of all favorite columns filtered on both userId and podcastId, with the
     * values written into the SQL by constructTestField. Returns the first matching row, or null
     * when none matches.
     */
    private FavoritePodcast getFavoritePodcast(int userId, int podcastId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(constructFieldList(tFavoritePodcast));

        sql.append(" FROM " + tFavoritePodcast.getTableName());

        sql.append(" WHERE ").append(constructTestField(tFavoritePodcast.mFieldUserId, "=", userId));
        sql.append(" AND ").append(constructTestField(tFavoritePodcast.mFieldPodcastId, "=", podcastId));

        Cursor c = getWritableDatabase().rawQuery(sql.toString(), null);

        FavoritePodcast o = null;
        if (c.moveToFirst()) {
            o = inflate(c, 0);
        }
        // The cursor is closed on both the found and the not-found path before returning.
        c.close();
        return o;
    }

    /**
     * Deletes every favorite whose podcast id is not among the _id values of the podcast group
     * table, then passes the deleted count to onDone, for example "3 favorite deleted".
     */
    public void removeObsoleteFavorite(InitStepListener initStepListener) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(tFavoritePodcast.mFieldPodcastId.getFullname());
        whereClause.append(" NOT IN (SELECT _id FROM ");
        whereClause.append(tPodcastGroupTable.getTableName()).append(")");

        int res = tFavoritePodcast.delete(whereClause.toString(), null);
        initStepListener.onDone(res + " favorite deleted");
    }

    /**
     * Selects podcast group rows whose id appears among the podcast ids favorited by userId, using
     * an IN subquery. The listener is called once, before this method returns, with an empty list
     * when the user has no favorites.
     */
    public void getFavoritePodcastsGroup(int userId, GetPodcastListener listener) {
        ArrayList<PodcastGroup> oRes = new ArrayList<>();

        StringBuilder query = new StringBuilder();
        query.append("SELECT ");
        query.append(constructFieldList(tPodcastGroupTable));

        query.append(" FROM " + tPodcastGroupTable.getTableName());

        query.append(" WHERE ").append(tPodcastGroupTable.mFieldId.getFullname());

        query.append(" IN ( SELECT ");
        query.append(mFieldPodcastId.getFullname());
        query.append(" FROM ");
        query.append(tFavoritePodcast.getTableName());
        query.append(" WHERE ").append(constructTestField(tFavoritePodcast.mFieldUserId, "=", userId));
        query.append(")");

        Cursor c = getWritableDatabase().rawQuery(query.toString(), null);

        while (c.moveToNext()) {
            // Shift is 0 because only podcast group columns are selected, with no joined columns
            // ahead of them.
            oRes.add(tPodcastGroupTable.inflate(c, 0));
        }

        c.close();

        listener.onPodcastsRetrieved(oRes);
    }
}
