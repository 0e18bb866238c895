/*
 * Keeps one TagCommanderPage through GsonObjectPreference from BaseSharedPreferences, which
 * converts it with the injected Gson; setPageData replaces the stored page.
 */
package com.sollevia.bouygues.btv.tagCommander.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;
import com.sollevia.bouygues.btv.tagCommander.model.TagCommanderPage;

import javax.inject.Inject;

/**
 * Keeps the last page sent to TagCommander, as JSON.
 */
public class TagCommanderPreferences extends BaseSharedPreferences {

    /**
     * Stored under the key tagCommanderPageData with null as its default, so getPageData returns
     * null until a page has been set.
     */
    private final GsonObjectPreference<TagCommanderPage> pageData = new GsonObjectPreference<>("tagCommanderPageData", null, TagCommanderPage.class);

    @Inject
    public TagCommanderPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public TagCommanderPage getPageData() {
        return pageData.get();
    }

    public void setPageData(TagCommanderPage page) {
        pageData.set(page);
    }
}
