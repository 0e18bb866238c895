package com.sollevia.bouygues.btv.guide.model;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a guide day, in the order they air: a guide day runs from 06:00 to 06:00 local
 * time. Each part scrolls its list to a local hour; the evening one to prime time.
 */
public enum DayTime {
    MORNING(R.string.guide_day_time_morning, 6, 0, new HourRangeUTC(6, 12)),
    AFTERNOON(R.string.guide_day_time_afternoon, 12, 0, new HourRangeUTC(12, 18)),
    EVENING(R.string.guide_day_time_evening, 20, 30, new HourRangeUTC(18, 24)),
    NIGHT(R.string.guide_day_time_night, 0, 0, new HourRangeUTC(24, 30));

    private final int nameResId;
    private final int scrollHourLocalTime;
    private final int scrollMinuteLocalTime;
    private final List<HourRangeUTC> hourRangeUTCS;

    DayTime(int nameResId, int scrollHourLocalTime, int scrollMinuteLocalTime, HourRangeUTC... hourRangeUTCS) {
        this.nameResId = nameResId;
        this.scrollHourLocalTime = scrollHourLocalTime;
        this.scrollMinuteLocalTime = scrollMinuteLocalTime;
        this.hourRangeUTCS = ImmutableList.copyOf(hourRangeUTCS);
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getScrollHourLocalTime() {
        return scrollHourLocalTime;
    }

    public int getScrollMinuteLocalTime() {
        return scrollMinuteLocalTime;
    }

    public List<HourRangeUTC> getHourRangeUTCS() {
        return hourRangeUTCS;
    }

    /**
     * The given day parts in air order, as an immutable list.
     */
    public static List<DayTime> sort(List<DayTime> dayTimes) {
        return FluentIterable.from(dayTimes).toSortedList((first, second) -> first.compareTo(second));
    }

    public static List<DayTime> sortToMutable(List<DayTime> dayTimes) {
        return new ArrayList<>(sort(dayTimes));
    }
}
