package com.sollevia.bouygues.btv.epg.repository;

import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;

import com.j256.ormlite.stmt.SelectArg;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The channel list (PDS). Several entries may share one EPG channel number (the SD and HD
 * versions of a channel); only one of them is displayable.
 */
@Singleton
public class PdsEntryRepository extends AbstractRepository<PdsEntry, String> {

    @Inject
    public PdsEntryRepository(DatabaseHelper databaseHelper) {
        super(databaseHelper, PdsEntry.class);
    }

    @Override
    protected String getId(PdsEntry pdsEntry) {
        return pdsEntry.getCompositeId();
    }

    /**
     * Replaces the whole channel list.
     */
    public void replaceAll(final List<PdsEntry> pdsEntries) {
        try {
            dao.callBatchTasks(() -> {
                dao.deleteBuilder().delete();
                for (PdsEntry pdsEntry : pdsEntries) {
                    dao.createOrUpdate(pdsEntry);
                }
                return null;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The displayable channels, in zapping order.
     */
    public List<PdsEntry> getDisplayable() {
        return getDisplayableWithGenre(null);
    }

    public List<PdsEntry> getDisplayableWithGenre(String genre) {
        try {
            QueryBuilder<PdsEntry, String> queryBuilder = dao.queryBuilder().orderBy("zapNumberOrder", true);
            if (Strings.isNullOrEmpty(genre)) {
                queryBuilder.where().eq("displayable", true);
            } else {
                queryBuilder.where().eq("displayable", true).and().eq("genre", genre);
            }
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The genres of the displayable channels, each once, in zapping order of their first channel.
     */
    public List<String> getPdsGenres() {
        return FluentIterable.from(getDisplayable())
                .transform(PdsEntry::getGenre)
                .filter(genre -> !Strings.isNullOrEmpty(genre))
                .toSet()
                .asList();
    }

    /**
     * The displayable entry of an EPG channel number, or null.
     */
    public PdsEntry getPdsChannelName(int epgChannelNumber) {
        try {
            return dao.queryBuilder().where().eq("epgChannelNumber", epgChannelNumber).and().eq("displayable", true).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first channel in zapping order, or null when the list is empty.
     */
    public PdsEntry getPdsDefaultChannel() {
        List<PdsEntry> displayable = getDisplayable();
        return displayable.isEmpty() ? null : displayable.get(0);
    }

    /**
     * The entry with this recorder number, the SD one when both versions have it.
     */
    public PdsEntry findChannel(int epgRpvrNumber) {
        try {
            List<PdsEntry> entries = dao.queryForEq("epgRpvrNumber", epgRpvrNumber);
            return entries.isEmpty() ? null : FluentIterable.from(entries).firstMatch(entry -> !entry.isHd())
                    .or(entries.get(0));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The HD version of an EPG channel, or null when it has none.
     */
    public PdsEntry findHDChannel(int epgChannelNumber) {
        try {
            return FluentIterable.from(dao.queryForEq("epgChannelNumber", epgChannelNumber))
                    .firstMatch(PdsEntry::isHd)
                    .orNull();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The displayable channels whose name holds the text (any case), in zapping order; for the search.
     */
    public List<PdsEntry> searchChannels(String text) {
        try {
            return dao.queryBuilder().orderBy("zapNumberOrder", true)
                    .where().eq("displayable", true).and().like("title", new SelectArg("%" + text + "%"))
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
