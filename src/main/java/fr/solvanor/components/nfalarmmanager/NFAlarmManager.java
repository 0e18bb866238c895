/*
 * Schedules alarms with AlarmManager and keeps a copy of them in the "NFAlarmManager" shared
 * preferences, so they can be scheduled again later. mNFAlarms is the working list. Every change
 * rewrites the whole preferences file from it, as JSON strings under the keys alarm_0 to
 * alarm_<n-1>. App code uses the Context constructor; as a BroadcastReceiver the system uses the
 * no-argument one, and onReceive schedules again each saved alarm that is still in the future.
 */
package fr.solvanor.components.nfalarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class NFAlarmManager extends BroadcastReceiver
{
    private static final String LOG_TAG = NFAlarmManager.class.getSimpleName();

    private static final String ALARMS_PREFS = "NFAlarmManager";
    private static final String ALARMS_SAVED = "alarm_";
    private static final boolean DEBUG = true;

    public static final String ALARM_ID = "alarmId";

    private Context mContext;

    private AlarmManager mAlarmManager;

    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;
    private ArrayList<NFAlarm> mNFAlarms;
    /**
     * True only during restoreAlarms, so that scheduleAlarm does not call saveAlarms. saveAlarms
     * needs mEditor, which only the Context constructor sets.
     */
    private boolean mIsRestoringAlarms = false;

    public NFAlarmManager()
    {
    }

    /**
     * Loads the saved alarms at start, so later saves keep the alarms from earlier sessions.
     */
    public NFAlarmManager(Context context)
    {
        mContext = context;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mPrefs = context.getSharedPreferences(ALARMS_PREFS, Context.MODE_PRIVATE);
        mEditor =  mPrefs.edit();
        mNFAlarms = getSavedAlarms();
    }

    /**
     * Schedules the alarm and records it, replacing any saved alarm that has the same id and
     * class.
     */
    public void scheduleAlarm(NFAlarm nfAlarm)
    {
        Log.d(LOG_TAG, "scheduleAlarm");

        // Intent filters for all the alarms
        Intent alarmIntent = new Intent(mContext, nfAlarm.mAlarmAction);
        alarmIntent.putExtra(ALARM_ID, nfAlarm.mAlarmId);

        Iterator it = nfAlarm.mExtras.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry)it.next();
            String key = (String)pairs.getKey();
            // Every extra must be Serializable; any other value makes this cast throw.
            Serializable value = (Serializable)pairs.getValue();
            alarmIntent.putExtra(key, value);
        }

        // The request code is the alarm id. With FLAG_UPDATE_CURRENT, scheduling again with the
        // same id and class reuses the PendingIntent with the new extras, and set() replaces the
        // earlier alarm.
        PendingIntent displayIntent = PendingIntent.getBroadcast(mContext, nfAlarm.mAlarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mAlarmManager.set(nfAlarm.mAlarmType, nfAlarm.mTriggerAtMillis, displayIntent);

        Iterator<NFAlarm> existing = mNFAlarms.iterator();
        while (existing.hasNext()) {
            NFAlarm saved = existing.next();
            // Matches on id and class only, the same pair that identifies the PendingIntent, so a
            // new time or new extras for the same id replace the old entry.
            if (saved.mAlarmId == nfAlarm.mAlarmId && saved.mAlarmAction.equals(nfAlarm.mAlarmAction)) {
                existing.remove();
            }
        }
        mNFAlarms.add(nfAlarm);
        if(!mIsRestoringAlarms) {
            saveAlarms();
        }
    }

    /**
     * Unlike the saved-list step below, the AlarmManager cancel matches on id and class only.
     */
    public void cancelAlarm(NFAlarm nfAlarm)
    {
        Log.d(LOG_TAG, "cancelAlarm");

        // Intent filters for all the alarms
        Intent alarmIntent = new Intent(mContext, nfAlarm.mAlarmAction);
        PendingIntent displayIntent = PendingIntent.getBroadcast(mContext, nfAlarm.mAlarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mAlarmManager.cancel(displayIntent);

        Iterator<NFAlarm> it = mNFAlarms.iterator();
        while (it.hasNext()) {
            // Uses NFAlarm.equals, so the type and trigger time must also match for the entry to
            // leave the saved list.
            if(it.next().equals(nfAlarm)) {
                it.remove();
            }
        }

        saveAlarms();
    }

    //Restore the saved NFAlarms (scheduled alarms)
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "onReceive");

        mContext = context;
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mPrefs = mContext.getSharedPreferences(ALARMS_PREFS, Context.MODE_MULTI_PROCESS);
        mNFAlarms = new ArrayList<NFAlarm>();
        restoreAlarms();
    }

    /**
     * Reads the alarms to cancel from preferences rather than mNFAlarms, then empties both.
     */
    public void cancelAllAlarms()
    {
        Log.d(LOG_TAG, "cancelAllAlarms");

        ArrayList<NFAlarm> alarmsSaved = getSavedAlarms();

        for (NFAlarm nfAlarm : alarmsSaved) {
            //Intent filter for cancel
            Intent alarmIntent = new Intent(mContext, nfAlarm.mAlarmAction);
            PendingIntent displayIntent = PendingIntent.getBroadcast(mContext, nfAlarm.mAlarmId, alarmIntent, 0);
            mAlarmManager.cancel(displayIntent);
        }

        clearSavedAlarms();
    }

    private void clearSavedAlarms() {
        Log.d(LOG_TAG, "clearSavedAlarms");

        mNFAlarms.clear();
        saveAlarms();
    }

    /**
     * If there are saved alarms, re-add them if still relevant.
     */
    private void restoreAlarms()
    {
        Log.d(LOG_TAG, "restoreAlarms");
        mIsRestoringAlarms = true;

        ArrayList<NFAlarm> alarms = getSavedAlarms();

        // Alarms whose time has passed are dropped. For example, one due 5000 ms from now is
        // scheduled again, while one from 5000 ms ago is not. The file itself is not rewritten
        // here.
        for (NFAlarm alarm : alarms) {
            if(System.currentTimeMillis() < alarm.mTriggerAtMillis) {
                scheduleAlarm(alarm);
            }
        }

        mIsRestoringAlarms = false;
    }

    /**
     * Returns a new list each call. Order follows the map that SharedPreferences returns, not the
     * alarm_<i> numbering.
     */
    public ArrayList<NFAlarm> getSavedAlarms() {
        Log.d(LOG_TAG, "getSavedAlarms");

        ArrayList<NFAlarm> nfAlarms = new ArrayList<NFAlarm>();

        // Every value in this file is taken to be a String written by saveAlarms. An unparseable
        // one is skipped.
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String alarmString = (String) entry.getValue();
            NFAlarm alarm = NFAlarm.stringToNfAlarm(alarmString);

            if (alarm != null) {
                nfAlarms.add(alarm);
            }
        }

        return nfAlarms;
    }

    /**
     * Clears and commits first, so keys left over from a longer list disappear. For example, going
     * from three alarms to two keeps only alarm_0 and alarm_1.
     */
    private void saveAlarms()
    {
        Log.d(LOG_TAG, "saveAlarms");
        mEditor.clear();
        mEditor.commit();

        String[] alarms = NFAlarm.nfAlarmsToStringArray(mNFAlarms);
        int nbAlarms = alarms.length;
        for(int i = 0; i < nbAlarms; i++) {
            String alarmName = ALARMS_SAVED + i;
            String alarm = alarms[i];
            mEditor.putString(alarmName, alarm);
        }

        mEditor.commit();
    }
}
