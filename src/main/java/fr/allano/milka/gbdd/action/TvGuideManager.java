/*
 * Fetches TV guide programs from the server for channels and time slices, stores them in the
 * content provider, and reads them back for listeners or as CursorLoaders. A public retrieve
 * method first calls the slice fetchers. They check the cache table per day and slice, request
 * only the missing channels through GRES, and store the reply with manageWsData on the shared
 * executor. Once every needed slice has succeeded, the database is read on that executor and the
 * result is posted to the main thread through mUiHandler. The static loader builders are separate:
 * they write raw SQL for the programs airing at a given time.
 */
package fr.allano.milka.gbdd.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.config.Config;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramForChannelListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveEveningProgramsForChannelsAndDateListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramsForChannelsListener;
import fr.allano.milka.gbdd.model.Channel;
import fr.allano.milka.gbdd.model.Event;
import fr.allano.milka.gbdd.model.Reschedule;
import fr.allano.milka.gbdd.model.TvChannels;
import fr.allano.milka.gbdd.provider.AbstractBytelProvider;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.milka.gbdd.provider.content.RpvrCacheProgramsLoaded;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.milka.gbdd.tools.DateUtilsGBDD;
import fr.allano.milka.gres.GRES;
import fr.allano.milka.gres.listener.GRESListener;
import fr.allano.milka.gres.util.AsyncTask;
import fr.allano.milka.gres.util.LifoBlockingDeque;
import fr.solvanor.nfvolley.NFRequestQueue;
import fr.solvanor.nfvolley.NFVolley;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

/**
 * Manager to get data from TV Guide and save in data base.
 * 
 */
public class TvGuideManager extends CommonManager {
    private static final String LOG_TAG = TvGuideManager.class.getSimpleName();

    /**
     * SQL comparison fragments that are glued between a column and a value with no spaces, so a
     * selection reads like channelKey=12 AND startTime<=1000.
     */
    private static final String GEQ_STRING = ">=";
    private static final String LEQ_STRING = "<=";
    private static final String EQUALS_STRING = "=";
    private static final String AND_STRING = " AND ";
    public static final String SQL_LT = "<";

    /**
     * Shared buffer used only by areAllSlicesRequestsFinished, which empties it with setLength(0)
     * before building each slice key.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * One pool runs both the AsyncTask that stores a server response and the database reads done
     * after a slice succeeds.
     */
    private ThreadPoolExecutor mExecutor;
    /**
     * Every listener notification is posted through this handler, so listeners are called on the
     * main thread whatever thread produced the data.
     */
    private Handler mUiHandler;

    public TvGuideManager(Context context, GRES gres) {
        super(context, gres);

        // A ThreadPoolExecutor starts threads beyond its five core threads only when this queue
        // refuses a task, so this queue decides whether the pool ever grows toward 50.
        BlockingQueue<Runnable> queue = new LifoBlockingDeque<Runnable>();
        mExecutor = new ThreadPoolExecutor(5, 50, 60l, TimeUnit.SECONDS, queue);
        mUiHandler = new Handler(context.getMainLooper());
    }

