/*
 * Loads the user's channel and theme lists (the service plan), caches them in memory and hands
 * them to listeners. The data is read from the content provider, and when that gives no channel it
 * is fetched through mGres after a server-time request, written back to the provider, then read
 * again. Callers queue listeners: the first one starts a load, and every queued listener is
 * notified once before the queue is cleared. A second cache filters the channels by network type
 * for live streaming. Preferences supply the customer network, the plan version and the server
 * time delta used by getServerTime.
 */
package fr.allano.milka.gbdd.action;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.ServicePlan;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.config.Config;
import fr.allano.milka.gbdd.factory.ServicePlanFactory;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.interfaces.ServerTimeReadyListener;
import fr.allano.milka.gbdd.interfaces.ServicePlanLoaderListener;
import fr.allano.milka.gbdd.provider.content.RpvrCacheProgramsLoaded;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.milka.gbdd.provider.content.RpvrTheme;
import fr.allano.milka.gbdd.tools.DateUtilsGBDD;
import fr.allano.milka.gres.GRES;
import fr.allano.milka.gres.listener.GRESListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.xml.sax.SAXException;

public class ChannelManager extends CommonManager {

    /**
     * Preference key for the plan version last stored in the database; retrievePds compares it
     * with "configLiveNumeroPdsDefault" and wipes the tables on a mismatch, and a successful
     * web-service load writes it.
     */
    private static final String CTX_MANAGER_GBDD_PDS_CURRENT_VERSION = "ctx_manager_gbdd_pds_current_version";
    private static final String SQL_AND = " AND ";
    private final static String LOG_TAG = ChannelManager.class.getSimpleName();

    /**
     * Selects which streaming flag filters live channels in retrievePds(listener, type); Mobile
     * and any unmatched value fall through to the 3G flag.
     */
    public static enum NetworkType {
        Wifi,
        WifiBbox,
        Mobile,
        MobileWith4GOffer,
    }

    /**
     * List des chaines dejà chargées.
     */
    private final ArrayList<TvChannel> mTvChannels;
    /**
     * Subset of mTvChannels filtered for mUserNetworkType; rebuilt when it is empty or the
     * requested type changes.
     */
    private final ArrayList<TvChannel> mTvChannelsForLive;
    /**
     * Themes whose epg id is not -1, in ascending epg id order, so the default theme is never in
     * this list.
     */
    private final ArrayList<TvTheme> mTvThemes;


    /**
     * Les differents listener
     */
    private Vector<PDSRetrieveChannelsListener> mListenerVector;

    /**
     * Les differents listener
     */
    private Vector<PDSRetrieveChannelsListener> mListenerForLiveVector;

    /**
     * Le context manager
     */
    private SharedPreferences mContextManager;

    /**
     * user network
     */
    private String mUserNetwork = "";

    /**
     * first time access
     */
    private boolean mIsFirstTimeAccess = true;

    /**
     * Midnight at the start of the day after the server time computed on first access; once the
     * current server time passes it, the server time is reloaded.
     */
    private long mNextDayTimestamp = 0;
    /**
     * Offset in milliseconds subtracted from the device clock, read from the "Time_delta"
     * preference.
     */
    private long mTimeDelta = 0;
    /**
     * Type the live list was last built for; starts as Mobile, and a first call with Mobile still
     * builds because the live list starts empty.
     */
    private NetworkType mUserNetworkType = NetworkType.Mobile;

    /**
     * All lists and queues start empty, so the first retrievePds call always loads; ctxMgr is the
     * preference store read for network, plan version and time delta.
     */
    public ChannelManager(Context context, SharedPreferences ctxMgr, GRES gres) {
        super(context, gres);
        mContextManager = ctxMgr;
        mTvChannels = new ArrayList<TvChannel>();
        mTvChannelsForLive = new ArrayList<TvChannel>();
        mTvThemes = new ArrayList<TvTheme>();
        mListenerVector = new Vector<PDSRetrieveChannelsListener>();
        mListenerForLiveVector = new Vector<PDSRetrieveChannelsListener>();
    }

    /**
     * Function to get all the favorites of the current user
     *
     * @param context the current context
     * @return the cursor
     */
    public static final Cursor getFavoriteChannels(Context context) {
        // Favorites are stored as 1; rows come back in position_id order.
        return context.getContentResolver().query(RpvrChannel.CONTENT_URI, RpvrChannel.CONTENT_PROJECTION, "favorite= 1", null, "position_id ASC");
    }

