/*
 * Schedules a wake-up alarm that sends a reminder broadcast five minutes before a program starts,
 * for example at 19:55:00 for a program starting at 20:00:00. A second method checks against
 * server time whether a program is still upcoming.
 */
package fr.allano.tv.v2.android.utils;

import android.app.AlarmManager;
import android.content.Context;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.receivers.ReminderBroadcastReceiver;
import fr.solvanor.components.nfalarmmanager.NFAlarm;
import fr.solvanor.components.nfalarmmanager.NFAlarmManager;

import java.util.HashMap;

public class RemindersUtils {

	public static void addReminder(Context context, TvProgram tvProgram) {

		/** Set reminder to 300sec before program start :*/
		long previousTime = tvProgram.mStartTime - 5*60*1000;

		NFAlarmManager alarmManager = new NFAlarmManager(context);
		Class<ReminderBroadcastReceiver> alarmAction = ReminderBroadcastReceiver.class;
		// The alarm id is the program id parsed as an int, so a non-numeric id throws
		// NumberFormatException before anything is scheduled.
		int alarmId = Integer.parseInt(tvProgram.mProgramId);
		int alarmType = AlarmManager.RTC_WAKEUP;
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("PROGRAM_TITLE", tvProgram.mTitle);
		NFAlarm nfAlarm = new NFAlarm(alarmAction, alarmId, alarmType, previousTime, extras);
		alarmManager.scheduleAlarm(nfAlarm);

		// Writes the alarm time back onto the program object that was passed in.
		tvProgram.mAlertTime = previousTime;
	}
	
	public static boolean canAddReminder(Context context, TvProgram tvProgram) {
		long now = BuenoApplicationManager.getInstance(context).getEPGController().getServerTime();

		// The comparison is strict, so a program that has started or starts right now cannot get a
		// reminder; server time is used, not the device clock.
		return now < tvProgram.mStartTime;
	}
}
