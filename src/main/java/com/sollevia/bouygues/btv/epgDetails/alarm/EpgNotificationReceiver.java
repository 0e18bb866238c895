/*
 * Receives the scheduled alarm broadcast and starts EpgAlarmService with the same message, copying
 * the text from this receiver's extra key to the service's extra key, because the two keys differ.
 */
package com.sollevia.bouygues.btv.epgDetails.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EpgNotificationReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_MESSAGE_TAG = "EpgNotificationReceiver.NOTIFICATION_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alarm = new Intent(context, EpgAlarmService.class);
        // A broadcast without extras throws here, before the service is started.
        alarm.putExtra(EpgAlarmService.NOTIFICATION_MESSAGE_TAG, intent.getExtras().getString(NOTIFICATION_MESSAGE_TAG));
        context.startService(alarm);

    }
}
