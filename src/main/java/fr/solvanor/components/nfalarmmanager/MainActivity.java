/*
 * Test screen for the alarm manager: three buttons schedule a batch of alarms, cancel every saved
 * alarm, or show a toast with how many alarms are saved in shared preferences. One NFAlarmManager,
 * created in onCreate, serves all three actions. Alarms are sent to NFAlarmReceiverTest with a
 * "title" extra.
 */
package fr.solvanor.components.nfalarmmanager;

import android.app.Activity;
import android.app.AlarmManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    NFAlarmManager mNFAlarmManager;

    Button mAddAlarms;
    Button mCancelAllAlarms;
    Button mGetSavedAlarms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAddAlarms = (Button)findViewById(R.id.addAlarms);
        mAddAlarms.setOnClickListener(this);
        mCancelAllAlarms = (Button)findViewById(R.id.cancelAllAlarms);
        mCancelAllAlarms.setOnClickListener(this);
        mGetSavedAlarms = (Button)findViewById(R.id.getSavedAlarms);
        mGetSavedAlarms.setOnClickListener(this);

        mNFAlarmManager = new NFAlarmManager(this);
    }

    @Override
    public void onClick(View v)
    {
        // Buttons are told apart by identity against the views stored in onCreate.
        if(v == mAddAlarms) {
            addAlarms();
        }
        else if(v == mCancelAllAlarms) {
            cancelAllAlarms();
        }
        else if(v == mGetSavedAlarms) {
            getSavedAlarms();
        }
    }

    //Add alarms
    private void addAlarms() {
        // n runs 0, 2000, …, 98000, giving 50 alarms. Each uses n as its id and fires n ms from
        // now, so they go off over about 98 seconds. scheduleAlarm rewrites the saved list on
        // every call.
        for(int n = 0; n < 100000; n += 2000) {
            HashMap<String, Object> extras = new HashMap<String, Object>();
            extras.put("title", "motus " + n);

            NFAlarm nfAlarm = new NFAlarm(NFAlarmReceiverTest.class, n, AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + n, extras);
            mNFAlarmManager.scheduleAlarm(nfAlarm);
        }
    }

    //Cancel all alarms (including passed saved alarms)
    private void cancelAllAlarms() {
        mNFAlarmManager.cancelAllAlarms();
    }

    //Get saved alarms in Shared Preferences
    private void getSavedAlarms() {
        ArrayList<NFAlarm> alarms = mNFAlarmManager.getSavedAlarms();
        // The list is read back from preferences, not from the manager's memory; for example,
        // after one batch the toast reads "50Alarms".
        Toast.makeText(this, String.valueOf(alarms.size()) + "Alarms", Toast.LENGTH_SHORT).show();
    }
}
