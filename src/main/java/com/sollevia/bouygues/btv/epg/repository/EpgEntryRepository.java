/*
 * Stores and queries programme entries through the ORMLite dao inherited from AbstractRepository:
 * bulk upserts, purges of ended entries, and reads for what is on now, a channel's schedule,
 * tonight's two evening parts and a title search. The now and tonight queries build their time
 * bounds from the device clock at call time. The type filter runs in SQL, while the genre filter
 * runs in memory on the query result through withAnyGenre, because an entry's genres are a
 * collection rather than one column value. Every SQLException is rethrown unchecked as a
 * RuntimeException.
 */
package com.sollevia.bouygues.btv.epg.repository;

import com.google.common.collect.FluentIterable;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollevia.bouygues.btv.core.database.AbstractRepository;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import com.j256.ormlite.stmt.SelectArg;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * The programmes stored by the EPG sync. "Types" are the channel genres of the channel list,
 * "genres" the programme genres; an empty or null filter lets everything through.
 */
@Singleton
public class EpgEntryRepository extends AbstractRepository<EpgEntry, String> {

    /**
     * Compared as is against the primeTimeLevel column by getTonight, so they must match the
     * prime-time level the parse service copies from each event.
     */
    public static final String FIRST_EVENING_PART = "1";
    public static final String SECOND_EVENING_PART = "2";
    /**
     * Tonight's programmes start between these local hours (the end one on the next day).
     */
    private static final int TONIGHT_FROM_HOUR = 18;
    private static final int TONIGHT_TO_HOUR = 6;

    @Inject
    public EpgEntryRepository(DatabaseHelper databaseHelper) {
        super(databaseHelper, EpgEntry.class);
    }

    /**
     * Rows are keyed by the composite id that the parse service builds as channel number,
     * underscore, event id, so one event on one channel maps to one row.
     */
    @Override
    protected String getId(EpgEntry epgEntry) {
        return epgEntry.getCompositeId();
    }

