/*
 * Keeps one stored flag, read and written through the base shared-preferences class, that
 * TutorialPresenter checks so home follows only the first finished tutorial.
 */
package com.sollevia.bouygues.btv.tutorial.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

/**
 * Remembers whether the tutorial has been shown; the splash opens it until it has.
 */
public class TutorialPreferences extends BaseSharedPreferences {

    /**
     * Defaults to false, so a fresh install reads as not yet shown.
     */
    private final BooleanPreference tutorialDisplayed = new BooleanPreference("tutorialDisplayed", false);

    @Inject
    public TutorialPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean getTutorialDisplayed() {
        return tutorialDisplayed.get();
    }

    public void setTutorialDisplayed(boolean displayed) {
        tutorialDisplayed.set(displayed);
    }
}
