/*
 * Describes one scheduled alarm and converts it to and from a JSON string for storage. The
 * receiver class is kept by its fully qualified name, alongside the id, the AlarmManager type, the
 * trigger time and the extras under "intentExtras". For example, the alarm with id 2000 in
 * MainActivity becomes an object whose "intentExtras" is {"title":"motus 2000"}. stringToNfAlarm
 * reverses nfAlarmToString.
 */
package fr.solvanor.components.nfalarmmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NFAlarm
{
    private static final String LOG_TAG = NFAlarm.class.getSimpleName();

    public static final char Separator = 7;

    /**
     * Receiver class that the alarm's intent is addressed to.
     */
    public Class mAlarmAction;
    /**
     * Used as the PendingIntent request code, so together with the class it identifies the alarm
     * to AlarmManager.
     */
    public int mAlarmId;
    public int mAlarmType;
    public long mTriggerAtMillis;
    public HashMap<String, Object> mExtras;

    public NFAlarm(Class alarmAction, int alarmId, int alarmType, long triggerAtMillis, HashMap<String, Object> extras) {
        this.mAlarmAction = alarmAction;
        this.mAlarmId = alarmId;
        this.mAlarmType = alarmType;
        this.mTriggerAtMillis = triggerAtMillis;
        this.mExtras = extras;
    }

    /**
     * Returns null when the JSON is malformed, a key is missing, or the class can't be loaded.
     * Callers such as getSavedAlarms skip such entries.
     */
    public static NFAlarm stringToNfAlarm(String alarmString)
    {
        Log.d(LOG_TAG, "getNFAlarmFromString");

        try {
            JSONObject rootJson = new JSONObject(alarmString);
            Class alarmAction = Class.forName(rootJson.getString("alarmAction"));
            int alarmId = rootJson.getInt("alarmId");
            int alarmType = rootJson.getInt("alarmType");
            long triggerAtMillis = rootJson.getLong("triggerAtMillis");

            HashMap<String, Object> extras = new HashMap<String, Object>();
            JSONObject extrasJson = rootJson.getJSONObject("intentExtras");
            Iterator<?> keys = extrasJson.keys();

            while( keys.hasNext() ) {
                String key = (String)keys.next();
                // Values come back as the types JSONObject gives (String, Integer, and so on), not
                // necessarily the types originally put in.
                Object value = extrasJson.get(key);
                extras.put(key, value);
            }

            return new NFAlarm(alarmAction, alarmId, alarmType, triggerAtMillis, extras);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns "" if any value can't be put into JSON; the saved entry then fails to parse and is
     * skipped when read back.
     */
    public String nfAlarmToString() {
        JSONObject root = null;

        try {
            root = new JSONObject();
            root.put("alarmAction", mAlarmAction.getName());
            root.put("alarmId", mAlarmId);
            root.put("alarmType", mAlarmType);
            root.put("triggerAtMillis", mTriggerAtMillis);

            JSONObject extras = new JSONObject();
            Iterator it = mExtras.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                String key = (String)pairs.getKey();
                Object value = pairs.getValue();
                extras.put(key, value);
            }

            root.put("intentExtras", extras);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return root.toString();
    }

    /**
     * Output order matches list order, which fixes the alarm_<i> key each alarm gets in
     * saveAlarms.
     */
    public static String[] nfAlarmsToStringArray(ArrayList<NFAlarm> nfAlarms)
    {
        int nbAlarms = nfAlarms.size();
        String alarms[] = new String[nbAlarms];

        for(int i = 0; i < nbAlarms; i++) {
            NFAlarm nfAlarm = nfAlarms.get(i);
            alarms[i] = nfAlarm.nfAlarmToString();
        }

        return alarms;
    }

    /**
     * Two alarms are equal when the class, id, type and trigger time all match; extras are not
     * compared. cancelAlarm relies on this to find the list entry to remove.
     */
    @Override
    public boolean equals (Object o) {
        NFAlarm nfAlarm = (NFAlarm)o;

        return mAlarmAction == nfAlarm.mAlarmAction
               && mAlarmId == nfAlarm.mAlarmId
               && mAlarmType == nfAlarm.mAlarmType
               && mTriggerAtMillis == nfAlarm.mTriggerAtMillis;
    }
}