    /**
     * Runs every upsert inside one ORMLite batch task; an entry whose composite id already exists
     * is updated rather than duplicated. Any failure, including a checked one from the callable,
     * is rethrown as a RuntimeException.
     */
    public void saveOrUpdate(final List<EpgEntry> epgEntries) {
        try {
            dao.callBatchTasks(() -> {
                for (EpgEntry epgEntry : epgEntries) {
                    dao.createOrUpdate(epgEntry);
                }
                return null;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the programmes that ended before the given time.
     */
    public void deleteEndedBefore(DateTime dateTime) {
        try {
            DeleteBuilder<EpgEntry, String> deleteBuilder = dao.deleteBuilder();
            // Strict less-than, so a programme ending exactly at dateTime is kept.
            deleteBuilder.where().lt("endDate", dateTime);
            deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only displayable entries, by channel number, narrowed to the channel genres in types and
     * then to the programme genres in genres; a null or empty list means no filter for that
     * criterion.
     */
    public List<EpgEntry> getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(List<String> types, List<String> genres) {
        try {
            QueryBuilder<EpgEntry, String> queryBuilder = dao.queryBuilder().orderBy("epgChannelNumber", true);
            // playingNow hands back the Where so that further conditions chain after its two time
            // tests.
            Where<EpgEntry, String> where = playingNow(queryBuilder.where()).and().eq("displayable", true);
            if (types != null && !types.isEmpty()) {
                where.and().in("channelGenre", types);
            }
            return withAnyGenre(queryBuilder.query(), genres);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<EpgEntry> getCurrentlyPlayedEpgByChannels(List<Integer> channels) {
        try {
            QueryBuilder<EpgEntry, String> queryBuilder = dao.queryBuilder().orderBy("epgChannelNumber", true);
            // Unlike the method above, there is no displayable test here, so hidden channels
            // listed in channels come back too.
            playingNow(queryBuilder.where()).and().in("epgChannelNumber", channels);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * What airs now on the channel, or null.
     */
    public EpgEntry getCurrentlyPlayedEpgDefaultChannel(int epgChannelNumber) {
        try {
            QueryBuilder<EpgEntry, String> queryBuilder = dao.queryBuilder();
            playingNow(queryBuilder.where()).and().eq("epgChannelNumber", epgChannelNumber);
            // With no orderBy, the row returned is not fixed if several entries on the channel
            // overlap now.
            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Several rows can share an event id, since the key also holds the channel number; all of them
     * are returned, and an unknown id gives an empty list.
     */
    public List<EpgEntry> getEpgEntrieBaseOnEventId(long eventId) {
        try {
            return dao.queryForEq("eventId", eventId);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The channel's programmes that air at some time between from and to, by start time.
     */
    public List<EpgEntry> getEpgEntries(Integer epgChannelNumber, DateTime from, DateTime to) {
        try {
            QueryBuilder<EpgEntry, String> queryBuilder = dao.queryBuilder().orderBy("startDate", true);
            // Overlap test. A 20:00–21:00 programme matches from 20:30 to 22:00 because it starts
            // before 22:00 and ends after 20:30; one ending exactly at from or starting exactly at
            // to does not.
            queryBuilder.where().eq("epgChannelNumber", epgChannelNumber)
                    .and().lt("startDate", to)
                    .and().gt("endDate", from);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The channel's programme that overlaps a recording's time range the most, or null.
     */
    public EpgEntry getStbEpgForChannelAndTimeRange(int epgChannelNumber, DateTime begin, DateTime end) {
        EpgEntry best = null;
        long bestOverlap = 0;
        for (EpgEntry epgEntry : getEpgEntries(epgChannelNumber, begin, end)) {
            // Overlap length in milliseconds. A recording from 20:50 to 22:10 gives 22:00 minus
            // 21:00 = 60 minutes against a 21:00–22:00 programme, and 21:00 minus 20:50 = 10
            // minutes against a 20:00–21:00 one.
            long overlap = Math.min(end.getMillis(), epgEntry.getEndDate().getMillis())
                    - Math.max(begin.getMillis(), epgEntry.getStartDate().getMillis());
            // Strict greater-than keeps the earlier of two equal overlaps, since the list is
            // ordered by start time; null comes back only when no entry beats zero.
            if (overlap > bestOverlap) {
                best = epgEntry;
                bestOverlap = overlap;
            }
        }
        return best;
    }

    public List<EpgEntry> getEpgForFirstEveningPart(List<String> types, List<String> genres) {
        return getTonight(FIRST_EVENING_PART, types, genres);
    }

    public List<EpgEntry> getEpgForSecondEveningPart(List<String> types, List<String> genres) {
        return getTonight(SECOND_EVENING_PART, types, genres);
    }

    /**
     * Tonight's programmes of one prime-time level, one a channel at most (the earliest), by
     * channel number.
     */
    private List<EpgEntry> getTonight(String primeTimeLevel, List<String> types, List<String> genres) {
        try {
            LocalDate today = LocalDate.now();
            // The window comes from the device's current date in the default zone. A call at 01:00
            // on a Tuesday covers Tuesday 18:00 to Wednesday 06:00, not the night in progress.
            DateTime from = today.toLocalDateTime(new LocalTime(TONIGHT_FROM_HOUR, 0)).toDateTime();
            DateTime to = today.plusDays(1).toLocalDateTime(new LocalTime(TONIGHT_TO_HOUR, 0)).toDateTime();
            // Ordering by channel and then by start time is what lets the filter below keep the
            // earliest entry of each channel.
            QueryBuilder<EpgEntry, String> queryBuilder = dao.queryBuilder()
                    .orderBy("epgChannelNumber", true)
                    .orderBy("startDate", true);
            // Only the start must fall in the window: a 17:30–19:00 programme is left out, and a
            // 05:30–07:00 one is kept.
            Where<EpgEntry, String> where = queryBuilder.where().eq("primeTimeLevel", primeTimeLevel)
                    .and().ge("startDate", from)
                    .and().lt("startDate", to)
                    .and().eq("displayable", true);
            if (types != null && !types.isEmpty()) {
                where.and().in("channelGenre", types);
            }
            // channels.add returns false for a number already seen, so only the first (earliest)
            // entry of each channel passes. The genre filter runs before it, so when the earliest
            // entry lacks the genre, a later one on that channel can still show.
            Set<Integer> channels = new HashSet<>();
            return FluentIterable.from(withAnyGenre(queryBuilder.query(), genres))
                    .filter(entry -> channels.add(entry.getEpgChannelNumber()))
                    .toList();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Start is inclusive and end exclusive: at 21:00 a 20:00–21:00 programme is over, and a
     * 21:00–22:00 one is playing.
     */
    private static Where<EpgEntry, String> playingNow(Where<EpgEntry, String> where) throws SQLException {
        DateTime now = DateTime.now();
        return where.le("startDate", now).and().gt("endDate", now);
    }

    /**
     * The entries that have at least one of the genres (all of them when no genre is given).
     */
    private static List<EpgEntry> withAnyGenre(List<EpgEntry> entries, Collection<String> genres) {
        if (genres == null || genres.isEmpty()) {
            return entries;
        }
        // An entry with a null genre list never matches a non-empty filter.
        return FluentIterable.from(entries)
                .filter(entry -> entry.getGenre() != null && FluentIterable.from(entry.getGenre()).anyMatch(genres::contains))
                .toList();
    }

    /**
     * The displayable programmes not yet over whose title holds the text (any case), soonest first;
     * for the search.
     */
    public List<EpgEntry> searchEpgEntries(String text) {
        try {
            // The text is bound through a SelectArg as a query parameter rather than pasted into
            // the SQL; a % or _ inside it still acts as a LIKE wildcard.
            return dao.queryBuilder().orderBy("startDate", true)
                    .where().gt("endDate", DateTime.now()).and().eq("displayable", true)
                    .and().like("title", new SelectArg("%" + text + "%"))
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
