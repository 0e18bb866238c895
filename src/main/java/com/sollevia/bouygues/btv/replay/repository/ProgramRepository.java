/*
 * Stores, looks up and deletes Program rows through the inherited dao, keyed by the integer id
 * that getId reads. saveOrUpdate and deleteProgram rethrow failures as RuntimeException.
 * getProgram logs them and returns null, which callers cannot tell apart from an absent row.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.replay.model.Program;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramRepository extends AbstractRepository<Program, Integer> {

    @Inject
    public ProgramRepository(DatabaseHelper db) {
        super(db, Program.class);
    }


    public void saveOrUpdate(final List<Program> programList) {
        try {
            // All writes share one callBatchTasks call. createOrUpdate inserts new ids and updates
            // existing ones, and an empty list changes nothing.
            dao.callBatchTasks(() -> {

                for (Program program : programList) {
                    dao.createOrUpdate(program);
                }
                return null;
            });
        } catch (Exception e) {
            // Failures inside or around the batch reach the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public Program getProgram(int programId) {
        try {

            // Filters with LIKE on id and returns the first row. An empty or null result, or an
            // SQLException, yields null.
            List<Program> programs = dao.queryBuilder().where().like("id", programId).query();

            if (programs != null && !programs.isEmpty()) {
                return programs.get(0);
            }

        } catch (SQLException e) {
            Logger.error(e);
        }
        return null;
    }

    public void deleteProgram(int id) {
        try {
            DeleteBuilder<Program, Integer> deleteBuilder = dao.deleteBuilder();
            // Removes all rows with exactly this id. An id with no row is silently a no-op.
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Integer getId(Program program) {
        // Supplies the entity's id to AbstractRepository.
        return program.getId();
    }
}
