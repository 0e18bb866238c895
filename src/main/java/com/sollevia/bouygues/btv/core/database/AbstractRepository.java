/*
 * Wraps an ORMLite DAO for one entity type, obtained from the DatabaseHelper when the repository
 * is constructed. Every checked SQLException is turned into an unchecked exception. Subclasses
 * supply the type and say how to read an item's id, which delete() relies on.
 */
package com.sollevia.bouygues.btv.core.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Base of the repositories: the table's DAO, and what every table offers.
 */
public abstract class AbstractRepository<T, ID> {

    protected final DatabaseHelper databaseHelper;
    protected final Dao<T, ID> dao;

    protected AbstractRepository(DatabaseHelper databaseHelper, Class<T> type) {
        this.databaseHelper = databaseHelper;
        try {
            // If the DAO cannot be obtained, construction itself fails with IllegalStateException,
            // so a repository never exists without one.
            this.dao = databaseHelper.getDao(type);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract ID getId(T item);

    public List<T> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public T getById(ID id) {
        try {
            // ORMLite returns null when no row has this id.
            return dao.queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void createOrUpdate(T item) {
        try {
            dao.createOrUpdate(item);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void createOrUpdateAll(Collection<T> items) {
        try {
            // All the upserts go through one callBatchTasks call, and any failure is reported as a
            // single RuntimeException. An empty collection writes nothing.
            dao.callBatchTasks(() -> {
                for (T item : items) {
                    dao.createOrUpdate(item);
                }
                return null;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(T item) {
        try {
            dao.deleteById(getId(item));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteAll() {
        try {
            // Removes every row but keeps the table itself.
            TableUtils.clearTable(dao.getConnectionSource(), dao.getDataClass());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
