/*
 * Turns a day offset from now into a label: the "today" string for zero, else a weekday name from
 * a string array.
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;

import com.sollevia.bouygues.btv.R;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class DayOfWeekService {
    private final Context context;

    @Inject
    public DayOfWeekService(Context context) {
        this.context = context;
    }

    public String getWeekDayOrTodayName(int dayOffset) {
        if (dayOffset != 0) {
            DateTime dateTime = DateTime.now().plusDays(dayOffset);
            int weekDayNumber = dateTime.getDayOfWeek();
            String[] daysOfWeek = context.getResources().getStringArray(R.array.days_of_week);
            // Joda weekdays run 1 (Monday) to 7 (Sunday); offset 2 on a Friday gives 7, read at
            // index 6.
            return daysOfWeek[weekDayNumber - 1];
        }

        return context.getString(R.string.today);
    }
}
