/*
 * Manages a singleton client for a remote recording service: it authenticates through an injected
 * authentication provider, fetches customer info, and keeps a local cache of scheduled records.
 * Each network operation is a worker task queued on one of two single-thread pausable executors.
 * Record workers use the main executor, whose queue is ordered by priority. Customer-info and
 * channel-list workers use a FIFO executor. Both executors are paused while a token or customer
 * info is being obtained, and are resumed by the login callback in update or by the customer-info
 * callbacks. Tasks that fail with HTTP 401 or SESSION_INVALID are re-queued after a new login or
 * session, and every other finished task has its listener posted to the main thread.
 */
package fr.allano.wanbox.data.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.AuthenticationManager;
import fr.priremex.AuthenticationManagerForBytelService;
import fr.priremex.AuthenticationNotification;
import fr.priremex.HttpContextManager;
import fr.allano.wanbox.bus.BusProvider;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.model.CustomerInfo;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.event.CustomerInfoChangedEvent;
import fr.allano.wanbox.interfaces.AddScheduledProgramListener;
import fr.allano.wanbox.interfaces.DeleteRecordProgramListener;
import fr.allano.wanbox.interfaces.GetScheduledProgramsListener;
import fr.allano.wanbox.interfaces.IDMDataListener;
import fr.allano.wanbox.interfaces.WanBoxCustomerInfoListener;
import fr.allano.wanbox.interfaces.WanBoxDisconnectListener;
import fr.allano.wanbox.network.loader.APIBoxDeconnectionWorker;
import fr.allano.wanbox.network.loader.AbstractSheduleProgramWorker;
import fr.allano.wanbox.network.loader.AbstractTask;
import fr.allano.wanbox.network.loader.AddScheduledProgramsWorker;
import fr.allano.wanbox.network.loader.CustomerInfoWorker;
import fr.allano.wanbox.network.loader.DeleteScheduledProgramWorker;
import fr.allano.wanbox.network.loader.GetChannelListWorker;
import fr.allano.wanbox.network.loader.GetScheduledProgramWorker;
import fr.allano.wanbox.util.IThreadPoolExecutor;
import fr.allano.wanbox.util.PausableThreadPoolExecutor;
import fr.allano.wanbox.util.RecordDateUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WanboxController extends Observable implements Observer, IThreadPoolExecutor<AbstractTask> {

    private static final String LOG_TAG = WanboxController.class.getSimpleName();

    /**
     * Manifest meta-data key for the customer id, which is overridden by the
     * "configLiveSmashCustomerId" preference when that preference is set.
     */
    private static final String METADATA_CUSTOMER_ID     = "fr.allano.wanbox.customerId";

    public static final String  METADATA_OAUTH_APPLICATION_WANBOX_ID  = "fr.allano.application.oauth.wanbox.ApplicationId";
    public static final String  METADATA_OAUTH_APPLICATION_WANBOX_PWD = "fr.allano.application.oauth.wanbox.ApplicationPwd";

    public static final String  SHARED_PREF_COOKIE = "fr.allano.wanbox.cookie";

    /**
     * Error code a finished task may report; executionAfterFinished answers it by clearing the
     * HTTP context and fetching customer info again, then re-queuing the task.
     */
    public static final int     SESSION_INVALID     = 11;

    /**
     * Added to mLastScheduledProgramsUpdate in isRecordListUpToDate; at zero the cache is never
     * judged fresh unless the clock goes backwards.
     */
    private static final long   SCHEDULED_PROGRAMS_TIMEOUT = 0; // NO CACHE

    /**
     * Created on the first getInstance call only; later calls reuse it and ignore their preference
     * and provider arguments.
     */
    private static WanboxController sInstance;

    /**
     * Set from the first context passed to the constructor, then replaced with the application
     * context on every setContext call.
     */
    private static Context sContext;

    private SharedPreferences mSharedPreferences;

    /**
     * Null until a customer-info request succeeds, and reset to null by logout and disconnect;
     * record actions use null here as the signal to fetch it again.
     */
    public CustomerInfo mCustomerInfo;

    /**
     * Local cache of scheduled records, filled by getRecordPrograms and patched by the add, modify
     * and delete callbacks; deleteRecordProgram swaps in a new list instead of editing this one.
     */
    private ArrayList<Record> mRecordList = new ArrayList<Record>();
    /**
     * Time in milliseconds of the last successful fetch; zero forces the next getRecordPrograms
     * call to go to the server.
     */
    private long mLastScheduledProgramsUpdate = 0;

    static private AuthenticationManagerForBytelService mAuthenticationManagerForBytelService;

    /**
     * The manager this controller observes; update only reacts to notifications from this
     * instance.
     */
    private static AuthenticationManager sLoginManager;

    /**
     * Read from meta-data, then overridden by preferences in the constructor, and passed to every
     * worker.
     */
    private static  String sCustomerId;
    private static  String sWanboxUrl = Config.WANBOX_DEFAULT_URL;

    private static String sWanboxAppId; // Wanbox application ID
    private static String sWanboxAppPwd; // Wanbox application password

    /**
     * Runs record, delete and disconnect workers one at a time, in the order given by
     * AbstractTask.TaskComparator.
     */
    private final PausableThreadPoolExecutor<AbstractTask> mThreadPoolExecutor;
    /**
     * Runs the customer-info and channel-list workers in FIFO order, so they can proceed while the
     * main executor is paused.
     */
    private final PausableThreadPoolExecutor<AbstractTask> mThreadPoolExecutorForCustomerInfo;

    private static final String TAG = WanboxController.class.getSimpleName();

    /**
     * The last listener given to getRecordPrograms; update reports a failed login to it.
     */
    private GetScheduledProgramsListener mScheduledProgramListener;

    /**
     * Make a new WanboxController
     *
     * @param context
     */
    private WanboxController(Context context, SharedPreferences pSharedPref, AuthenticationManagerForBytelService authenticationManagerForBytelService) {
        // The stored URL preference overrides the default URL, and the default applies when no
        // value is stored.
        mSharedPreferences = pSharedPref;
        sContext = context;
        sWanboxUrl = mSharedPreferences.getString("configWanboxUrl", Config.WANBOX_DEFAULT_URL);
        // Load the application id, password and customer id from the manifest meta-data
        try {
            ApplicationInfo ai = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the NullPointerException that
            // follows is caught below, leaving the id and password null.
            Bundle bundle = ai.metaData;
            if (bundle.containsKey(METADATA_OAUTH_APPLICATION_WANBOX_ID)) {
                sWanboxAppId = bundle.getString(METADATA_OAUTH_APPLICATION_WANBOX_ID);
            }
            if (bundle.containsKey(METADATA_OAUTH_APPLICATION_WANBOX_PWD)) {
                sWanboxAppPwd = bundle.getString(METADATA_OAUTH_APPLICATION_WANBOX_PWD);
            }
            // Read without a containsKey check, so a missing key gives null here before the
            // preference fallback.
            sCustomerId      = bundle.getString(METADATA_CUSTOMER_ID);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound", e);
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer", e);
        }
        // The configuration saves the customer id under this preference; the meta-data is the fallback.
        sCustomerId = mSharedPreferences.getString("configLiveSmashCustomerId", sCustomerId);

        mAuthenticationManagerForBytelService = authenticationManagerForBytelService;
        // Fetched once with the id and password just loaded; the controller observes it so update
        // receives login results.
        sLoginManager = mAuthenticationManagerForBytelService.getAuthenticationManager(sContext,
                sWanboxAppId, sWanboxAppPwd, false);
        sLoginManager.addObserver(this);
        sLoginManager.setDisplayInfoMobileCustomer(false);

        // Initial capacity 10 only sizes the heap, because PriorityBlockingQueue grows without
        // bound. The raw cast lets the typed queue be passed where the executor expects a queue of
        // Runnable.
        PriorityBlockingQueue<AbstractTask> queuePriority = new PriorityBlockingQueue<AbstractTask>(10, new AbstractTask.TaskComparator());
        mThreadPoolExecutor = new PausableThreadPoolExecutor<AbstractTask>(1, 1, 300L, TimeUnit.SECONDS, (BlockingQueue) queuePriority);
        // Registers this controller as delegate so the executionBeforeStart and
        // executionAfterFinished hooks can inject tokens and handle the results of this executor's
        // tasks.
        mThreadPoolExecutor.setDelegate(this);

        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        mThreadPoolExecutorForCustomerInfo = new PausableThreadPoolExecutor<AbstractTask>(1, 1, 300L, TimeUnit.SECONDS, queue);
        mThreadPoolExecutorForCustomerInfo.setDelegate(this);
    }

    /**
     * Refreshes the static context with the application context, and hands the activity itself to
     * every authentication manager of the provider. The provider field is set only by the
     * constructor, so this must follow getInstance's first call.
     */
    public static void setContext(final Activity context){
        sContext = context.getApplicationContext();
        mAuthenticationManagerForBytelService.setActivityContextForAllAuthenticationManagers(context);
    }

    /**
     * Get instance of the wanboxController (Singleton)
     *
     * @param context
     * @return the WanboxController instance
     */
    public static WanboxController getInstance(Activity context, SharedPreferences pSharedPref, AuthenticationManagerForBytelService authenticationManagerForBytelService) {
        // Lazy creation with no synchronization, so the first call is expected from a single
        // thread such as the main thread.
        if (sInstance == null) {
            sInstance = new WanboxController(context, pSharedPref, authenticationManagerForBytelService);
        }
        setContext(context);

        return sInstance;
    }

    /**
     * @return the wanboxUrl
     */
    public static String getWanboxUrl() {
        return sWanboxUrl;
    }

    /**
     * True when the login manager holds a refresh token, meaning a session can be renewed without
     * asking the user to log in again.
     */
    public boolean canConnect() {
       return sLoginManager.isRefreshTokenAvailable();
    }

    public boolean userCanMakeRecord() {
        // Without customer info, recording is allowed by default; the service then decides when
        // the request is made.
        if (mCustomerInfo != null)
            return mCustomerInfo.canRecord();
        else
            return true;
    }


    //********************************************
    // RECORDS
    //********************************************

    /**
     * Get the record for a specific program from record list
     *
     * @param programStartTime
     * @param programEndTime
     * @param epgId
     * @return the matching record, or null
     */
    public final Record getRecordFromRecordList(long programStartTime, long programEndTime, int epgId) {
        // Returns the first cached record on the same channel whose schedule covers the given
        // program, or null. An empty or null cache returns null before any date work is done.
        if (mRecordList == null || mRecordList.isEmpty())
            return null;

        Calendar cal = Calendar.getInstance();

        // Index 0 of the result holds the program's start in minutes, and index 1 holds its end.
        // The day of week is read from cal after this call.
        int[] watchTimes = RecordDateUtils.calculateWatchTime(cal, programStartTime, programEndTime);
        int watchTimeMinuteStart = watchTimes[0];
        int watchTimeMinuteEnd = watchTimes[1];
        int watchDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Channel ids are stored as strings on records, so the int is converted once here rather
        // than in each comparison.
        String epgIdStr = Integer.toString(epgId);

        Record program;
        Iterator<Record> iterator = mRecordList.iterator();
        while (iterator.hasNext()) {
            program = iterator.next();
            // The same Calendar is passed in every iteration; only the "03" branch changes it, and
            // the watch values above were already computed, so later checks are unaffected.
            if (isProgramInScheduleList(cal, program, programStartTime, programEndTime, epgIdStr,
                    watchTimeMinuteStart, watchTimeMinuteEnd, watchDayOfWeek)) {
                return program;
            }
        }

        return null;
    }

    private boolean isRecordListUpToDate() {
        final long now = System.currentTimeMillis();

        // True only when the last fetch plus the timeout is still in the future.
        return (mRecordList != null && mLastScheduledProgramsUpdate + SCHEDULED_PROGRAMS_TIMEOUT > now);
    }

    /**
     * Matches a record against a program on the same channel. Periodicity "00" compares absolute
     * times, and the other codes compare minute ranges within a day. For example, a "01" record
     * spanning minutes 1200 to 1260 covers a program spanning 1210 to 1250, but not one spanning
     * 1190 to 1250.
     */
    private final boolean isProgramInScheduleList(Calendar cal, Record program, long programStartTime, long programEndTime,
                                                  String epgId, int watchTimeMinuteStart, int watchTimeMinuteEnd,
                                                  int watchDayOfWeek) {
        //TODO : a ameliorer la comparaison, ne se base que les minutes !!!
        boolean result = false;
        if (program.mChannelEPGId.equals(epgId)) {
            // For "00", the program's start and end in milliseconds must both fall within the
            // record's begin and end times.
            if (program.mPeriodicity.equals("00") && programStartTime >= program.getBeginRecord()
                    && programEndTime <= program.getEndRecord()) {
                result = true;
            } else if (watchTimeMinuteStart >= program.mStartTimeMinute
                    && watchTimeMinuteEnd <= program.mEndTimeMinute) {
                if (program.mPeriodicity.equals("01")) {
                    if (Config.DEBUG_LOGS_ENABLED)
                        Log.d(LOG_TAG, "isProgramInScheduledList - daily - ok for " + program.mProgramTitle + " from " + program.mStartTimeMinute + " to " + program.mEndTimeMinute );
                    result = true;
                } else if (program.mPeriodicity.equals("02") && watchDayOfWeek >= Calendar.MONDAY && watchDayOfWeek <= Calendar.FRIDAY
                        && watchTimeMinuteStart >= program.mStartTimeMinute && watchTimeMinuteEnd <= program.mEndTimeMinute) {
                    if (Config.DEBUG_LOGS_ENABLED)
                        Log.d(LOG_TAG, "isProgramInScheduledList - monday to friday - ok for " + program.mProgramTitle + " from " + program.mStartTimeMinute + " to " + program.mEndTimeMinute );
                    result = true;
                } else if (program.mPeriodicity.equals("03")) {
                    // Reuses the caller's calendar to find the record's weekday. For example, a
                    // record that begins on a Tuesday matches only programs watched on a Tuesday.
                    cal.setTimeInMillis(program.getBeginRecord());
                    if (cal.get(Calendar.DAY_OF_WEEK) == watchDayOfWeek) {
                        if (Config.DEBUG_LOGS_ENABLED)
                            Log.d(LOG_TAG, "isProgramInScheduledList - weekly - ok for " + program.mProgramTitle + " from " + program.mStartTimeMinute + " to " + program.mEndTimeMinute );
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    //********************************************
    // NETWORK
    //********************************************

    /**
     * Reacts to login notifications: on success the customer info is requested,
     * otherwise pending tasks are dropped.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored.
        if (observable == sLoginManager) {
            if (data instanceof AuthenticationNotification) {
                AuthenticationNotification notification = (AuthenticationNotification) data;
                if (notification.getType() == AuthenticationNotification.AUTHENTICATION_SUCCESS) {
                    // Resumes only the customer-info executor. The main executor stays paused
                    // until the channel-list worker started in makeGetCustomerInfoRequest
                    // finishes.
                    mThreadPoolExecutorForCustomerInfo.resume();
                    makeGetCustomerInfoRequest(null);
                } else {
                    // Only the last getRecordPrograms listener hears of the failed login; tasks
                    // dropped below never run, so their own listeners are never called.
                    if (mScheduledProgramListener != null) {
                        mScheduledProgramListener.onProgramReceivedError(ScheduledProgramResult.CODE_INTERNAL_ERROR, "data is null", null);
                    }
                    mThreadPoolExecutorForCustomerInfo.getQueue().clear();
                    mThreadPoolExecutor.getQueue().clear();
                }
            }
        }
    }

    /**
     * Without a token, both executors are paused and a token request is started. The customer-info
     * worker is then queued; the login result arrives through update.
     */
    public void getCustomerInfos(final WanBoxCustomerInfoListener listener) {
        // Pause services during login
        if (!sLoginManager.hasToken()) {
            mThreadPoolExecutorForCustomerInfo.pause();
            mThreadPoolExecutor.pause();
            // Request a new token
            sLoginManager.getResponseToken();
        }
        makeGetCustomerInfoRequest(listener);
    }

    /**
     * Queues a customer-info worker; a listener may be null when called internally from update,
     * checkLoginForRecordAction or executionAfterFinished.
     */
    private void makeGetCustomerInfoRequest(final WanBoxCustomerInfoListener listener) {
        CustomerInfoWorker cicls = new CustomerInfoWorker(sContext, sCustomerId);
        cicls.setDataListener(new IDMDataListener<CustomerInfoWorker.APIBoxInfo>() {

            @Override
            public void onDataAvailable(CustomerInfoWorker.APIBoxInfo apib) {
                // Stored before the null check, so a response without customer info also resets
                // the cached value to null.
                mCustomerInfo = apib.mCustomerInfo;
                SharedPreferences.Editor edit = mSharedPreferences.edit();
                if (null != apib.mCustomerInfo) {
                    edit.putString("smash_customer_network", apib.mCustomerInfo.mNetwork);

                    // The anonymous listener is registered only for the duration of the post, then
                    // unregistered.
                    BusProvider.getInstance().register(this);
                    BusProvider.getInstance().post(new CustomerInfoChangedEvent());
                    BusProvider.getInstance().unregister(this);

                    // The network value is committed only when customer info arrived; on the null
                    // branch the editor is dropped.
                    edit.commit();

                    // Queued on the customer-info executor because the main executor may be
                    // paused; its success or failure is what resumes the main executor.
                    GetChannelListWorker clls = new GetChannelListWorker(sContext, sCustomerId);
                    clls.setDataListener(new IDMDataListener<ScheduledProgramResult>() {

                        @Override
                        public void onDataAvailable(ScheduledProgramResult data) {
                            mThreadPoolExecutor.resume();
                        }

                        @Override
                        public void onError(ScheduledProgramResult data, int errCode, String errMsg) {
                            mThreadPoolExecutor.resume();
                        }
                    });
                    mThreadPoolExecutorForCustomerInfo.execute(clls);

                    if (null != listener) {
                        listener.onCustomerInfoReceived(apib.mCustomerInfo);
                    }
                } else {
                    // On this branch the main executor is not resumed here.
                    if (null != listener) {
                        listener.onCustomerInfoError();
                    }
                }
            }

            @Override
            public void onError(CustomerInfoWorker.APIBoxInfo data, int errCode, String errMsg) {
                if (null != listener) {
                    listener.onCustomerInfoError();
                }
                // Resumes the main executor on error so queued record tasks still run and can
                // report their own failures.
                mThreadPoolExecutor.resume();
            }
        });
        // Resumed before execute so the worker runs even if a caller paused this executor just
        // before.
        mThreadPoolExecutorForCustomerInfo.resume();
        mThreadPoolExecutorForCustomerInfo.execute(cicls);
    }

    /**
     * Get the scheduled records
     *
     * @param listener
     */
    public void getRecordPrograms(final GetScheduledProgramsListener listener) {
        // Saved even when the cache is used, so a later failed login notifies this listener.
        mScheduledProgramListener = listener;
        if (isRecordListUpToDate()) {
            if (listener != null)
                listener.onProgramsReceived(new ScheduledProgramResult(ScheduledProgramResult.CODE_SUCCESS, mRecordList));
        } else {
            // May pause the executors and start a login; the worker below then waits in the queue
            // until they are resumed.
            checkLoginForRecordAction(sLoginManager);

            GetScheduledProgramWorker gsps = new GetScheduledProgramWorker(sContext, sCustomerId);
            gsps.setDataListener(new IDMDataListener<ScheduledProgramResult>() {

                @Override
                public void onDataAvailable(ScheduledProgramResult data) {
                    // The timestamp is updated even when data is null, and the cache is emptied
                    // before any refill.
                    mLastScheduledProgramsUpdate = System.currentTimeMillis();
                    mRecordList.clear();
                    if (data != null) {
                        mRecordList.addAll(data.mScheduledProgramList);
                        if (listener != null)
                            listener.onProgramsReceived(data);
                    } else {
                        if (listener != null) {
                            listener.onProgramReceivedError(-1, "data is null", data);
                        }
                    }
                }

                @Override
                public void onError(ScheduledProgramResult data, int errCode, String errMsg) {
                    // On error the cache and timestamp are left unchanged.
                    if (listener != null) {
                        listener.onProgramReceivedError(errCode, errMsg, data);
                    }
                }
            });

            mThreadPoolExecutor.execute(gsps);
        }
    }

    /**
     * This will update the ScheduledProgramSet
     *
     * @param record         the record to add
     * @param listener the listener for the (each) record added
     */
    public void addRecordProgram(final Record record, final AddScheduledProgramListener listener) {
        // Runs before execute so the add worker is queued behind any login or customer-info step.
        checkLoginForRecordAction(sLoginManager);

        // invalidate the cached record list
        if (record.mForceRecord)
            mLastScheduledProgramsUpdate = 0;

        AddScheduledProgramsWorker aps = new AddScheduledProgramsWorker(sContext, record, sCustomerId);
        aps.setDataListener(new IDMDataListener<ScheduledProgramResult>() {

            @Override
            public void onDataAvailable(ScheduledProgramResult data) {
                // Only the first returned record is used, to copy its id, and its title when the
                // caller's title is empty. The caller's own object is then cached and the list
                // re-sorted by Record's natural order.
                if (data.mScheduledProgramList != null && !data.mScheduledProgramList.isEmpty()) {
                    // The listener is called before the id is copied onto record, so it still sees
                    // the record's previous id.
                    if (listener != null)
                        listener.onProgramsAdded(data);

                    final Record prg = data.mScheduledProgramList.get(0);
                    record.mRecordId = prg.mRecordId;
                    if (TextUtils.isEmpty(record.mProgramTitle) && !TextUtils.isEmpty(prg.mProgramTitle)) {
                        record.mProgramTitle = prg.mProgramTitle;
                    }
                    mRecordList.add(record);
                    Collections.sort(mRecordList);
                } else {
                    if (listener != null) {
                        listener.onProgramsAddedError(-1, "data is null", data);
                    }
                }
            }

            @Override
            public void onError(ScheduledProgramResult data, int errCode, String errMsg) {
                if (listener != null) {
                    listener.onProgramsAddedError(errCode, errMsg, data);
                }
                // Any error empties the whole cache, so the next lookup finds nothing until
                // records are fetched again.
                mRecordList.clear();
            }

        });

        mThreadPoolExecutor.execute(aps);
    }

    /**
     * @param record   the ScheduledProgram to modify with new record_id
     * @param listener the listener for the (each) record added
     */
    public void modifyRecordProgram(final Record record, final AddScheduledProgramListener listener) {
        // Reuses the add flow with a wrapping listener. Because onProgramsAdded fires before
        // addRecordProgram copies the new id, record.mRecordId still holds the old id here. The
        // old cached entry is therefore removed first, and the record is then added back under its
        // new id.
        addRecordProgram(record, new AddScheduledProgramListener() {
            @Override
            public void onProgramsAdded(ScheduledProgramResult data) {
                final Record prg = data.mScheduledProgramList.get(0);
                if (TextUtils.isEmpty(record.mProgramTitle) && !TextUtils.isEmpty(prg.mProgramTitle)) {
                    record.mProgramTitle = prg.mProgramTitle;
                }

                for (Record current : mRecordList) {
                    if (current.mRecordId.equals(record.mRecordId)) {
                        mRecordList.remove(current);
                        // Breaking right after remove keeps the for-each iterator from advancing
                        // over a list that was just changed.
                        break;
                    }
                }
            }

            @Override
            public void onProgramsAddedError(int errCode, String errMsg, ScheduledProgramResult data) {
                if (listener != null)
                    listener.onProgramsAddedError(errCode, errMsg, data);
                mRecordList.clear();
            }
        });
    }

    /**
     * Log in when no refresh token is available, otherwise fetch the customer info if missing
     *
     * @param authenticationManager
     */
    private void checkLoginForRecordAction(AuthenticationManager authenticationManager) {
        // With no refresh token, both executors are paused and a fresh token is requested; update
        // later resumes them. With a token but no customer info, only the main executor is paused
        // while the info is fetched.
        if (!authenticationManager.isRefreshTokenAvailable()) {
            mThreadPoolExecutorForCustomerInfo.pause();
            mThreadPoolExecutor.pause();
            mAuthenticationManagerForBytelService.getAuthenticationManager(sContext,
                    sWanboxAppId, sWanboxAppPwd, false)
                    .getResponseToken();

        } else if (mCustomerInfo == null) {
            mThreadPoolExecutor.pause();
            makeGetCustomerInfoRequest(null);
        }
    }

    /**
     * Delete a record
     *
     * @param record                 the record to delete
     * @param listener        the listener for the deletion of records
     */
    public void deleteRecordProgram(final Record record, final DeleteRecordProgramListener listener) {
        // Wraps the single record in a one-element array so both overloads share the same worker
        // and cache update.
        deleteRecordProgram(new Record[]{record}, listener);
    }

    /**
     * Delete records
     *
     * @param record                 the records to delete
     * @param listener        the listener for the deletion of records
     */
    public void deleteRecordProgram(final Record[] record, final DeleteRecordProgramListener listener) {
        checkLoginForRecordAction(sLoginManager);

        DeleteScheduledProgramWorker dsps = new DeleteScheduledProgramWorker(sContext, sCustomerId, record);
        dsps.setDataListener(new IDMDataListener<ScheduledProgramResult>() {

            @Override
            public void onDataAvailable(ScheduledProgramResult data) {

                if (listener != null)
                    listener.onProgramsDeleted(data);

                // remove the deleted recordIds from the cache
                ArrayList<Record> newRecordList = new ArrayList<Record>();
                // Keeps each cached entry whose id is not among the returned ones. For example,
                // cached ids A, B and C with returned ids B and C leave only A.
                for (Record entry : mRecordList) {
                    boolean deleted = false;
                    for (Record current : data.mScheduledProgramList) {
                        if (entry.mRecordId.equals(current.mRecordId)) {
                            deleted = true;
                            break;
                        }
                    }
                    if (!deleted) {
                        newRecordList.add(entry);
                    }
                }
                mRecordList = newRecordList;
            }

            @Override
            public void onError(ScheduledProgramResult data, int errCode, String errMsg) {
                if (listener != null)
                    listener.onProgramsDeletedError(errCode, errMsg, data);
            }
        });

        mThreadPoolExecutor.execute(dsps);
    }

    /** Logout */
    public void logout() {
        // Local state only: the record cache and the executors are left as they are.
        mCustomerInfo = null;

        // Clear user identifiers.
        sLoginManager.deleteIdentifiers();

        sLoginManager.revokeCurrentToken();
    }

    /**
     * Disconnect the Wanbox If customer is connected
     *
     * @param listener
     */
    public void disconnect(final WanBoxDisconnectListener listener) {
        // The disconnection request is sent only when there is a token and customer info is
        // present. Otherwise the state is cleared locally and the listener gets null.
        if (!sLoginManager.hasToken() || mCustomerInfo == null) {
            // Also clears stale customer info when there is no token, so the local state matches a
            // disconnected session.
            mCustomerInfo = null;
            if (listener != null)
                listener.onDisconnect(null);
        } else {
            APIBoxDeconnectionWorker abdw = new APIBoxDeconnectionWorker(sContext, sCustomerId);
            abdw.setDataListener(new IDMDataListener<ScheduledProgramResult>() {
                @Override
                public void onDataAvailable(ScheduledProgramResult data) {
                    mCustomerInfo = null;
                    if (listener != null)
                        listener.onDisconnect(data);
                }

                @Override
                public void onError(ScheduledProgramResult data, int errCode, String errMsg) {
                    // On error mCustomerInfo is kept, so a later disconnect call will try the
                    // request again.
                    if (listener != null)
                        listener.onDisconnectError(errCode, errMsg, data);
                }
            });
            mThreadPoolExecutor.execute(abdw);
        }
    }

    @Override
    public void executionBeforeStart(ThreadPoolExecutor threadPoolExecutor, AbstractTask task) {
        Log.d(LOG_TAG, ">>>>>>>>>>>>  START OF TASK " + task);
        // The token is read when the task starts, not when it was queued, so tasks re-queued after
        // a login run with the new token.
        task.setTokenOAuth(mAuthenticationManagerForBytelService.getAuthenticationManager(sContext,
                sWanboxAppId, sWanboxAppPwd, false).getUserToken());
        // Only schedule workers receive customer info; this is null if no info has been fetched
        // yet.
        if (task instanceof AbstractSheduleProgramWorker ) {
            AbstractSheduleProgramWorker loaderTask = (AbstractSheduleProgramWorker) task;
            loaderTask.setCustomerInfo(mCustomerInfo);
        }
    }

    @Override
    public void executionAfterFinished(ThreadPoolExecutor threadPoolExecutor, final AbstractTask task, Throwable pThrowable) {
        PausableThreadPoolExecutor currentThreadPoolExecutor = (PausableThreadPoolExecutor) threadPoolExecutor;
        Log.d(LOG_TAG, ">>>>>>>>>>>>  END OF TASK " + task + " [" + task.getErrCode() + "]");

        // After an HTTP 401, only the first failing task on a running executor pauses both
        // executors and starts a new login. Every such task, including the first, is re-queued on
        // its own executor so it runs again after the login resumes them.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == task.getErrCode()) {
            // Ok on doit se login alors qu'on en est pas deconnecté ou on se logue mal
            if (!currentThreadPoolExecutor.isPause()) {
                mThreadPoolExecutor.pause();
                mThreadPoolExecutorForCustomerInfo.pause();
                sLoginManager.revokeCurrentToken();
                sLoginManager.getResponseToken();
            }
            currentThreadPoolExecutor.execute(task);

            Log.d(LOG_TAG, "Diantre ! On est pas authentifi\u00e9 (ou mal)");
        } else if (SESSION_INVALID == task.getErrCode()) {
            // Dans ce cas la session est échouée et on recommence avec makeGetCustomerInfoRequest()
            if (!mThreadPoolExecutor.isPause()) {
                mThreadPoolExecutor.pause();
                HttpContextManager.clear();
                makeGetCustomerInfoRequest(null);
            }
            // Always re-queued on the main executor, whichever executor ran it.
            mThreadPoolExecutor.execute(task);
        } else {
            // Any other result, success or error, has callListener posted to the main looper, so
            // it runs on the main thread rather than on the executor's worker thread.
            Handler handler = new Handler(sContext.getMainLooper());
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    task.callListener();
                }
            };

            handler.post(runnable);
        }
    }

}