    /**
     * Creates ContentValues for programs readed from webservice result then
     * saves all in data base.
     * 
     * @param wsResult : data result from webservice
     * @param serverTime : current server time, 0 to skip the cache cleanup
     */
    public synchronized static LinkedHashMap<Integer, ArrayList<TvProgram>> manageWsData(
            final String wsResult, final long serverTime, Context oCtx,
            boolean hasFullDescription, List<String> channelsKey) {
        // The format is created per call, so concurrent callers never share one SimpleDateFormat;
        // it parses only the reschedule start and end strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss.SSS'Z'", Locale.FRANCE);

        final java.lang.reflect.Type type = new TypeToken<TvChannels>() {
        }.getType();
        // The whole response is parsed into TvChannels in one step; each channel carries its list
        // of events.
        final TvChannels tvGuide = (new Gson()).fromJson(wsResult, type);

        List<Channel> listChannels = tvGuide.getChannel();

        ArrayList<RpvrProgram> programList = new ArrayList<RpvrProgram>();
        // Stays 0 when serverTime is 0, and cleanup is skipped in that case.
        long ts_day = 0;

        if(serverTime != 0) {
            // Programs that ended before this day value are deleted, and so are cache rows dated
            // before it. Dropping both keeps the cache table in step with the program table, so a
            // purged day is seen as missing and asked for again.
            ts_day = DateUtilsGBDD.getDayTimestampFromTimestamp(serverTime,0);
            int deletedEntries = oCtx.getContentResolver().delete(RpvrProgram.CONTENT_URI, "endTime" + "<?", new String[]{String.valueOf(ts_day)});
            Log.v(LOG_TAG,"Cache management: "+deletedEntries+" rows deleted from program");
            deletedEntries = oCtx.getContentResolver().delete(RpvrCacheProgramsLoaded.CONTENT_URI, "date" + "<?", new String[]{String.valueOf(ts_day)});
            Log.v(LOG_TAG,"Cache management: "+deletedEntries+" rows deleted from cache_program_loaded");
        }
        // récupération des infos liées au programme
        for (Channel channel : listChannels) {

            List<Event> listEvents = channel.getEvent();

            Log.d(LOG_TAG, "RPVR --- nb event =" + listEvents.size());

            for (Event event : listEvents) {

                // Each event becomes one stored program; hasFullDescription is passed on to
                // fromEvent.
                RpvrProgram rpvrProgram = RpvrProgram.fromEvent(channel,event, hasFullDescription);

                programList.add(rpvrProgram);

                List<Reschedule> reschedules = event.getReschedule();

                // A null reschedule list means the event airs only once.
                if (reschedules != null) {

                    RpvrProgram previousRescheduledEvent = rpvrProgram;

                    for (Reschedule reschedule : reschedules) {
                        // Each rebroadcast starts as a copy built from the same event. Only its
                        // id, its times and its channel epg id are then overwritten, so every
                        // other field matches the original airing.
                        RpvrProgram rpvrProgramReschedule = RpvrProgram.fromEvent(channel,event, hasFullDescription);
                        rpvrProgramReschedule.mProgramId = reschedule.getEventId();

                        // If parsing fails, the times from fromEvent are kept. If only the end
                        // time fails, the start time has already been replaced.
                        try {
                            long startTime = sdf.parse(reschedule.getStartTime()).getTime();
                            rpvrProgramReschedule.mStartTime = startTime;
                            long endTime = sdf.parse(reschedule.getEndTime()).getTime();
                            rpvrProgramReschedule.mEndTime = endTime;
                        } catch (ParseException e) {
                            Log.e(LOG_TAG, "manageWsData",e);
                        }

                        rpvrProgramReschedule.mChannelEpgId = channel.getEpgId();

                        // NextSchedule
                        previousRescheduledEvent.mNextScheduleProgramId = rpvrProgramReschedule.mProgramId;
                        previousRescheduledEvent.mNextSchedule = rpvrProgramReschedule;
                        // Moving the link forward chains the airings. An event E with reschedules
                        // R1 and R2 gives E.mNextSchedule=R1 and R1.mNextSchedule=R2, and R2 gets
                        // no link here.
                        previousRescheduledEvent = rpvrProgramReschedule;

                        programList.add(rpvrProgramReschedule);
                    }
                }

            }
        }

        // New rows are collected here and written in one bulkInsert after the loop, instead of one
        // insert per program.
        ArrayList<ContentValues> oVectorContentProfil = new ArrayList<ContentValues>();
        // update bd.
        for (RpvrProgram oRpvrProgram : programList) {

            // Turns the channel's epg id into the local channel row _id. That key is both stored
            // on the program and used to find its existing row.
            Cursor cursorChannel = oCtx.getContentResolver().query(
                    RpvrChannel.CONTENT_URI,
                    AbstractBytelContent.ID_PROJECTION,
                    "epgId".concat("=").concat(
                            String.valueOf(oRpvrProgram.mChannelEpgId)), null, null);
            // When no channel row has that epgId, mChannelKey is not assigned here.
            if (cursorChannel.moveToFirst()) {
                oRpvrProgram.mChannelKey = cursorChannel.getLong(0);
            }
            cursorChannel.close();

            // Recherche du programme en BD
            Cursor c = oCtx.getContentResolver().query(
                    RpvrProgram.CONTENT_URI,
                    new String[] {
                        "programId",
                    },
                    "programId" + "= ?" + " AND "
                            + "channelKey" + "= ?",
                    new String[] {
                            oRpvrProgram.mProgramId.toString(),
                            String.valueOf(oRpvrProgram.mChannelKey)
                    }, null);

            // A (programId, channelKey) pair already in the table is updated in place. Any other
            // pair is queued for insertion.
            if (c.getCount() == 0) {
                oVectorContentProfil.add(oRpvrProgram.toContentValues(oCtx));

            } else {
                // Comme on fait un update, on ne veut pas modifier
                // l'identifiant et la clé du programme,
                // il faut donc éviter de les envoyer le même.
                ContentValues values = oRpvrProgram.toContentValuesForUpdate(oCtx);
                oCtx.getContentResolver().update(RpvrProgram.CONTENT_URI, values,
                        "programId" + "=?" + " AND " + "channelKey" + "=?",
                        new String[] {
                            oRpvrProgram.mProgramId.toString(),
                            String.valueOf(oRpvrProgram.mChannelKey)
                        });
            }
            c.close();
        }

        // bulkInsert is skipped when every program of the response was an update.
        if (!oVectorContentProfil.isEmpty()) {
            int numberProgramInserted = oCtx.getContentResolver().bulkInsert(
                    RpvrProgram.CONTENT_URI,
                    oVectorContentProfil.toArray(new ContentValues[oVectorContentProfil.size()]));
            if (Config.DEBUG_LOGS_ENABLED) {
                Log.d(LOG_TAG, "RPVR - Number of program added : " + numberProgramInserted);
            }
        }

        // Results are grouped per channel in the order the response lists the channels. Every
        // channel gets an entry, even one whose list is empty.
        LinkedHashMap<Integer, ArrayList<TvProgram>> tvProgramsChannelsHashMap = new LinkedHashMap<Integer, ArrayList<TvProgram>>();
        for (Channel channel : listChannels) {
            ArrayList<TvProgram> tvPrograms = new ArrayList<TvProgram>();
            for (RpvrProgram rpvrProgram : programList) {
                // Reschedule copies carry the same channel epg id, so each rebroadcast appears in
                // its channel's list as its own program.
                if (rpvrProgram.mChannelEpgId != channel.getEpgId()) {
                    continue;
                }
                TvProgram tvProgram = new TvProgram(rpvrProgram);
                tvPrograms.add(tvProgram);
            }
            // The key is the int value of the epg id; callers look up results and cache rows by
            // it.
            tvProgramsChannelsHashMap.put(channel.getEpgId().intValue(), tvPrograms);
        }

        return tvProgramsChannelsHashMap;
    }