    /**
     * New function to get all the channels
     *
     * @param context
     * @return the cursor
     */
    public static final Cursor getChannels(Context context) {
        // Returns every channel row with no zapping-number or theme filter, unlike
        // loadServicePlanFromDB.
        return context.getContentResolver().query(RpvrChannel.CONTENT_URI, RpvrChannel.CONTENT_PROJECTION, null, null, "position_id ASC");
    }


    /**
     * New function to get all the channels sorted by a search pattern
     *
     * @param context the current context and search pattern
     * @return the cursor
     * @param searchPattern The query that may contain the sub-string of a channel name
     */
    public static final Cursor getChannelsSorted(Context context, String searchPattern) {
        // The pattern is bound as an argument and wrapped in %, so it matches any name containing
        // it; % or _ inside the pattern still act as LIKE wildcards.
        return context.getContentResolver().query(RpvrChannel.CONTENT_URI, RpvrChannel.CONTENT_PROJECTION, "name LIKE ?", new String[]{"%" + searchPattern + "%"}, "position_id ASC");
    }

    /**
     * Retrieve the list of channel.
     *
     * @param pdsRetrieveChannelsListener le listener à executer.
     */
    public void retrievePds(final PDSRetrieveChannelsListener pdsRetrieveChannelsListener, NetworkType ntwrkType) {
        // Queued before any check so both the cached branch and the asynchronous branch deliver to
        // it through sendNotificationToAllPdsListenerForLive, which clears the queue.
        mListenerForLiveVector.add(pdsRetrieveChannelsListener);

        // Example: cached for Wifi and called with Mobile, the list is cleared and rebuilt with
        // the 3G flag.
        if (mTvChannelsForLive.isEmpty() || ntwrkType != mUserNetworkType) {
            mTvChannelsForLive.clear();
            mUserNetworkType = ntwrkType;
            // The inner callback ignores its arguments and filters mTvChannels directly, which
            // holds the loaded plan whenever the success callback fires.
            retrievePds(new PDSRetrieveChannelsListener() {



                @Override
                public void onPDSRetrievedListener(ArrayList<TvTheme> tvThemes, ArrayList<TvChannel> tvChannels) {

                    mTvChannelsForLive.clear();
                    // Channels whose theme epg id is 16 are kept only when the customer network
                    // preference is THD or FTTH; all others need just the streaming flag of the
                    // type.
                    boolean isTHDorFTTH = false;

                    if (mContextManager != null) {
                        String network = mContextManager.getString("smash_customer_network", "");
                        if ("THD".equals(network) || "FTTH".equals(network))
                            isTHDorFTTH = true;
                    }

                    // Example: Wifi with network "ADSL" drops a Wifi-capable channel of theme 16
                    // but keeps one of theme 1.
                    if (NetworkType.Wifi == ntwrkType) {
                        for (TvChannel tvChannel : mTvChannels) {
                            if (tvChannel.mCanStreamOnWifi && (isTHDorFTTH || tvChannel.mThemeEpgId != 16))
                                mTvChannelsForLive.add(tvChannel);
                        }
                    } else if (NetworkType.WifiBbox == ntwrkType) {
                        for (TvChannel tvChannel : mTvChannels) {
                            if (tvChannel.mCanStreamOnWifiBbox && (isTHDorFTTH || tvChannel.mThemeEpgId != 16))
                                mTvChannelsForLive.add(tvChannel);
                        }
                    } else if (NetworkType.MobileWith4GOffer == ntwrkType) {
                        for (TvChannel tvChannel : mTvChannels) {
                            if (tvChannel.mCanStreamOnNetwork4G && (isTHDorFTTH || tvChannel.mThemeEpgId != 16))
                                mTvChannelsForLive.add(tvChannel);
                        }
                    } else {
                        for (TvChannel tvChannel : mTvChannels) {
                            if (tvChannel.mCanStreamOnNetwork3G && (isTHDorFTTH || tvChannel.mThemeEpgId != 16))
                                mTvChannelsForLive.add(tvChannel);
                        }
                    }

                    sendNotificationToAllPdsListenerForLive();
                }

                @Override
                public void onEPGError(int nErrorCode, String sMessage, int idChaine) {
                    // The live list was cleared before the request and stays empty, so each queued
                    // live listener receives onEPGError.
                    sendNotificationToAllPdsListenerForLive();
                }
            });
        } else {
            // Cache hit: notifies every queued live listener, including any still waiting for a
            // rebuild already in progress.
            sendNotificationToAllPdsListenerForLive();
        }
    }

