/*
 * Loads TV program details, first from an in-memory cache and the program content provider,
 * otherwise from the GRES server, and manages the notification flag stored on program rows.
 * retrieveProgramDetails runs the local lookup on an AsyncTask and reports a local hit in
 * onPostExecute, or a server result through the GRES callbacks. loadProgramFromDB fills the shared
 * cache and follows each row's next-schedule id, so a loaded program carries a linked chain of
 * later airings that setNotificationForProgram flattens into a list.
 */
package fr.allano.milka.gbdd.action;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.config.Config;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramDetailsListener;
import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.milka.gres.GRES;
import fr.allano.milka.gres.listener.GRESListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.http.Header;

public class ProgramInfoManager extends CommonManager {

    private static final String LOG_TAG = ProgramInfoManager.class.getSimpleName();

    /**
     * Keyed by program id string; loadProgramFromDB adds or replaces entries, and reads them only
     * when checkInLocalCache is true.
     */
    private LinkedHashMap<String, TvProgram> mProgramsHashMapCache;

    public ProgramInfoManager(Context context, GRES gres) {
        super(context, gres);
        mProgramsHashMapCache = new LinkedHashMap<String, TvProgram>();
    }

    /**
     * The listener hears once per call: a local hit in onPostExecute, otherwise the server's
     * program or error from the GRES callbacks.
     */
    public void retrieveProgramDetails(final EPGRetrieveProgramDetailsListener listener,
            final String programId, final long programDbId, final boolean fullDescription) {
        AsyncTask<Void, Void, TvProgram> oAsyncTask = new AsyncTask<Void, Void, TvProgram>() {

            @Override
            protected TvProgram doInBackground(Void... params) {
                TvProgram tvProgram = loadProgramFromDB(programId, programDbId, true);
                // The server is asked when nothing is found locally, when the local program lacks
                // its full description, or when fullDescription is false; only a full-description
                // request with a full local copy skips it.
                if (tvProgram == null || !tvProgram.mHasFullDescription || !fullDescription) {
                    if (Config.DEBUG_LOGS_ENABLED)
                        Log.d(LOG_TAG, "loadProgramDescription: launch request");
                    mGres.getEPGProgramFromID(programId, new GRESListener() {

                        @Override
                        public void onServerOk(String data, Header[] headers) {
                            LinkedHashMap<Integer, ArrayList<TvProgram>> tvProgramsHashMap =
                                    TvGuideManager.manageWsData(data, 0, mContext, true, null);
                            try {
                                // Only the first channel's first program is reported; an empty map
                                // makes toArray()[0] throw and ends in code 101, an empty program
                                // list gives code 100.
                                int channelEpgId =
                                        (Integer) tvProgramsHashMap.keySet().toArray()[0];
                                ArrayList<TvProgram> tvPrograms =
                                        tvProgramsHashMap.get(channelEpgId);
                                if (tvPrograms != null && tvPrograms.size() > 0) {
                                    sendNotificationToListener(listener, tvPrograms.get(0));
                                } else {
                                    sendErrorToListener(listener, 100, "unknonwn error");
                                }
                            } catch (Exception e) {
                                if (Config.ERROR_LOGS_ENABLED)
                                    Log.e(LOG_TAG, "retrieveProgramDetails", e);
                                sendErrorToListener(listener, 101, "unknonwn error");
                            }
                        }

                        @Override
                        public void onServerError(int errCode, String errMsg) {
                            sendErrorToListener(listener, errCode, errMsg);
                        }
                    });
                    // Returning null keeps onPostExecute silent, so the listener does not get both
                    // the local copy and the server answer.
                    tvProgram = null;
                }
                return tvProgram;
            }

            @Override
            protected void onPostExecute(TvProgram result) {
                if (result != null) {
                    sendNotificationToListener(listener, result);
                }
            }

        };
        oAsyncTask.execute();
    }

