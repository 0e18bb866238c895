/*
 * Checks that RadioPresenter filters the stations stored through RadioEntryRepository by category.
 * The stations are saved into the database of a Robolectric application, and a presenter built on
 * that repository alone is then asked for all stations, for one category, and for a picked list
 * with one chip removed. The two-argument call also changes the caller's list, so the test passes
 * a mutable ArrayList and checks it afterwards.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.radio.model.RadioCategory;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The radio category filter over the stored stations. */
@RunWith(RobolectricTestRunner.class)
public class RadioPresenterTest {

    private static final RadioFilterCategory INFO = new RadioFilterCategory(2, "Info");
    private static final RadioFilterCategory MUSIC = new RadioFilterCategory(5, "Musique");

    private static RadioPdsEntry station(int id, String name, int category, int sortId) {
        // Gson builds the RadioCategory from a JSON object holding only catId, so every other
        // field keeps its Gson default.
        RadioCategory radioCategory = new Gson().fromJson("{\"catId\":" + category + "}", RadioCategory.class);
        return RadioPdsEntry.builder().id(id).name(name).categories(radioCategory).sortId(sortId).build();
    }

    private static List<String> names(List<RadioPdsEntry> entries) {
        List<String> names = new ArrayList<>();
        for (RadioPdsEntry entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void stationsAreSelectedByTheirCategoryAndARemovedChipLeavesThePick() {
        Context context = RuntimeEnvironment.getApplication();
        RadioEntryRepository repository = new RadioEntryRepository(new DatabaseHelper(context, new EpgPreferences(context, new Gson())));
        // The sort ids 2, 1 and 3 are given out of insertion order. The expected order Classique
        // FM, Info Continue, Jazz Nuit fits both the sort ids and the names, so these checks
        // cannot tell the two orderings apart.
        repository.replaceAll(Arrays.asList(station(13, "Info Continue", 2, 2), station(7, "Classique FM", 5, 1), station(21, "Jazz Nuit", 5, 3)));
        RadioPresenter presenter = new RadioPresenter(null, null, null, repository);

        // A null category list applies no filter, so all three stations come back.
        assertEquals(List.of("Classique FM", "Info Continue", "Jazz Nuit"), names(presenter.getRadioPdsListForCategory(null)));
        assertEquals(List.of("Classique FM", "Jazz Nuit"), names(presenter.getRadioPdsListForCategory(List.of(MUSIC))));

        List<RadioFilterCategory> picked = new ArrayList<>(List.of(INFO, MUSIC));
        // Removing Musique from INFO and MUSIC leaves only category 2, so only Info Continue is
        // returned, and picked itself loses MUSIC.
        assertEquals(List.of("Info Continue"), names(presenter.getRadioPdsListForCategory(picked, "Musique")));
        assertEquals(List.of(INFO), picked);
        // Removing Info, the last chip, empties picked in place; the returned list is not checked.
        presenter.getRadioPdsListForCategory(picked, "Info");
        assertEquals(List.of(), picked);
    }
}