    /**
     * Builds a CursorLoader for the current programs of the channels of a
     * theme to load them from the data base.
     * 
     * @param context : calling context
     * @param currentTime : Current server time
     * @param themeKey : theme of the channels, -1 for all themes
     * @param bOnlyOTT : only keep programs with a streaming url
     * @return CursorLoader for the current programs of the channels
     */
    public final static CursorLoader getCurrentProgramsChannelCursorLoader(
            final Context context, final long currentTime, final long themeKey, final boolean bOnlyOTT) {

        StringBuilder stb = new StringBuilder();
        final String ts = String.valueOf(currentTime);
        final String theme = String.valueOf(themeKey);

        // Each row holds every program column plus the logo of the program's channel, taken from
        // the joined channel row.
        stb.append("SELECT DISTINCT program.*,channel_main.logoUrl");

        // The correlated subquery adds a nextProgram column. Inside it, program names the inner
        // table and channel_main the outer row, so it returns the title of the earliest program on
        // that channel that starts strictly after currentTime, or NULL if none is stored.
        stb.append(", (SELECT program.title");

        // The time is written into the subquery as a literal rather than bound, so the statement
        // keeps exactly three placeholders.
        stb.append(" FROM program WHERE startTime > ").append(ts).append(AND_STRING)
                .append("program.channelKey=channel_main._id")
                .append(" ORDER BY program.startTime ASC")
                .append(" LIMIT 1")
                .append(") AS ")
                .append("nextProgram");

        stb.append(" FROM program");

        stb.append(" INNER JOIN ");
        stb.append("channel");
        stb.append(" AS channel_main");
        stb.append(" ON ");
        stb.append("program.channelKey");
        stb.append("=channel_main._id");

        // filtres
        stb.append(" WHERE ");
        stb.append("themeKey");

        // For -1, the bound value turns the filter into themeKey <> -1, which keeps every channel
        // with a theme other than -1. Any other value keeps only that theme. Both branches keep
        // one placeholder, so the argument array has the same shape.
        if(themeKey==-1) {
            stb.append("<> ?").append(AND_STRING);
        } else {
            stb.append(EQUALS_STRING).append(" ?").append(AND_STRING);
        }

        // This filter has no placeholder, so it never shifts the bound arguments.
        if(bOnlyOTT) {
            stb.append("streamingUrl").append(" <> ''").append(AND_STRING);
        }

        // Both bounds are strict. At currentTime 1000, a program from 900 to 1100 is selected, but
        // one starting exactly at 1000 is not.
        stb.append("startTime").append(" < ?").append(AND_STRING);
        stb.append("endTime").append(" > ? ");
        stb.append(" ORDER BY ");
        stb.append("channel_main").append(".")
                .append("position_id").append(" ASC");
        // The whole statement is passed as the selection to the raw-query URI. The arguments
        // theme, ts, ts fill the themeKey, startTime and endTime placeholders in that order.
        return new CursorLoader(context, AbstractBytelProvider.RAW_QUERY_URI, null, stb.toString(),
                new String[] {
                        theme, ts, ts
                }, null);
    }

    /**
     * Builds the same query as getCurrentProgramsChannelCursorLoader, but keeps only channels with
     * favorite = 1 instead of filtering on a theme.
     */
    public final static CursorLoader getCurrentProgramsForFavChannels(final Context context,
            final long currentTime, final boolean bOnlyOTT) {

        StringBuilder stb = new StringBuilder();
        final String ts = String.valueOf(currentTime);

        stb.append("SELECT DISTINCT program.*,channel_main.logoUrl");

        stb.append(", (SELECT program.title");

        stb.append(" FROM program WHERE startTime > ").append(ts).append(AND_STRING)
                .append("program.channelKey=channel_main._id")
                .append(" ORDER BY program.startTime ASC")
                .append(" LIMIT 1")
                .append(") AS ")
                .append("nextProgram");

        stb.append(" FROM program");
        stb.append(" INNER JOIN ");
        stb.append("channel");
        stb.append(" AS channel_main");
        stb.append(" ON ");
        stb.append("program.channelKey");
        stb.append("=channel_main._id");

        // filtres
        stb.append(" WHERE ");
        // The favorite value is written into the SQL, so only the two time placeholders remain to
        // be bound.
        stb.append("favorite")
                .append(" =")
                .append("1").append(AND_STRING);

        if(bOnlyOTT) {
            stb.append("streamingUrl").append(" <> ''").append(AND_STRING);
        }

        stb.append("startTime")
                .append(" < ?").append(AND_STRING);
        stb.append("endTime").append(" > ? ");
        stb.append(" ORDER BY ");
        stb.append("channel_main").append(".")
                .append("position_id").append(" ASC");

        return new CursorLoader(context, AbstractBytelProvider.RAW_QUERY_URI, null, stb.toString(),
                new String[] {
                        ts, ts
                }, null);
    }

    public final static CursorLoader getCurrentProgramsForSearchedChannels(final Context context,
            final String searchConstraint, final long currentTime, final boolean bOnlyOTT) {

        if (Config.INFO_LOGS_ENABLED) {
            Log.i(LOG_TAG, "Constraint : " + searchConstraint);
        }

        StringBuilder stb = new StringBuilder();
        final String ts = String.valueOf(currentTime);
        // A null or empty constraint drops the name filter, so programs airing on every channel
        // are returned.
        final boolean hasConstraint = searchConstraint != null && searchConstraint.length() > 0;

        stb.append("SELECT DISTINCT program.*,channel_main.logoUrl");

        stb.append(",(SELECT program.title");

        stb.append(" FROM program WHERE startTime > ").append(ts).append(AND_STRING)
                .append("program.channelKey=channel_main._id")
                .append(" ORDER BY program.startTime ASC")
                .append(" LIMIT 1")
                .append(") AS ")
                .append("nextProgram");

        stb.append(" FROM program");
        stb.append(" INNER JOIN ");
        stb.append("channel");
        stb.append(" AS channel_main");
        stb.append(" ON ");
        stb.append("program.channelKey");
        stb.append("=channel_main._id");

        // filtres
        stb.append(" WHERE ");

        if (hasConstraint) {
            // The text is bound with % on both sides. "abc" becomes "%abc%", and any % or _ typed
            // by the user also acts as a LIKE wildcard.
            stb.append("name").append(" LIKE ?").append(AND_STRING);
        }

        if(bOnlyOTT) {
            stb.append("streamingUrl").append(" <> ''").append(AND_STRING);
        }

        stb.append("startTime")
                .append(" < ?").append(AND_STRING)
                .append("endTime").append(" > ? ");

        stb.append(" ORDER BY ");
        stb.append("channel_main").append(".")
                .append("position_id").append(" ASC");

        // The search text is bound as an argument, in front of the time bounds
        final String[] selectionArgs;
        if (hasConstraint) {
            selectionArgs = new String[] {
                    "%" + searchConstraint + "%", ts, ts
            };
        } else {
            selectionArgs = new String[] {
                    ts, ts
            };
        }
        return new CursorLoader(context, AbstractBytelProvider.RAW_QUERY_URI, null, stb.toString(),
                selectionArgs, null);
    }

