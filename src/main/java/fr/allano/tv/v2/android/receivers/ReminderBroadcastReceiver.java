/*
 * Turns a reminder broadcast into a status-bar notification. onReceive reads the alarm id and
 * program title extras and passes them to generateNotification, which builds a notification whose
 * tap reopens HomeActivity. The alarm id becomes the notification id, so a later broadcast with
 * the same id replaces the earlier notification instead of adding a second one.
 */
package fr.allano.tv.v2.android.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.ui.HomeActivity;

/**
 * 
 * Ce receiver pose une notification de rappel pour un programme
 * 
 */
public class ReminderBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Extra key under which the sender puts the program title; the title is used both as ticker
	 * text and as content text.
	 */
	public static final String PROGRAM_TITLE = "PROGRAM_TITLE";
	private static final String LOG_TAG = ReminderBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without an "alarmId" extra the id falls back to -1, so all such reminders share
		// notification id -1 and replace one another.
		int alarmId = intent.getIntExtra("alarmId", -1);
		String programTitle = intent.getStringExtra(ReminderBroadcastReceiver.PROGRAM_TITLE);
		generateNotification(context, alarmId, programTitle);
	}

	private void generateNotification(Context context, int notificationId, String programTitle) {
		long when = System.currentTimeMillis();
		String alertMessage = programTitle;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already on top of the task instead of
		// stacking a new copy on it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent,
		// and posting a new one keeps the intent held by older notifications valid.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setTicker(alertMessage).setWhen(when).setAutoCancel(true)
				.setContentTitle(context.getString(R.string.program_alerte_notification_title)).setContentText(alertMessage)
				.setContentIntent(contentIntent).build();
		if (notificationManager != null) {
			notificationManager.notify(notificationId, notification);
		}
	}
}
