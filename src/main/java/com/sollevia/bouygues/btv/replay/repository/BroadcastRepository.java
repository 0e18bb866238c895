/*
 * Stores, looks up and deletes Broadcast rows through the dao inherited from AbstractRepository,
 * keyed by the integer id that getId reads. Writes and deletes turn SQL failures into
 * RuntimeException. The lookup logs failures and returns null, so callers cannot tell a missing
 * row from a failed query.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BroadcastRepository extends AbstractRepository<Broadcast, Integer> {

    @Inject
    public BroadcastRepository(DatabaseHelper db) {
        super(db, Broadcast.class);
    }

    public void saveOrUpdate(final List<Broadcast> broadcastList) {
        try {
            // Every createOrUpdate runs inside one callBatchTasks call. createOrUpdate inserts a
            // row whose id is absent and updates it otherwise, and an empty list writes nothing.
            dao.callBatchTasks(() -> {

                for (Broadcast broadcast : broadcastList) {
                    dao.createOrUpdate(broadcast);
                }
                return null;
            });
        } catch (Exception e) {
            // Any failure, including one thrown inside the batch, reaches the caller as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public Broadcast getBroadcast(int broadcastId) {
        try {
            // Filters with LIKE on id and keeps the first match. No match, a null result or an
            // SQLException each give null.
            List<Broadcast> broadcasts = dao.queryBuilder().where().like("id", broadcastId).query();

            if (broadcasts != null && !broadcasts.isEmpty()) {
                return broadcasts.get(0);
            }
        } catch (SQLException e) {
            Logger.error(e);
        }
        return null;
    }

    public void deleteBroadcast(int id) {
        try {
            DeleteBuilder<Broadcast, Integer> deleteBuilder = dao.deleteBuilder();
            // Deletes every row whose id equals the argument. An unknown id deletes nothing and
            // raises no error.
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Integer getId(Broadcast broadcast) {
        // Supplies the entity's id to AbstractRepository.
        return broadcast.getId();
    }
}