    /**
     * Gets the current program of the given channels and the following ones
     * from GBDD server and store them in data base.
     * 
     * @param listener : listener for notifications
     * @param channels : channels to get programs for
     * @param nbPrograms : number of programs to load per channel
     * @param serverTime : current server time in milliseconds
     */
    public void retrieveCurrentProgramForChannel(
            final EPGRetrieveCurrentProgramForChannelListener listener, final List<TvChannel> channels,
            final int nbPrograms, final long serverTime) {
        // Adapts this single-channel listener to the per-channel variant. Each result is matched
        // back to its TvChannel by epg id and forwarded. The inner callback already runs on the
        // main thread and is posted again, so the listener runs one handler turn later.
        retrieveCurrentProgramForChannels(new EPGRetrieveCurrentProgramsForChannelsListener() {

                    @Override
                    public void onEPGError(int nErrorCode, String sMessage, int channelEpgId) {
                        sendErrorToListener(listener, nErrorCode, sMessage, channelEpgId);
                    }

                    @Override
                    public void onEPGRetrieveCurrentProgramsForChannels(
                            ArrayList<TvProgram> tvProgramChannel, int channelEpgId) {
                        // Every entry of the list with that epg id is notified, so a channel
                        // listed twice receives the result twice.
                        for (TvChannel tvChannel : channels) {
                            if (tvChannel.mEpgId == channelEpgId) {
                                sendNotificationToCurrentProgramListener(listener, tvProgramChannel,
                                        tvChannel);
                            }
                        }
                    }
                }, channels, nbPrograms, serverTime);
    }

    /**
     * Gets the current program of each given channel and the following ones
     * from GBDD server and store them in data base.
     * 
     * @param listener : listener for notifications
     * @param tvChannels : channels to get programs for
     * @param nbPrograms : number of programs to load per channel
     * @param serverTime : current server time in milliseconds
     */
    public void retrieveCurrentProgramForChannels(
            final EPGRetrieveCurrentProgramsForChannelsListener listener, final List<TvChannel> tvChannels,
            final int nbPrograms, final long serverTime) {

        TimeSlice oTimeSlice = null;

        // One slice, derived from serverTime by TimeSlice, is fetched for every channel.
        oTimeSlice = TimeSlice.createTimeSliceFromTimeStamp(serverTime);

        // Each channel gets its own fetch and its own callbacks. A server error is reported only
        // for the channel whose request failed, while the others still complete.
        for (int i = 0; i < tvChannels.size(); i++) {
            final TvChannel tvChannel = tvChannels.get(i);
            final ArrayList<TvChannel> channelList = new ArrayList<TvChannel>(1);
            channelList.add(tvChannel);

            retrieveProgramsForChannelsBySlice(channelList, oTimeSlice, serverTime,
                    new OnSliceRetrievedListener() {

                        @Override
                        public void onSliceRetrieved() {
                            // Everything went well so the programs have been
                            // updated or they already
                            // are in data base. Reads content in data base.
                            Runnable loadCurrentDbProgRun = new Runnable() {
                                public void run() {
                                    ArrayList<TvProgram> tvPrograms = loadDBCurrentProgramsForChannel(
                                            serverTime, tvChannel.mChannelDatabaseId,
                                            nbPrograms);

                                    sendNotificationToCurrentProgramsForChannelsListener(
                                            listener, tvPrograms, tvChannel.mEpgId);
                                }
                            };
                            // The database read is handed to the executor. onSliceRetrieved can
                            // run on the calling thread when the slice is already cached, or after
                            // the response has been stored.
                            mExecutor.execute(loadCurrentDbProgRun);
                        }

                        @Override
                        public void onSliceError(int errCode, String errMsg) {
                            // Notifies listener that an error occurred while
                            // accessing webservice
                            // The error is reported for this channel only.
                            sendErrorToListener(listener, errCode, errMsg,
                                    tvChannel.mEpgId);
                        }
                    });
        }
    }

    /**
     * Returns the program airing at currentTime, then follows the chain of programs that each
     * start when the previous one ends, up to nbPrograms entries. With no current program the list
     * is empty, and a value of 1 or less returns only the current program.
     */
    private ArrayList<TvProgram> loadDBCurrentProgramsForChannel(
            long currentTime, long channelDbId, int nbPrograms) {

        ArrayList<TvProgram> tvPrograms = new ArrayList<TvProgram>();

        StringBuilder stb = new StringBuilder();
        Cursor cursor = null;

        // Both bounds are inclusive here, unlike the loader queries. A program ending exactly at
        // currentTime still counts as current.
        stb.append("channelKey").append(EQUALS_STRING).append(channelDbId)
                .append(AND_STRING)
                .append("startTime").append(LEQ_STRING).append(currentTime)
                .append(AND_STRING).append("endTime")
                .append(GEQ_STRING).append(currentTime).toString();

        cursor = mContext.getContentResolver().query(RpvrProgram.CONTENT_URI,
                RpvrProgram.CONTENT_PROJECTION, stb.toString(), null, null);

        if (cursor.getCount() > 0) {
            // The query has no sort order, so if two rows overlap currentTime the provider's first
            // row is used.
            cursor.moveToFirst();
            TvProgram tvProgram = new TvProgram(RpvrProgram.getContent(cursor, RpvrProgram.class));
            tvPrograms.add(tvProgram);

            cursor.close();

            // Each following program starts when the previous one ends
            for (int i = 1; i < nbPrograms; i++) {
                // With nbPrograms 3 and a current program from 20:00 to 21:00, the next query
                // looks for startTime equal to 21:00, and the third looks for that program's end
                // time.
                long currentStartTime = tvProgram.mEndTime;

                stb.setLength(0);
                stb.append("channelKey").append(EQUALS_STRING).append(channelDbId)
                        .append(AND_STRING)
                        .append("startTime").append(EQUALS_STRING)
                        .append(currentStartTime);

                cursor = mContext.getContentResolver().query(RpvrProgram.CONTENT_URI,
                        RpvrProgram.CONTENT_PROJECTION, stb.toString(), null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    tvProgram = new TvProgram(RpvrProgram.getContent(cursor, RpvrProgram.class));
                    tvPrograms.add(tvProgram);

                    cursor.close();
                } else {
                    // The chain stops at the first gap, because a later program that does not
                    // start exactly at the previous end is never found.
                    cursor.close();
                    break;
                }
            }
        } else {
            cursor.close();
        }

        return tvPrograms;
    }

