/*
 * Opens the "btv.db" SQLite file through ORMLite at schema version 1 and manages the four entity
 * tables listed in TABLES. onCreate creates each table. onUpgrade drops each one, ignoring errors,
 * and then calls onCreate, so raising DATABASE_VERSION erases every stored row.
 */
package com.sollevia.bouygues.btv.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.model.local.SyncEpgFrame;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's database: channels, programmes, the synced guide frames and the radio stations. An
 * upgrade drops the tables and makes them anew; the data is downloaded again.
 */
@Singleton
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "btv.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops and recreates all tables.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Tables are created and dropped in this order. A new entity table must be added here to exist
     * at all.
     */
    private static final Class<?>[] TABLES = {PdsEntry.class, EpgEntry.class, SyncEpgFrame.class, RadioPdsEntry.class};

    @Inject
    public DatabaseHelper(Context context, EpgPreferences epgPreferences) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // The checked SQLException is wrapped so that the database open fails with an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors, so a table that does not exist yet does not stop
                // the upgrade.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
