/*
 * Persists guide screen state (day offset, DayTime, filter genre and a start-from-today-evening
 * flag) through typed preference wrappers from BaseSharedPreferences, each getter and setter
 * delegating to one of them.
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuidePreferences extends BaseSharedPreferences {

    private final IntegerPreference dayOffset = new IntegerPreference("dayOffset", 0);
    /**
     * Stored as JSON through Gson; reads null when nothing is stored.
     */
    private final GsonObjectPreference<DayTime> dayTime = new GsonObjectPreference<>("dayTime", null, DayTime.class);
    private final StringPreference guideFilterGenre = new StringPreference("guideFilterGenre", null);
    /**
     * Stored under the key restoringGuideEpgFromScreenRotation, not the field name; changing the
     * key would orphan values already saved.
     */
    private final BooleanPreference shouldStartGuideFromTodayEvening = new BooleanPreference("restoringGuideEpgFromScreenRotation", true);

    @Inject
    public GuidePreferences(Context context, Gson gson) {
        super(context, gson);
        // Field initializers run after super(), so the preference already exists here; any stored
        // false is overwritten with true each time an instance is built.
        shouldStartGuideFromTodayEvening.set(true);
    }

    public int getDayOffset() {
        return dayOffset.get();
    }

    public void setDayOffset(int offset) {
        dayOffset.set(offset);
    }

    public DayTime getDayTime() {
        return dayTime.get();
    }

    public void setDayTime(DayTime dayTime) {
        this.dayTime.set(dayTime);
    }

    public void setGuideFilterGenre(String filterGenre) {
        guideFilterGenre.set(filterGenre);
    }

    public String getGuideFilterGenre() {
        return guideFilterGenre.get();
    }

    public Boolean getShouldStartGuideFromTodayEvening() {
        return shouldStartGuideFromTodayEvening.get();
    }

    public void setShouldStartGuideFromTodayEvening(boolean startFromTodayEvening) {
        shouldStartGuideFromTodayEvening.set(startFromTodayEvening);
    }

}