    /**
     * Gets the evening programs of the given channels for the given date from
     * GBDD server and store them in data base.
     * 
     * @param listener : listener for notifications
     * @param tvChannels : channels to get programs for
     * @param date : day to get the evening programs for
     * @param serverTime : current server time in milliseconds
     */
    public void retrieveEveningProgramsForChannelsAndDate(
            final EPGRetrieveEveningProgramsForChannelsAndDateListener listener,
            final List<TvChannel> tvChannels, final long date, final long serverTime) {

        // The evening slice is derived from the requested date by TimeSlice, not from the server
        // time.
        TimeSlice oTimeSlice = TimeSlice.createEveningTimeSliceFromTimeStamp(date);

        // Each channel is fetched alone. Passing 1 as the remaining count makes the recursive call
        // fetch the evening slice and then its next slice, one after the other.
        for (int i = 0; i < tvChannels.size(); i++) {
            final TvChannel tvChannel = tvChannels.get(i);
            final ArrayList<TvChannel> channelList = new ArrayList<TvChannel>(1);
            channelList.add(tvChannel);

            // Call recursive method to ensure we load the evening slice and the next one
            retrieveProgramsForChannelsByEveningSlice(channelList, serverTime, oTimeSlice, 1,
                    new OnSliceRetrievedListener() {

                        @Override
                        public void onSliceRetrieved() {
                            Runnable updateRunnable = new Runnable() {
                                public void run() {
                                    ArrayList<TvProgram> tvProgramsChannels = loadDbEveningProgramsForChannels(
                                            date, tvChannel);
                                    // isLast is always true here, since each channel's evening
                                    // list is complete once its two slices are stored.
                                    sendNotificationToEveningProgramsListener(listener,
                                            tvProgramsChannels, true, tvChannel);
                                }
                            };
                            mExecutor.execute(updateRunnable);
                        }

                        @Override
                        public void onSliceError(int errCode, String errMsg) {
                            sendErrorToListener(listener, errCode, errMsg,
                                    tvChannel.mEpgId);
                        }
                    });
        }
    }

    /**
     * For prime-time levels 1 to 3, picks one program per level for the channel, either a program
     * tagged with that level or a long untagged program starting late enough. The result has at
     * most three entries.
     */
    private ArrayList<TvProgram> loadDbEveningProgramsForChannels(long selectedDate,
            TvChannel channels) {
        ArrayList<TvProgram> tmpProgramsList = new ArrayList<TvProgram>();
        Cursor c = null;

        // Offsets from the start of the selected day
        final long noon = 43200000;
        // The offsets are in milliseconds: 73800000 is 20.5 hours (20:30), 81000000 is 22.5 hours
        // (22:30), 84600000 is 23.5 hours (23:30) and 43200000 is 12 hours (noon).
        final long eightThirtyPM = 73800000;
        final long tenThirtyPM = 81000000;
        final long elevenThirtyPM = 84600000;

        // One day in milliseconds; the tagged branch searches from noon of selectedDate to noon
        // one day later.
        final long lDayinMS = 86400000;

        // For level 2, a row matches when it is tagged 2 and starts after selectedDate+noon and at
        // or before selectedDate+day+noon, or when it is untagged, starts at or after
        // selectedDate+22:30 and lasts more than 1200000 ms (20 minutes). The earliest start wins
        // through the LIMIT 1 added to the sort order.
        for (int primeTimeLevel = 1; primeTimeLevel <= 3; primeTimeLevel++) {

            // Either the program of the requested prime time level, or a program
            // without level lasting more than 20 minutes after the level's hour
            switch (primeTimeLevel) {
                // Level 3 is the only case using 23:30; the cases differ only in that bound, and
                // every other level, including 1, falls to default with 20:30.
                case 3:
                    c = mContext.getContentResolver().query(
                            RpvrProgram.CONTENT_URI,
                            RpvrProgram.CONTENT_PROJECTION,
                            "channelKey"
                                    + EQUALS_STRING + "? AND ("
                                    + "(startTime> ? AND startTime<= ? AND "
                                    + "primeTimeLevel" + EQUALS_STRING + "? ) OR "
                                    + "(primeTimeLevel=0 AND startTime>= ? AND durationTime > 1200000))",

                            new String[] {
                                    String.valueOf(channels.mChannelDatabaseId),
                                    String.valueOf(noon + selectedDate),
                                    String.valueOf(lDayinMS + selectedDate + noon),
                                    String.valueOf(primeTimeLevel),
                                    String.valueOf(elevenThirtyPM + selectedDate)
                            },
                            "startTime ASC"
                            + " LIMIT 1");
                    break;
                case 2:
                    c = mContext.getContentResolver().query(
                            RpvrProgram.CONTENT_URI,
                            RpvrProgram.CONTENT_PROJECTION,
                            "channelKey"
                                    + EQUALS_STRING + "? AND ("
                                    + "(startTime> ? AND startTime<= ? AND "
                                    + "primeTimeLevel" + EQUALS_STRING + "? ) OR "
                                    + "(primeTimeLevel=0 AND startTime>= ? AND durationTime > 1200000))",
                            new String[] {
                                    String.valueOf(channels.mChannelDatabaseId),
                                    String.valueOf(noon + selectedDate),
                                    String.valueOf(lDayinMS + selectedDate + noon),
                                    String.valueOf(primeTimeLevel),
                                    String.valueOf(tenThirtyPM + selectedDate)
                            },
                            "startTime ASC"
                            + " LIMIT 1");
                    break;
                default:
                    c = mContext.getContentResolver().query(
                            RpvrProgram.CONTENT_URI,
                            RpvrProgram.CONTENT_PROJECTION,
                            "channelKey"
                                    + EQUALS_STRING + "? AND ("
                                    + "(startTime> ? AND startTime<= ? AND "
                                    + "primeTimeLevel" + EQUALS_STRING + "? ) OR "
                                    + "(primeTimeLevel=0 AND startTime>= ? AND durationTime > 1200000))",
                            new String[] {
                                    String.valueOf(channels.mChannelDatabaseId),
                                    String.valueOf(noon + selectedDate),
                                    String.valueOf(lDayinMS + selectedDate + noon),
                                    String.valueOf(primeTimeLevel),
                                    String.valueOf(eightThirtyPM + selectedDate)
                            },
                            "startTime ASC"
                            + " LIMIT 1");
                    break;
            }

            // The program is tagged with the loop's level even when it matched through the
            // untagged branch, and the same row can be returned for more than one level.
            if (c.moveToFirst()) {
                TvProgram tvProgram = new TvProgram(RpvrProgram.getContent(c,
                        RpvrProgram.class));
                tvProgram.mPrimeTimeLevel = primeTimeLevel;
                tmpProgramsList.add(tvProgram);
            }
            c.close();
        }
        return tmpProgramsList;
    }

