/*
 * Keeps a row for each downloaded time frame of a channel, so a sync can look up what it already
 * holds for a channel, add new frames and drop ended or all frames. Failures are rethrown
 * unchecked.
 */
package com.sollevia.bouygues.btv.epg.repository;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.SyncEpgFrame;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * The time frames whose programmes were downloaded, one row a channel and frame.
 */
@Singleton
public class SyncedEpgFrameRepository extends AbstractRepository<SyncEpgFrame, Long> {

    @Inject
    public SyncedEpgFrameRepository(DatabaseHelper databaseHelper) {
        super(databaseHelper, SyncEpgFrame.class);
    }

    @Override
    protected Long getId(SyncEpgFrame syncEpgFrame) {
        return syncEpgFrame.getId();
    }

    /**
     * Uses create rather than createOrUpdate, so each frame is inserted as a new row; the caller
     * must not pass frames that are already stored. Every insert runs in one batch task.
     */
    public void save(final List<SyncEpgFrame> frames) {
        try {
            dao.callBatchTasks(() -> {
                for (SyncEpgFrame frame : frames) {
                    dao.create(frame);
                }
                return null;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The channel's frames, by start time.
     */
    public List<SyncEpgFrame> getFrames(String pdsCompositeId) {
        // Frames of the channel whose PDS composite id is given, earliest start first; an unknown
        // id gives an empty list.
        try {
            return dao.queryBuilder().orderBy("start", true).where().eq("pdsCompositeId", pdsCompositeId).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Strict less-than on end, so a frame ending exactly at dateTime is kept.
     */
    public void deleteEndedBefore(DateTime dateTime) {
        try {
            DeleteBuilder<SyncEpgFrame, Long> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().lt("end", dateTime);
            deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empties the table, so the next sync sees no frame as downloaded.
     */
    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