    /**
     * Fonction permettant de charger la list des chaines de l'utilisateur.
     *
     * @param pdsRetrieveChannelsListener le listener a executer.
     */
    public void loadChannelsForUser(NetworkType ntwrkType, EPGController epgController, final PDSRetrieveChannelsListener pdsRetrieveChannelsListener) {
        epgController.retrieveLivePDS(pdsRetrieveChannelsListener, ntwrkType);
    }

    /**
     * Fonction permettant de charger la list des chaines de l'utilisateur.
     *
     * @param pdsRetrieveChannelsListener le listener a executer.
     */
    public void retrievePds(PDSRetrieveChannelsListener pdsRetrieveChannelsListener) {

        if (Config.DEBUG_LOGS_ENABLED)
            Log.d(LOG_TAG, "retrievePds");

        // Two invalidations run before the cache check: a new plan version wipes the database and
        // memory, and a changed customer network clears mTvChannels so the zapping column for that
        // network is used.
        if (mContextManager != null) {
            // Both default to -1, so when neither key is stored they match and nothing is reset.
            int mPdsConfigVersion = mContextManager.getInt("configLiveNumeroPdsDefault", -1);
            int mPdsCurrentVersion = mContextManager.getInt(CTX_MANAGER_GBDD_PDS_CURRENT_VERSION, -1);
            if (mPdsConfigVersion != mPdsCurrentVersion) {
                resetServicePlanDB();
            }

            String tmpUserNetwork = mContextManager.getString("smash_customer_network", null);
            // Null-safe, case-insensitive comparison; e.g. with no stored network, "" versus null
            // differs the first time, so mUserNetwork becomes null, and later calls compare null
            // with null and keep the cache.
            if (mUserNetwork == null ? tmpUserNetwork != null : !mUserNetwork.equalsIgnoreCase(tmpUserNetwork)) {
                mUserNetwork = tmpUserNetwork;
                mTvChannels.clear();
            }
        }

        // Cache hit answers only this listener, at once, without queueing it.
        if (!mTvChannels.isEmpty()) {
            sendNotificationToPdsListener(pdsRetrieveChannelsListener);
        } else {
            //Ajout de ce listener à la liste des listener mListenerVector.
            mListenerVector.add(pdsRetrieveChannelsListener);

            // Only the first queued listener starts a load; callers arriving while it runs just
            // wait in the queue and are notified with it.
            if (mListenerVector.size() == 1) {
                // Synchronous read that refills mTvChannels and mTvThemes.
                loadServicePlanFromDB();
                // If we did not get anything from the DB, we call the GBDD service
                if (mTvChannels.isEmpty()) {
                    // The web service is called only after the server-time request finishes,
                    // whether it succeeded or not, since loadServerTime calls onFinish on both
                    // paths.
                    loadServerTime(new ServerTimeReadyListener() {

                        @Override
                        public void onFinish() {
                            loadServicePlanFromWS(new ServicePlanLoaderListener() {

                                @Override
                                public void onSuccess() {
                                    // Reloads from the database so the lists match what was
                                    // bulk-inserted, including resolved theme keys.
                                    loadServicePlanFromDB();
                                    sendNotificationToAllPdsListener();
                                }

                                @Override
                                public void onError() {
                                    // mTvChannels is still empty here, so every queued listener
                                    // receives onEPGError(-1, ...).
                                    sendNotificationToAllPdsListener();
                                }
                            });
                        }
                    });
                }
                // We had something in the DB, we notify the listeners
                else {
                    sendNotificationToAllPdsListener();
                }
            }
        }
    }

    /**
     * Recupere les données internes d'une chaine à partir de son id en base.
     *
     * @param lChannelDatabaseId l'id de la chaine dans la base.
     * @return la chaine, null si la chaine n'ai pas presente.
     */
    public TvChannel getChannelFromChannelDatabaseId(long lChannelDatabaseId) {
        // Linear scan over the loaded channels; returns null when the id is absent or nothing is
        // loaded.
        TvChannel oTvChannel;
        for (TvChannel tvChannel : mTvChannels) {
            if (tvChannel.mChannelDatabaseId == lChannelDatabaseId) {
                oTvChannel = tvChannel;
                return oTvChannel;
            }
        }
        oTvChannel = null;
        return oTvChannel;
    }

