package com.sollevia.bouygues.btv.radio.repository;

import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import com.j256.ormlite.stmt.SelectArg;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The radio stations kept between starts, in the order of their sort id.
 */
@Singleton
public class RadioEntryRepository extends AbstractRepository<RadioPdsEntry, Integer> {

    @Inject
    public RadioEntryRepository(DatabaseHelper db) {
        super(db, RadioPdsEntry.class);
    }

    public List<RadioPdsEntry> getAll() {
        try {
            return dao.queryBuilder().orderBy("sortId", true).query();
        } catch (SQLException e) {
            Logger.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the stored stations with the given ones, in one batch.
     */
    public void replaceAll(final List<RadioPdsEntry> radioPdsEntries) {
        try {
            dao.callBatchTasks(() -> {
                dao.deleteBuilder().delete();
                for (RadioPdsEntry radioPdsEntry : radioPdsEntries) {
                    dao.createOrUpdate(radioPdsEntry);
                }
                return null;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Integer getId(RadioPdsEntry radioPdsEntry) {
        return radioPdsEntry.getId();
    }

    /**
     * The radios whose name holds the text (any case), in list order; for the search.
     */
    public List<RadioPdsEntry> searchRadios(String text) {
        try {
            return dao.queryBuilder().orderBy("sortId", true).where().like("name", new SelectArg("%" + text + "%")).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
