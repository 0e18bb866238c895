/*
 * Display operations the date picker presenter drives: the selected day offset, the list of day
 * times and which of them is selected.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.guide.model.DayTime;

import java.util.List;

public interface DatePickerView extends BasePresenterView {
    void showDayTimes(List<DayTime> dayTimes);

    void selectDayTime(DayTime selectedDayTime);

    void selectDay(int offset);
}