    /**
     * @return current server time in milisseconds.
     */
    public long getServerTime() {

        long result = 0;

        // On first access, or after a day change, the delta is read and the next-midnight bound
        // recomputed.
        if (mIsFirstTimeAccess) {
            try {
                // If mContextManager is null or the stored value is not a long, the catch returns
                // plain device time and mIsFirstTimeAccess stays true, so the next call retries.
                mTimeDelta = mContextManager.getLong("Time_delta", 0);
                result = System.currentTimeMillis() - mTimeDelta;
                Time tmpTime = new Time();
                tmpTime.isDst = 0;
                tmpTime.set(result);
                // Sets midnight of the following day; a monthDay of 31 becomes 32, and normalize
                // rolls it to the 1st of the next month.
                tmpTime.set(0, 0, 0, tmpTime.monthDay + 1, tmpTime.month, tmpTime.year);
                tmpTime.normalize(true);
                mNextDayTimestamp = tmpTime.toMillis(true);
                mIsFirstTimeAccess = false;
                Log.i(LOG_TAG, "result=" + result);
            } catch (Exception e) {
                result = System.currentTimeMillis();
            }
        } else {
            result = System.currentTimeMillis() - mTimeDelta;
            // Past midnight, the server time is reloaded asynchronously with no listener and the
            // next call recomputes; this call still returns a value using the old delta.
            if (result > mNextDayTimestamp) {
                if (Config.DEBUG_LOGS_ENABLED) {
                    Log.d(LOG_TAG, "Day changed");
                }
                loadServerTime(null);
                mIsFirstTimeAccess = true;
            }
        }
        return result;
    }

    /**
     * Asks mGres for the EPG server time and parses the body as milliseconds; a parse failure or
     * server error stores time with no delta, and the listener, if any, runs after the save on
     * every path.
     */
    private void loadServerTime(final ServerTimeReadyListener serverTimeReadyListener) {

        mGres.getEPGServerTime(new GRESListener() {

            @Override
            public void onServerOk(String arrayReceived, Header[] headers) {
                try {
                    long currentTimeMilliseconds = Long.parseLong(arrayReceived);
                    // store this timestamp
                    DateUtilsGBDD.saveServerTimeDelta(mContext, mContextManager, currentTimeMilliseconds);
                } catch (Exception e) {
                    DateUtilsGBDD.saveServerTimeNoDelta(mContext, mContextManager);
                }

                if (serverTimeReadyListener != null) {
                    serverTimeReadyListener.onFinish();
                }

            }

            @Override
            public void onServerError(int errorCode, String errorMessage) {
                DateUtilsGBDD.saveServerTimeNoDelta(mContext, mContextManager);

                if (serverTimeReadyListener != null) {
                    serverTimeReadyListener.onFinish();
                }
            }
        });
    }

