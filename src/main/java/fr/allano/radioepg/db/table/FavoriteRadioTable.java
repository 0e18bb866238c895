/*
 * Stores favorite radios as userId and radioId rows. addFavorite and removeFavorite look the pair
 * up through getFavoriteRadio, then insert or delete, and report the outcome to the listener.
 * removeObsoleteFavorite deletes rows whose radio id is no longer an _id of the tRadio table.
 */
package fr.allano.radioepg.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.RadioEPGDBTable;
import fr.allano.radioepg.db.objects.FavoriteRadio;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.solvanor.component.NFDatabase.NFDbField;

public class FavoriteRadioTable extends RadioEPGDBTable<FavoriteRadio>
{

	public FavoriteRadioTable(RadioEPGDBHelper database)
	{
		super("favoriteRadio", true);
		mDatabase = database;
		{
			// Only the two reference columns are registered; the row id is the inherited mFieldId.
			mFieldUserId = addField("userId", "INT");
			mFieldRadioId = addField("radioId", "INT");
		}
	}

	public NFDbField mFieldUserId;
	public NFDbField mFieldRadioId;

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// The table is dropped and then built again by onCreate; stored favorites are not copied
		// over by this method.
		drop();
		onCreate(database);
	}

	@Override
	public FavoriteRadio inflate(Cursor c, int shift)
	{
		FavoriteRadio o = new FavoriteRadio(mDatabase);
		// The id is read as a long, while the user and radio ids are read as ints.
		o.setId(mFieldId.getLong(c, shift));
		o.setUserId(mFieldUserId.getInt(c, shift));
		o.setRadioId(mFieldRadioId.getInt(c, shift));

		return o;
	}

	@Override
	public String getUniqGetWhereCondition(FavoriteRadio o)
	{
		// For id 9 the condition is the id column name followed by = '9'.
		return new StringBuilder(mFieldId.getName()).append(" = '").append(o.getId()).append("'").toString();
	}

	@Override
	public void insert(FavoriteRadio o, boolean propagate)
	{
		// The row id is left out of the values, and propagate is not used.
		ContentValues values = new ContentValues();

		values.put(mFieldUserId.getName(), o.getUserId());
		values.put(mFieldRadioId.getName(), o.getRadioId());
		insert(values);
	}

	@Override
	public void addValuesForUpdate(FavoriteRadio o, ContentValues values, boolean propagate)
	{
		addValueForUpdate(values, o, mFieldUserId, o.getUserId());
		addValueForUpdate(values, o, mFieldRadioId, o.getRadioId());
	}

	public void addFavorite(int userId, int radioId, AddFavoriteListener oAddFavoriteListener) {

        // A pair that already exists gives onError with code 1, for example "4 is already in the
        // favorites" for radioId 4, and nothing is inserted. Otherwise onFavoriteAdded follows the
        // insert.
        FavoriteRadio o = getFavoriteRadio(userId, radioId);
        if (o != null) {
            oAddFavoriteListener.onError(1, radioId + " is already in the favorites");
        } else {
            FavoriteRadio o2 = new FavoriteRadio(mDatabase);
            o2.setUserId(userId);
            o2.setRadioId(radioId);

            insert(o2, false);
            oAddFavoriteListener.onFavoriteAdded();
        }
    }

    public void removeFavorite(int userId, int radioId, RemoveFavoriteListener oRemoveFavoriteListener) {

        // Looking the pair up first lets delete receive the stored row with its id; an absent pair
        // gives onError with code 1.
        FavoriteRadio o = getFavoriteRadio(userId, radioId);
        if (o == null) {

            oRemoveFavoriteListener.onError(1, radioId + " is not in the favorites");
        } else {
            delete(o);
            oRemoveFavoriteListener.onFavoriteRemoved();
        }
    }

    /**
     * Filters on both userId and radioId and returns the first matching row, or null; the cursor
     * is closed before returning.
     */
    private FavoriteRadio getFavoriteRadio(int userId, int radioId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(constructFieldList(tFavoriteRadio));

        sql.append(" FROM " + tFavoriteRadio.getTableName());

        sql.append(" WHERE ").append(constructTestField(tFavoriteRadio.mFieldUserId, "=", userId));
        sql.append(" AND ").append(constructTestField(tFavoriteRadio.mFieldRadioId, "=", radioId));

        Cursor c = getWritableDatabase().rawQuery(sql.toString(), null);

        FavoriteRadio o = null;
        if (c.moveToFirst()) {
            o = inflate(c, 0);
        }
        c.close();
        return o;
    }

    /**
     * Removes favorites pointing at radios whose id is absent from the radio table and reports the
     * count through onDone, such as "0 favorite deleted" when none are obsolete.
     */
    public void removeObsoleteFavorite(InitStepListener initStepListener) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(tFavoriteRadio.mFieldRadioId.getFullname());
        whereClause.append(" NOT IN (SELECT _id FROM ");
        whereClause.append(tRadio.getTableName()).append(")");

        int res = tFavoriteRadio.delete(whereClause.toString(), null);
        initStepListener.onDone(res + " favorite deleted");
    }
}
