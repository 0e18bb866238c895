package fr.solvanor.components.nfalarmmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * Target of the test alarms: it shows the "title" extra that scheduleAlarm copied into the intent
 * as a toast. When the extra is absent the title is null.
 */
public class NFAlarmReceiverTest extends BroadcastReceiver
{
    private static final String LOG_TAG = NFAlarmReceiverTest.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(LOG_TAG, "BIIIP");

        String title = (String)intent.getSerializableExtra("title");

        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }
}