    /**
     * Clears memory and the theme, channel, program and loaded-programs cache tables so the next
     * retrievePds rebuilds everything.
     */
    private void resetServicePlanDB() {
        mTvChannels.clear();
        mTvThemes.clear();
        mContext.getContentResolver().delete(RpvrTheme.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(RpvrChannel.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(RpvrProgram.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(RpvrCacheProgramsLoaded.CONTENT_URI, null, null);
    }

    /*
        Function that loads the service plan from the content provider RpvrChannel
     */
    private void loadServicePlanFromDB() {
        // Lists are cleared first so repeated calls, such as the reload after a web-service
        // success, never duplicate entries.
        mTvChannels.clear();
        mTvThemes.clear();
        Cursor c;

        String network = "";
        // Channels whose themeKey equals Config.sDefaultThemeDatabaseId are excluded from every
        // query below.
        String[] channelExceptionParam = new String[]{String.valueOf(Config.sDefaultThemeDatabaseId)};
        if (mContextManager != null) {
            network = mContextManager.getString("smash_customer_network", "");
        }

        // Network preference picks the column: ADSL uses ZapADSL, THD ZapCABLE, FTTH ZapFTTH,
        // anything else zapping_number ordered by position_id; only rows with a value above -1 are
        // kept.
        if ("ADSL".equals(network)) {
            c = mContext.getContentResolver().query(
                    RpvrChannel.CONTENT_URI,
                    RpvrChannel.CONTENT_PROJECTION,
                    "ZapADSL >-1 " + SQL_AND + "themeKey <> ?",
                    channelExceptionParam,
                    "ZapADSL ASC");
        } else if ("THD".equals(network)) {
            c = mContext.getContentResolver().query(
                    RpvrChannel.CONTENT_URI,
                    RpvrChannel.CONTENT_PROJECTION,
                    "ZapCABLE >-1 " + SQL_AND + "themeKey <> ?",
                    channelExceptionParam,
                    "ZapCABLE ASC");
        } else if ("FTTH".equals(network)) {
            c = mContext.getContentResolver().query(
                    RpvrChannel.CONTENT_URI,
                    RpvrChannel.CONTENT_PROJECTION,
                    "ZapFTTH >-1 " + SQL_AND + "themeKey <> ?",
                    channelExceptionParam,
                    "ZapFTTH ASC");
        } else {
            c = mContext.getContentResolver().query(
                    RpvrChannel.CONTENT_URI,
                    RpvrChannel.CONTENT_PROJECTION,
                    "zapping_number >-1 " + SQL_AND + "themeKey <> ?",
                    channelExceptionParam,
                    "position_id ASC");
        }

        // Indexes are positions in RpvrChannel.CONTENT_PROJECTION, so reordering that projection
        // requires updating them; integer flags equal to 1 become true.
        if (c.moveToFirst()) {
            do {
                TvChannel oTvChannel;
                oTvChannel = new TvChannel();
                oTvChannel.mChannelDatabaseId = c.getLong(0);
                oTvChannel.mEpgId = c.getInt(1);
                oTvChannel.mLogoUrl = c.getString(4);
                oTvChannel.mName = c.getString(2);
                oTvChannel.mThemeKey = c.getLong(22);
                oTvChannel.mHasEpgInformation = (c.getInt(6) == 1);
                oTvChannel.mStreamingHdUrl = c.getString(5);
                oTvChannel.mStreaming3GUrl = c.getString(28);
                oTvChannel.mStreaming3GUnauthenticatedUrl = c.getString(29);
                oTvChannel.mIsFavorite = (c.getInt(7) == 1);
                oTvChannel.mPositionId = c.getInt(10);
                oTvChannel.mZapADSL = c.getInt(18);
                oTvChannel.mZapCABLE = c.getInt(19);
                oTvChannel.mZapFTTH = c.getInt(20);
                oTvChannel.mRPVR = (c.getInt(21) == 1);
                oTvChannel.mReseau2G = (c.getInt(23) == 1);
                oTvChannel.mCanStreamOnNetwork3G = (c.getInt(24) == 1);
                oTvChannel.mCanStreamOnNetwork4G = (c.getInt(25) == 1);
                oTvChannel.mCanStreamOnWifi = (c.getInt(26) == 1);
                oTvChannel.mCanStreamOnWifiBbox = (c.getInt(27) == 1);
                mTvChannels.add(oTvChannel);
            } while (c.moveToNext());
        }


        c.close();


        // Reconcile channels and themes
        c = mContext.getContentResolver().query(RpvrTheme.CONTENT_URI, RpvrTheme.CONTENT_PROJECTION, null, null, null);

        // Copies each theme row's epg id onto every channel whose mThemeKey equals the row id,
        // checking all channels for each theme.
        if (c.moveToFirst()) {
            do {
                long themeId = c.getLong(0);
                int themeEpgId = c.getInt(1);

                // We give the theme's epg id to the channels that reference it
                for (TvChannel tvChannel : mTvChannels) {
                    if (tvChannel.mThemeKey == themeId) {
                        tvChannel.mThemeEpgId = themeEpgId;
                    }
                }
            } while (c.moveToNext());
        }
        c.close();

        // Channels left with epg id 0 after matching are given 1.
        for (TvChannel channel : mTvChannels) {
            if (channel.mThemeEpgId == 0) {
                channel.mThemeEpgId = 1;
            }
        }

        // Fill in theme list
        Cursor ct = mContext.getContentResolver().query(RpvrTheme.CONTENT_URI, RpvrTheme.CONTENT_PROJECTION, "themeEpgId <> -1", null, "themeEpgId ASC");
        // The "themeEpgId <> -1" filter keeps the default theme out of mTvThemes.
        if (ct.moveToFirst()) {
            do {
                RpvrTheme rpvrTheme = new RpvrTheme();
                rpvrTheme.restore(ct);
                mTvThemes.add(new TvTheme(rpvrTheme));
            } while (ct.moveToNext());
        }
        ct.close();
    }

    /*
    This function loads the service plan from the web service
    and stores its themes and channels in the content provider.
     */
    private void loadServicePlanFromWS(final ServicePlanLoaderListener oServicePlanLoaderListener) {
        // Themes are deleted before the request, so if it fails the theme table stays empty; the
        // channel table is not touched here.
        mContext.getContentResolver().delete(RpvrTheme.CONTENT_URI, null, null);

        mGres.getPlanDeService(new GRESListener() {

            @Override
            public void onServerOk(final String arrayReceived, Header[] headers) {
                ServicePlanFactory factory = new ServicePlanFactory();
                ServicePlan servicePlan = null;
                try {
                    // The body is trimmed before parsing.
                    servicePlan = factory.getServicePlanContent(arrayReceived.trim());
                } catch (IOException e) {
                    if (Config.ERROR_LOGS_ENABLED) {
                        Log.e(LOG_TAG, "Factory IOException", e);
                        oServicePlanLoaderListener.onError();
                        return;
                    }
                } catch (SAXException e) {
                    if (Config.ERROR_LOGS_ENABLED) {
                        Log.e(LOG_TAG, "Factory SAXException", e);
                        oServicePlanLoaderListener.onError();
                        return;
                    }
                } catch (ParserConfigurationException e) {
                    if (Config.ERROR_LOGS_ENABLED) {
                        Log.e(LOG_TAG, "Factory ParserConfigurationException", e);
                        oServicePlanLoaderListener.onError();
                        return;
                    }
                }
                // servicePlan is null when parsing did not complete.
                if (servicePlan != null) {
                    // Retrieve all of the service plans channels
                    ArrayList<RpvrChannel> channelList = servicePlan.mChannelList;

                    // Only themes referenced by at least one channel are stored; the break adds
                    // each such theme once.
                    ArrayList<RpvrTheme> themeToStore = new ArrayList<RpvrTheme>();
                    // Check wether a channel references a theme
                    for (RpvrTheme theme : servicePlan.mThemeList) {
                        for (RpvrChannel channel : channelList) {
                            if (channel.mThemeEpgId == theme.mThemeEpgId) {
                                themeToStore.add(theme);
                                break;
                            }
                        }
                    }


                    // Add default theme to the list
                    RpvrTheme defaultTheme = new RpvrTheme();
                    defaultTheme.mName = "Default theme";
                    defaultTheme.mThemeEpgId = -1; // Default theme epgId is -1
                    // Placed first with epg id -1 so its generated row id can be found after
                    // insertion and given to channels with no matching theme.
                    themeToStore.add(0, defaultTheme);

                    int themeToStoreSize = themeToStore.size();
                    ContentValues[] themeContentValues = new ContentValues[themeToStoreSize];
                    for (int i = 0; i < themeToStoreSize; i++) {
                        themeContentValues[i] = themeToStore.get(i).toContentValues(mContext);
                    }

                    int numberThemeInserted = mContext.getContentResolver().bulkInsert(RpvrTheme.CONTENT_URI, themeContentValues);

                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "Number of theme added : " + numberThemeInserted);
                    }

                    // Reads back all theme rows to learn their generated ids and writes each id
                    // into mThemeKey of the channels sharing its epg id.
                    Cursor c = mContext.getContentResolver().query(RpvrTheme.CONTENT_URI, RpvrTheme.CONTENT_PROJECTION, null, null, null);

                    long defaultThemeId = -1;

                    if (c.moveToFirst()) {
                        do {
                            long themeId = c.getLong(0);
                            long themeEpgId = c.getInt(1);

                            if (themeEpgId == -1) //If the PlanService's theme is the default theme
                            {
                                defaultThemeId = themeId;
                            } else {
                                for (RpvrChannel channel : channelList) {
                                    if (channel.mThemeEpgId == themeEpgId) {
                                        channel.mThemeKey = themeId;
                                    }
                                }
                            }
                        } while (c.moveToNext());
                    }

                    c.close();

                    // Channels whose mThemeKey is still -1 get the default theme's row id; if no
                    // row had epg id -1, they keep -1.
                    for (RpvrChannel channel : channelList) {
                        if (channel.mThemeKey == -1) {
                            channel.mThemeKey = defaultThemeId;
                        }
                    }

                    int channelListSize = channelList.size();
                    ContentValues[] channelContentValues = new ContentValues[channelListSize];
                    for (int i = 0; i < channelListSize; i++) {
                        channelContentValues[i] = channelList.get(i).toContentValues(mContext);
                    }

                    int numberChannelInserted = mContext.getContentResolver().bulkInsert(RpvrChannel.CONTENT_URI, channelContentValues);

                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "Number of channel added : " + numberChannelInserted);
                    }

                    // Records the configured plan version as current so retrievePds does not wipe
                    // the tables on its next comparison.
                    mContextManager.edit().putInt(CTX_MANAGER_GBDD_PDS_CURRENT_VERSION, mContextManager.getInt("configLiveNumeroPdsDefault", 0)).commit();
                    // Channels and themes are now in the provider; onSuccess reloads them into
                    // memory.
                    oServicePlanLoaderListener.onSuccess();
                } else {
                    if (Config.ERROR_LOGS_ENABLED) {
                        Log.e(LOG_TAG, "Error while retreiving ws response");
                    }
                    oServicePlanLoaderListener.onError();
                }
            }

            @Override
            public void onServerError(int errorCode, String errorMessage) {
                oServicePlanLoaderListener.onError();
            }
        });
    }

    /**
     * We send the channel list to all the listeners.
     */
    private synchronized void sendNotificationToAllPdsListener() {
        // Synchronized so the queue is not changed during the loop; clearing afterwards means each
        // listener is called once, and a later retrievePds with an empty cache starts a new load.
        for (PDSRetrieveChannelsListener listener : mListenerVector) {
            sendNotificationToPdsListener(listener);
        }
        mListenerVector.clear();
    }

    /**
     * Envoie la liste des chaines pour le live à tous les listeners en attente.
     */
    private synchronized void sendNotificationToAllPdsListenerForLive() {
        for (PDSRetrieveChannelsListener listener : mListenerForLiveVector) {
            sendNotificationToLivePdsListener(listener);
        }
        mListenerForLiveVector.clear();
    }

    /**
     * Envoi la liste des chaines à un lister précis.
     *
     * @param pdsRetrieveChannelsListener le listener.
     */
    private void sendNotificationToPdsListener(PDSRetrieveChannelsListener pdsRetrieveChannelsListener) {
        if (pdsRetrieveChannelsListener != null) {
            // Both channels and themes must be non-empty; otherwise the listener gets error -1
            // with channel id 0.
            if ((!mTvChannels.isEmpty()) && !mTvThemes.isEmpty()) {
                pdsRetrieveChannelsListener.onPDSRetrievedListener(mTvThemes, mTvChannels);
            } else {
                Log.e(LOG_TAG, "Une erreur est survenue, impossible d'obtenir la liste des chaines.");
                pdsRetrieveChannelsListener.onEPGError(-1, "Une erreur est survenue, impossible d'obtenir la liste des chaines.", 0);
            }
        }

    }

    private void sendNotificationToLivePdsListener(PDSRetrieveChannelsListener pdsRetrieveChannelsListener) {
        if (pdsRetrieveChannelsListener != null) {
            // Same rule as the full list, applied to the filtered live list.
            if ((!mTvChannelsForLive.isEmpty()) && !mTvThemes.isEmpty()) {
                pdsRetrieveChannelsListener.onPDSRetrievedListener(mTvThemes, mTvChannelsForLive);
            } else {
                Log.e(LOG_TAG, "Une erreur est survenue, impossible d'obtenir la liste des chaines pour le live.");
                pdsRetrieveChannelsListener.onEPGError(-1, "Une erreur est survenue, impossible d'obtenir la liste des chaines pour le live.", 0);
            }
        }

    }

    /*
     Set the state of favorite to of the given channel to the given boolean. Saving this state in the database.
     */
    public void setFavoriteChannel(TvChannel channel, boolean isFavorite) {
        // Mutates the caller's object, so an instance held in mTvChannels reflects the change too;
        // the row is updated by its _id.
        TvChannel lchannel = channel;
        lchannel.mIsFavorite = isFavorite;
        mContext.getContentResolver().update(
                RpvrChannel.CONTENT_URI,
                RpvrChannel.toContentValues(lchannel),
                "_id" + "=" + String.valueOf(lchannel.mChannelDatabaseId),
                null);
    }
}