    private void sendNotificationToEveningProgramsListener(
            final EPGRetrieveEveningProgramsForChannelsAndDateListener listener,
            final ArrayList<TvProgram> tvProgramList, final boolean isLast,
            final TvChannel channel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEPGRetrieveEveningProgramsForChannelsAndDate(
                            tvProgramList, isLast, channel.mEpgId);
                }
            }
        };
        // The listener is checked for null when the runnable runs on the main thread, not when it
        // is posted.
        mUiHandler.post(runnable);
    }

    private void sendNotificationToCurrentProgramListener(
            final EPGRetrieveCurrentProgramForChannelListener listener,
            final ArrayList<TvProgram> tvPrograms, final TvChannel channel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEPGRetrieveCurrentProgramForChannel(
                            tvPrograms, channel.mEpgId);
                }
            }
        };
        // Posted to the main thread like the other notifications; the epg id is read from the
        // channel when the runnable runs.
        mUiHandler.post(runnable);
    }

    private void sendNotificationToCurrentProgramsForChannelsListener(
            final EPGRetrieveCurrentProgramsForChannelsListener listener,
            final ArrayList<TvProgram> tvProgramsChannels, final int channelEpgId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEPGRetrieveCurrentProgramsForChannels(
                            tvProgramsChannels, channelEpgId);
                }
            }
        };
        // Posts the list and epg id to the main thread, and does nothing there if listener is
        // null.
        mUiHandler.post(runnable);
    }

    /**
     * Gets the programs of the given channels for the day of the given
     * timestamp from GBDD server and store them in data base.
     * 
     * @param listener : Handle success/failure of the request
     * @param channels : the channels to get the programs for
     * @param localTimestamp : a timestamp in the day to load
     * @param serverTime : current server time in milliseconds
     */
    public void retrieveProgramsForChannels(
            final EPGRetrieveProgramsForChannelsListener listener,
            final List<TvChannel> channels, long localTimestamp,final long serverTime) {

        // The day value comes from DateUtilsGBDD for localTimestamp. Adding 0L keeps the window
        // starting exactly at that value.
        final long dayTimestampLocalHour = DateUtilsGBDD.getDayTimestampFromTimestamp(localTimestamp, 0);
        final long beginTimestamp = dayTimestampLocalHour + 0L;
        // The slice fetching starts from the slice containing the day start.
        final TimeSlice oTimeSlice = TimeSlice.createTimeSliceFromTimeStamp(beginTimestamp);
        // On charge le créneau de départ et les 5 suivants.
        // On notifie le listener si l'on a récupéré une erreur ou si TOUTES
        // les requêtes ont terminé.
        retrieveProgramsForChannelsForSlices(channels, serverTime, oTimeSlice, 5,
                new OnSliceRetrievedListener() {

                    @Override
                    public void onSliceRetrieved() {
                        Runnable loadRunnable = new Runnable() {
                            public void run() {
                                // 24 hours
                                final long endTime = beginTimestamp + 86400000;
                                // Programs overlapping the 24 hours from beginTimestamp are kept.
                                // They must start before the end and end at or after the start, so
                                // a show running from 23:30 the day before to 00:30 is included.
                                for (TvChannel tvChannel : channels) {
                                    Cursor c = mContext.getContentResolver().query(
                                            RpvrProgram.CONTENT_URI,
                                            RpvrProgram.CONTENT_PROJECTION,
                                            "channelKey" + "= ?"
                                                    + " AND " + "startTime"
                                                    + " < ?" + " AND "
                                                    + "endTime" + " >= ? ",
                                            new String[] {
                                                    String.valueOf(tvChannel.mChannelDatabaseId),
                                                    String.valueOf(endTime),
                                                    String.valueOf(beginTimestamp)
                                            },
                                            "startTime ASC");

                                    ArrayList<TvProgram> tmpProgramsList;
                                    // A channel with no rows still gets an empty list, so every
                                    // requested channel receives exactly one success callback.
                                    if (c.moveToFirst()) {
                                        tmpProgramsList = new ArrayList<TvProgram>(c.getCount());
                                        do {
                                            TvProgram tvProgram = new TvProgram(RpvrProgram
                                                    .getContent(c, RpvrProgram.class));
                                            tmpProgramsList.add(tvProgram);
                                            c.moveToNext();
                                        } while (!c.isAfterLast());
                                    } else {
                                        tmpProgramsList = new ArrayList<TvProgram>();
                                    }
                                    c.close();
                                    sendNotificationToListener(listener, tmpProgramsList, tvChannel);
                                }
                            }
                        };
                        // All channels are read in one runnable on the executor and notified one
                        // by one in list order.
                        mExecutor.execute(loadRunnable);
                    }

                    @Override
                    public void onSliceError(int errCode, String errMsg) {
                        // Each failing slice calls this method, so a channel can receive one error
                        // per failed slice.
                        for (TvChannel tvChannel : channels) {
                            sendErrorToListener(listener, errCode, errMsg, tvChannel.mEpgId);
                        }
                    }
                });
    }

    /**
     * Internal two-outcome callback used to chain slice fetches and report to the caller.
     */
    private interface OnSliceRetrievedListener {
        void onSliceRetrieved();

        void onSliceError(int errCode, String errMsg);
    }

    /**
     * Fetches slices one after the other. A count of 1 fetches the given slice, then its next
     * slice with count 0, then calls firstlistener; in general the count plus one slices are
     * fetched. The first error ends the chain.
     */
    private void retrieveProgramsForChannelsByEveningSlice(final List<TvChannel> channels,
            final long serverTime,
            final TimeSlice timeSlice, final int remainingSlicesToGet,
            final OnSliceRetrievedListener firstlistener) {
        retrieveProgramsForChannelsBySlice(channels, timeSlice, serverTime,
                new OnSliceRetrievedListener() {

                    @Override
                    public void onSliceRetrieved() {
                        // The next request starts only after the current slice is stored, so the
                        // slices are never fetched in parallel.
                        if (remainingSlicesToGet > 0) {
                            // Appelle récursif si le nombre de slots restant
                            // positif.
                            retrieveProgramsForChannelsByEveningSlice(channels, serverTime,
                                    timeSlice.getNextTimeSlice(),
                                    remainingSlicesToGet - 1, firstlistener);
                        } else {
                            // Invocation du listener indiquant que TOUS les
                            // slots ont été correctement récupérés
                            firstlistener.onSliceRetrieved();
                        }
                    }

                    @Override
                    public void onSliceError(int errCode, String errMsg) {
                        // On n'appelle plus le listener la 1er requête
                        // renvoyant une erreur.
                        firstlistener.onSliceError(errCode, errMsg);
                    }
                });
    }

    /**
     * Fetches the given slice and the following remainingSlicesToGet slices in parallel, and calls
     * firstlistener's success once, after the last of them has succeeded.
     */
    private void retrieveProgramsForChannelsForSlices(final List<TvChannel> channels,
            final long serverTime,
            TimeSlice timeSlice, final int remainingSlicesToGet,
            final OnSliceRetrievedListener firstlistener) {
        // Tableau contenant tous les créneaux.
        final List<TimeSlice> timeSlicesList = new ArrayList<TimeSlice>();
        // On ajoute dans la liste les créneaux souhaités.
        for (int i = 0; i <= remainingSlicesToGet; i++) {
            // Each slice is derived from the previous one by reassigning the parameter. With a
            // count of 5, the list holds the start slice and five successors, six in all.
            if (i == 0) {
                // Le premier créneaux est basé sur le créneaux passé en param
                timeSlicesList.add(timeSlice);
            } else {
                // Les suivants sur son suivant.
                timeSlicesList.add(timeSlice = timeSlice.getNextTimeSlice());
            }
        }
        // On souhaite récupérer les créneaux de façon simultanée afin de
        // limiter le temps d'attente de l'utilisateur.
        final AtomicInteger finishedSlices = new AtomicInteger();
        // All requests are started before any result is needed, and finishedSlices counts their
        // successes across whatever threads report them.
        for (int i = 0; i <= remainingSlicesToGet; i++) {
            final TimeSlice currentSlice = timeSlicesList.get(i);
            retrieveProgramsForChannelsBySlice(channels, currentSlice, serverTime,
                    new OnSliceRetrievedListener() {

                        @Override
                        public void onSliceRetrieved() {
                            // Every slice callback counts one finished slice, and the check
                            // passes once all the slices of the list have finished. The slices
                            // of one call are sent in parallel, so they can finish in any order.
                            if (finishedSlices.incrementAndGet() == remainingSlicesToGet + 1) {
                                // Invocation du listener indiquant que TOUS les
                                // slots ont été correctement récupérés
                                firstlistener.onSliceRetrieved();
                            }
                        }

                        // A failed slice never increments the counter, so after any error the
                        // success callback is never called. Each failure is passed on separately.
                        @Override
                        public void onSliceError(int errCode, String errMsg) {
                            // On transmet l'erreur au listener.
                            firstlistener.onSliceError(errCode, errMsg);
                        }
                    });
        }
    }

    /**
     * Vérifie que la totalité des requêtes liées aux slices ont été exécuté
     * Cela évite d'appeler le listener pour chaque slice notifiant que toutes
     * les requêtes liées aux slices sont terminées.
     * 
     * @param timeSliceList : le tableau contenant la liste des slices à traiter
     * @param channels : la liste des chaînes à traiter
     * @return true si toutes les requêtes ont été exécutées
     */
    private boolean areAllSlicesRequestsFinished(final List<TimeSlice> timeSliceList,
            final List<TvChannel> channels) {
        // Uses the shared NFVolley queue to ask whether a request tagged with a slice's key is
        // still running.
        final NFRequestQueue requestQueue = NFVolley.getRequestQueue();
        for (TimeSlice slice : timeSliceList) {
            // Nous construisons la clé de la requête de chaque slice pour
            // vérifier si elle est toujours dans la liste des requêtes en
            // cours.
            mStringBuilder.setLength(0);
            // The key is begin-end followed by each epg id. A slice from 1000 to 2000 for channels
            // 5 and 7 gives "1000-2000-5-7", which must match the tag of that slice's request
            // exactly.
            mStringBuilder.append(slice.getBeginTimeStamp()).append("-").append(slice.getEndTimeStamp());
            for (TvChannel tvChannel : channels) {
                mStringBuilder.append("-");
                mStringBuilder.append(tvChannel.mEpgId);
            }

            if (requestQueue.getCurrentRequests(mStringBuilder.toString()).size() > 0) {
                // Si au moins une requête est encore en cours pour la Slice
                // x, on sort de la méthode car on ne veut pas traiter les
                // appels au listener.
                return false;
            }
        }
        // Aucune requête n'est encore en cours
        return true;
    }

    /**
     * Fetches one slice for the channels. It removes the channels the cache table already lists
     * for that day and slice, requests the rest from GRES, stores the reply and marks those
     * channels as cached. Success is reported after storing, or at once when nothing is missing.
     */
    private void retrieveProgramsForChannelsBySlice(List<TvChannel> tvChannels, final TimeSlice oTimeSlice,
            final long serverTime, final OnSliceRetrievedListener listener) {
        // List of ids for the channels to request
        final ArrayList<String> missingChannelEpgId = new ArrayList<String>();
        StringBuilder request = new StringBuilder();

        // A null or empty channel list leaves nothing to request and ends in an immediate success.
        if (tvChannels != null && !tvChannels.isEmpty()) {
            for (TvChannel tvChannel : tvChannels) {
                String id = String.valueOf(tvChannel.mEpgId);
                missingChannelEpgId.add(id);
            }
            // The values are written into the selection. Channels 5 and 7 give epg_id in (5, 7)
            // AND date=<day> AND slice=<slice>.
            request.append("epg_id")
                    .append(" in (")
                    .append(TextUtils.join(", ", missingChannelEpgId))
                    .append(")")
                    .append(" AND ")
                    .append("date")
                    .append(EQUALS_STRING)
                    .append(oTimeSlice.getDayTimeStamp())
                    .append(AND_STRING)
                    .append("slice")
                    .append(EQUALS_STRING)
                    .append(oTimeSlice.getSlice());

            // Channels already cached for this day/slice are not requested
            Cursor cursor = mContext.getContentResolver().query(
                    RpvrCacheProgramsLoaded.CONTENT_URI,
                    new String[] {
                        "epg_id"
                    },
                    request.toString(),
                    null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    // The cached id is removed by string equality; remove drops the first matching
                    // entry only.
                    missingChannelEpgId.remove(String.valueOf(cursor.getInt(0)));
                    cursor.moveToNext();
                } while (!cursor.isAfterLast());
            }
            cursor.close();
        }

        // When every channel is already cached, the else branch calls success at once on the
        // calling thread, without any request.
        if (!missingChannelEpgId.isEmpty()) {
            Log.d(LOG_TAG, "retrieveProgramsForChannelsBySlice :" + oTimeSlice.getSlice()
                    + " start time = " + oTimeSlice.getBeginTimeStamp() + ", end time "
                    + oTimeSlice.getEndTimeStamp() + " for " + missingChannelEpgId.toString());

            final String[] idsArray = new String[missingChannelEpgId.size()];
            missingChannelEpgId.toArray(idsArray);
            Log.d(LOG_TAG, "get programs from " + oTimeSlice.getBeginTimeStamp() + " to "
                    + oTimeSlice.getEndTimeStamp());
            // Only the channels missing from the cache are sent to the server for this slice's
            // time range.
            mGres.getEPGPrograms(
                    oTimeSlice.getSlice(),
                    oTimeSlice.getBeginTimeStamp(),
                    oTimeSlice.getEndTimeStamp(),
                    idsArray,
                    new GRESListener() {
                        @Override
                        public void onServerError(int errCode, String errMsg) {
                            // The error is forwarded directly on whatever thread GRES delivers it.
                            listener.onSliceError(errCode, errMsg);
                        }

                        @Override
                        public void onServerOk(final String data, final Header[] headers) {
                            // Parsing and database writes run as an AsyncTask on mExecutor instead
                            // of the GRES callback thread. The listener is called from
                            // onPostExecute only after the rows are written.
                            new AsyncTask<Void, Void, Void>()
                            {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    // serverTime is non-zero here, so each stored response also
                                    // runs the cache cleanup inside manageWsData.
                                    LinkedHashMap<Integer, ArrayList<TvProgram>> tvProgramsChannelsHashMap = manageWsData(
                                            data,
                                            serverTime,
                                            mContext,
                                            false,
                                            missingChannelEpgId);

                                    // Updating cache with loaded channels for
                                    // this day/slice
                                    // Create content values
                                    Integer[] epgIds = new Integer[tvProgramsChannelsHashMap
                                            .size()];
                                    // Cache rows are created for the channels present in the
                                    // response, not for the requested list. A requested channel
                                    // absent from the reply gets no row and is requested again
                                    // next time.
                                    tvProgramsChannelsHashMap.keySet().toArray(epgIds);
                                    int size = epgIds.length;
                                    ContentValues[] contentValues = new ContentValues[size];
                                    RpvrCacheProgramsLoaded programsLoaded;
                                    for (int pos = 0; pos < size; pos++) {
                                        programsLoaded = new RpvrCacheProgramsLoaded();
                                        programsLoaded.epgId = epgIds[pos];
                                        programsLoaded.date = oTimeSlice.getDayTimeStamp();
                                        programsLoaded.slice = oTimeSlice.getSlice();
                                        contentValues[pos] = programsLoaded
                                                .toContentValues(mContext);
                                        if (Config.WARNING_LOGS_ENABLED) {
                                            Log.w(LOG_TAG,
                                                    "[Cache] [W] channel " + programsLoaded.epgId
                                                            + " for " + oTimeSlice + " => IN CACHE");
                                        }
                                    }
                                    // Inserting values in cache
                                    mContext.getContentResolver().bulkInsert(
                                            RpvrCacheProgramsLoaded.CONTENT_URI, contentValues);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    super.onPostExecute(result);
                                    // Success is reported only after both the programs and the
                                    // cache rows are written.
                                    listener.onSliceRetrieved();
                                }
                            }.executeOnExecutor(mExecutor);
                        }
                    });
        } else {
            listener.onSliceRetrieved();
        }
    }

    /**
     * Reads a channel's programs for the 24 hours from startTime. The selection comes from
     * RpvrProgram's helper, called with endTime before startTime, and rows are sorted by channel,
     * then start.
     */
    private ArrayList<TvProgram> loadDbProgramsForChannels(long channelDbId, long startTime) {
        long endTime = startTime + 86400000;

        ArrayList<TvProgram> tmpProgramsList;

        Cursor c = mContext.getContentResolver().query(
                RpvrProgram.CONTENT_URI,
                RpvrProgram.CONTENT_PROJECTION,
                RpvrProgram.getProgramsForTimeLapseAndChannelsSelection(channelDbId,
                        endTime, startTime),
                null,
                "channelKey ASC, startTime ASC");

        // No rows gives an empty list rather than null.
        if (c.moveToFirst()) {
            tmpProgramsList = new ArrayList<TvProgram>();
            do {
                TvProgram tvProgram = new TvProgram(RpvrProgram
                        .getContent(c, RpvrProgram.class));
                tmpProgramsList.add(tvProgram);
                c.moveToNext();
            } while (!c.isAfterLast());
        } else {
            tmpProgramsList = new ArrayList<TvProgram>();
        }
        c.close();
        return tmpProgramsList;
    }

    private void sendNotificationToListener(
            final EPGRetrieveProgramsForChannelsListener listener,
            final ArrayList<TvProgram> tvProgramList, final TvChannel tvChannel) {
        // Send news to the listener
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEPGRetrieveProgramsForChannels(tvProgramList,
                            tvChannel.mEpgId);
                }
            }
        };
        // As with the other notifications, the listener runs on the main thread and is skipped if
        // null.
        mUiHandler.post(runnable);
    }
}