    /**
     * Queries by programId when programDbId is zero or negative, else by row id, and accepts only
     * rows with hasFullDescription = 1. A nonzero next-schedule id recurses with that id and -1,
     * so a chain A -> B -> C returns A whose mNextSchedule is B, whose mNextSchedule is C.
     */
    private TvProgram loadProgramFromDB(String programId, long programDbId, boolean checkInLocalCache) {
        TvProgram tvProgram = null;
        if (checkInLocalCache) {
            tvProgram = mProgramsHashMapCache.get(programId);
            if (tvProgram != null) {
                return tvProgram;
            }
        }
        Cursor c;
        RpvrProgram mRpvrProgramInfo;
        if (programDbId <= 0) {
            c =
                    mContext.getContentResolver().query(RpvrProgram.CONTENT_URI,
                            RpvrProgram.CONTENT_PROJECTION, "hasFullDescription = 1 AND programId =?",
                            new String[] { programId }, null);
        } else {
            Uri uri = ContentUris.withAppendedId(RpvrProgram.CONTENT_URI, programDbId);
            c =
                    mContext.getContentResolver().query(uri, RpvrProgram.CONTENT_PROJECTION,
                            "hasFullDescription = 1",
                            null, null);
        }
        if (c.moveToFirst()) {
            mRpvrProgramInfo = RpvrProgram.getContent(c, RpvrProgram.class);
            tvProgram = new TvProgram(mRpvrProgramInfo);
            if (mRpvrProgramInfo.mNextScheduleProgramId != 0) {
                tvProgram.mNextSchedule =
                        loadProgramFromDB(String.valueOf(mRpvrProgramInfo.mNextScheduleProgramId),
                                -1,
                                checkInLocalCache);
            }
            // Stored after the recursion, so later airings are cached first; with
            // checkInLocalCache false the cache is still refreshed with the rows just read.
            mProgramsHashMapCache.put(tvProgram.mProgramId, tvProgram);
        }
        c.close();
        return tvProgram;
    }

    private void sendNotificationToListener(EPGRetrieveProgramDetailsListener listener,
            TvProgram program) {
        if (listener != null) {
            listener.onEPGRetrieveProgramDetails(program);
        }
    }

    /**
     * Programs are built straight from rows, so they carry no next-schedule chain; the list is
     * empty when no row is flagged or no cursor comes back.
     */
    public ArrayList<TvProgram> getAllProgramsWithNotification() {
        ArrayList<TvProgram> programsWithNotification = new ArrayList<TvProgram>();
        Cursor c = mContext.getContentResolver().query(RpvrProgram.CONTENT_URI,
                RpvrProgram.CONTENT_PROJECTION, "hasNotification = 1",
                null, "startTime ASC");
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    TvProgram tvProgram = new TvProgram(RpvrProgram.getContent(c, RpvrProgram.class));
                    programsWithNotification.add(tvProgram);
                } while (c.moveToNext());
            }
            c.close();
        }
        return programsWithNotification;
    }

    /**
     * The flag and alert time are written only when a row with this program id exists; otherwise
     * an empty list is returned.
     */
    public ArrayList<TvProgram> setNotificationForProgram(TvProgram tvProgram,
            boolean hasNotification, long notificationAlertTime) {
        RpvrProgram existingProgram =
                RpvrProgram.restoreProgramWithProgramId(mContext, tvProgram.mProgramId);
        if (existingProgram != null) {
            existingProgram.mHasNotification = hasNotification;
            existingProgram.mNotificationAlertTime = notificationAlertTime;
            existingProgram.update(mContext, null);
        }
     // Afficher les émissions suivantes
        ArrayList<TvProgram> oRes = new ArrayList<TvProgram>();
        if (existingProgram == null) {
            return oRes;
        }

        RpvrProgram oFirstSchedule = existingProgram;
        RpvrProgram tmp = existingProgram;

        // Steps back until restorePreviousProgramOfProgramId returns null; called for B in A -> B
        // -> C, oFirstSchedule ends on A.
        do {
            tmp = RpvrProgram.restorePreviousProgramOfProgramId(mContext, String.valueOf(tmp.mProgramId));
            if (tmp != null) {
                oFirstSchedule = tmp;
            }
        } while (tmp != null);

        // Zero selects the programId lookup and skipping the cache makes the chain reflect the row
        // just updated; the loop then gives [A, B, C].
        TvProgram oTvProgram = loadProgramFromDB(String.valueOf(oFirstSchedule.mProgramId), 0, false);
        while (oTvProgram != null) {
            // Next Schedule
            oRes.add(oTvProgram);

            oTvProgram = oTvProgram.mNextSchedule;
        }

        return oRes;
    }
}
