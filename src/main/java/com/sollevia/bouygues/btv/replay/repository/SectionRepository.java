/*
 * Stores, queries and deletes Section rows through the inherited dao, keyed by the integer id that
 * getId reads. saveOrUpdate can also stamp each section with the current time as it is written.
 * Writes, deletes and getAllSections rethrow failures as RuntimeException, while getSection logs
 * them and returns null.
 */
package com.sollevia.bouygues.btv.replay.repository;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.replay.model.Section;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class SectionRepository extends AbstractRepository<Section, Integer> {
    @Inject
    public SectionRepository(DatabaseHelper db) {
        super(db, Section.class);
    }

    /**
     * With setLoadDate true, each section's load date is set to DateTime.now() just before its
     * write, so sections in one batch can carry slightly different times. With false, whatever
     * load date each section already holds is written.
     */
    public void saveOrUpdate(final List<Section> sectionList, final boolean setLoadDate) {
        try {
            // All writes run in one callBatchTasks call; createOrUpdate inserts new ids and
            // updates existing ones, and an empty list writes nothing.
            dao.callBatchTasks(() -> {
                for (Section section : sectionList) {
                    if (setLoadDate) {
                        section.setLoadDate(DateTime.now());
                    }
                    dao.createOrUpdate(section);
                }
                return null;
            });
        } catch (Exception e) {
            // Any failure, including one thrown inside the batch, reaches the caller as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public void deleteSection(int sectionId) {
        try {
            DeleteBuilder<Section, Integer> deleteBuilder = dao.deleteBuilder();
            // Deletes all rows whose id equals sectionId. An unknown id deletes nothing.
            deleteBuilder.where().eq("id", sectionId);
            deleteBuilder.delete();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Section> getAllSections(String programId) {
        try {
            // Returns every section whose catchUpId equals programId. An error is rethrown here,
            // unlike in getSection, which returns null.
            return dao.queryBuilder().where().eq("catchUpId", programId).query();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Section getSection(int sectionId) {
        try {
            // Filters with LIKE on id and returns the first row. No match, a null result or an
            // SQLException yields null.
            List<Section> sections = dao.queryBuilder().where().like("id", sectionId).query();

            if (sections != null && !sections.isEmpty()) {
                return sections.get(0);
            }

        } catch (SQLException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    protected Integer getId(Section section) {
        // Supplies the entity's id to AbstractRepository.
        return section.getId();
    }
}
