/*
 * Sets up seven fixed day cells and a horizontal list of parts of the day, and hands taps on both
 * to DatePickerPresenter, which also gets this fragment as its view. The DatePickerView methods
 * fill the list and mark the chosen cell and part of the day. The validate button only notifies
 * the optional DatePickerListener.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guide.adapter.DayTimeAdapter;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.presenter.DatePickerPresenter;
import com.sollevia.bouygues.btv.guide.presenter.DatePickerView;
import com.sollevia.bouygues.btv.guide.widget.DayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The guide's date picker: one cell a day of the EPG depth from today, the parts of the day, and
 * a button that closes the picker with the choice.
 */
public class DatePickerFragment extends BaseNonListenerChildFragment implements DatePickerView {

    /**
     * Offsets 0 to 6 follow this order, and the array length caps the number of days shown at
     * seven.
     */
    private static final int[] DAY_VIEW_IDS = {R.id.day_0, R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6};

    @Inject
    DatePickerPresenter datePickerPresenter;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    AtInternetTracker atInternetTracker;

    private final List<DayView> dayViews = new ArrayList<>();
    private DatePickerListener datePickerListener;
    private DayTimeAdapter dayTimeAdapter;

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_picker;
    }

    @Override
    protected void initLayout() {
        // Example: an EPG depth of 3 leaves offsets 0 to 2 visible and 3 to 6 gone. A depth above
        // 7 still shows seven, and if reading the depth throws, the error is logged and all seven
        // show.
        int days = DAY_VIEW_IDS.length;
        try {
            days = Math.min(days, generalConfigurationService.getConfigEpgDepth());
        } catch (Exception e) {
            Logger.error(e);
        }
        // Cleared so that running initLayout again does not list each cell twice. Hidden cells are
        // still added, with their offset and listener.
        dayViews.clear();
        for (int offset = 0; offset < DAY_VIEW_IDS.length; offset++) {
            DayView dayView = getRootView().findViewById(DAY_VIEW_IDS[offset]);
            dayView.setVisibility(offset < days ? android.view.View.VISIBLE : android.view.View.GONE);
            dayView.setDayOffset(offset);
            // The presenter listens to the day cells here, and to the day-time list through
            // showDayTimes.
            dayView.setDayPickerListener(datePickerPresenter);
            dayViews.add(dayView);
        }
        getRootView().findViewById(R.id.date_picker_validate_button).setOnClickListener(view -> {
            if (datePickerListener != null) {
                datePickerListener.datePickerValidated();
            }
        });
        // The view is attached before start, so whatever start sends to the view reaches this
        // fragment.
        datePickerPresenter.setDatePickerView(this);
        datePickerPresenter.start();
    }

    public void setDatePickerListener(DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    /**
     * Shows the stored choice again (the picker is refreshed each time it opens).
     */
    public void updateView() {
        // Does nothing before the layout exists; initLayout's own start call covers that case.
        if (getRootView() != null) {
            datePickerPresenter.start();
        }
    }

    @Override
    public void showDayTimes(List<DayTime> dayTimes) {
        RecyclerView recyclerView = getRootView().findViewById(R.id.day_time_recycler_view);
        // A new adapter is made each time, so any previous selection is gone until selectDayTime
        // runs. selectDayTime needs this to have run first, since the adapter is null before.
        dayTimeAdapter = new DayTimeAdapter(dayTimes, datePickerPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(dayTimeAdapter);
    }

    @Override
    public void selectDayTime(DayTime selectedDayTime) {
        dayTimeAdapter.setSelectedDayTime(selectedDayTime);
    }

    @Override
    public void selectDay(int offset) {
        // Marks at most one cell, hidden ones included; an offset with no cell leaves all of them
        // unselected.
        for (DayView dayView : dayViews) {
            dayView.setSelected(dayView.getDayOffset() == offset);
        }
    }

    public interface DatePickerListener {
        void datePickerValidated();
    }
}
