/*
 * Keeps a guide day offset and a DayTime choice in GuidePreferences in step with a date picker
 * screen. start reads both stored values and pushes them to the view, along with every DayTime
 * constant. dayPicked and dayTimeSelected write the user's choices back. setDatePickerView must be
 * called before start or dayPicked, since both call the view without a null check.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.guide.adapter.DayTimeAdapter;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.widget.DayView;

import java.util.Arrays;

import javax.inject.Inject;

public class DatePickerPresenter implements DayView.DayPickerListener, DayTimeAdapter.DayTimeClickListener {

    private final GuidePreferences guidePreferences;

    private DatePickerView datePickerView;

    public void setDatePickerView(DatePickerView datePickerView) {
        this.datePickerView = datePickerView;
    }

    @Inject
    public DatePickerPresenter(GuidePreferences guidePreferences) {
        this.guidePreferences = guidePreferences;
    }

    /**
     * The stored day time is selected only after showDayTimes has filled the list, so there is an
     * item for the selection to mark.
     */
    public void start() {
        int dayOffset = guidePreferences.getDayOffset();
        datePickerView.selectDay(dayOffset);
        datePickerView.showDayTimes(Arrays.asList(DayTime.values()));
        datePickerView.selectDayTime(guidePreferences.getDayTime());
    }

    @Override
    public void dayPicked(int dayOffset) {
        guidePreferences.setDayOffset(dayOffset);
        datePickerView.selectDay(dayOffset);
    }

    @Override
    public void dayTimeSelected(DayTime dayTime) {
        // Only the preference is written here; unlike dayPicked, the view is not told to reselect
        // anything.
        guidePreferences.setDayTime(dayTime);
    }
}
