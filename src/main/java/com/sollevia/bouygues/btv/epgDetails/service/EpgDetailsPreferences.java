/*
 * Keeps the user's favourite EPG channel numbers and the programmes with a reminder as two JSON
 * objects in preferences. Every favourites change reads the stored list, edits it and writes it
 * back whole through saveFavorites, which then announces the change on the EventBus. Reminders
 * follow the same read, edit and write cycle, with two differences. They go through
 * getReminderList, so their dates are moved to the device's zone before being written back.
 * Entries are matched by composite id, not by object identity.
 */
package com.sollevia.bouygues.btv.epgDetails.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.event.ChannelFavouritesUpdated;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Favourite channels and programme reminders. Each change of the favourites is posted as
 * ChannelFavouritesUpdated.
 */
public class EpgDetailsPreferences extends BaseSharedPreferences {

    private final GsonObjectPreference<FavoriteChannelList> favoriteChannel =
            new GsonObjectPreference<>("favoriteChannel", null, FavoriteChannelList.class);
    private final GsonObjectPreference<ReminderList> reminderList =
            new GsonObjectPreference<>("reminderList", null, ReminderList.class);
    private final EventBus eventBus;

    @Inject
    public EpgDetailsPreferences(Context context, Gson gson, EventBus eventBus) {
        super(context, gson);
        this.eventBus = eventBus;
    }

    /**
     * Null until a first channel is added.
     */
    public FavoriteChannelList getFavoriteChannel() {
        return favoriteChannel.get();
    }

    public boolean isFavourite(int epgChannelNumber) {
        FavoriteChannelList favorites = favoriteChannel.get();
        return favorites != null && favorites.getChannelList().contains(epgChannelNumber);
    }

    public void addChannelToFavorite(int epgChannelNumber) {
        FavoriteChannelList favorites = favoriteChannel.get();
        if (favorites == null) {
            favorites = new FavoriteChannelList();
        }
        // A channel that is already present is not added twice, but the list is still saved and
        // the event is still posted.
        if (!favorites.getChannelList().contains(epgChannelNumber)) {
            favorites.getChannelList().add(epgChannelNumber);
        }
        saveFavorites(favorites);
    }

    public void removeChannelFromFavorite(int epgChannelNumber) {
        FavoriteChannelList favorites = favoriteChannel.get();
        if (favorites != null) {
            // Boxing with Integer.valueOf selects List.remove(Object). With a bare int, remove(int
            // index) would run instead, so removing channel 5 from [5, 12] would try index 5 and
            // throw. When nothing is stored, nothing is saved and no event is posted.
            favorites.getChannelList().remove(Integer.valueOf(epgChannelNumber));
            saveFavorites(favorites);
        }
    }

    public void toggleFavouriteStatus(int epgChannelNumber) {
        if (isFavourite(epgChannelNumber)) {
            removeChannelFromFavorite(epgChannelNumber);
        } else {
            addChannelToFavorite(epgChannelNumber);
        }
    }

    /**
     * The list is written before the event is posted, so subscribers that read the preferences get
     * the new list.
     */
    private void saveFavorites(FavoriteChannelList favorites) {
        favoriteChannel.set(favorites);
        eventBus.post(new ChannelFavouritesUpdated());
    }

    /**
     * Null until a first reminder is added. Dates read back from JSON are put in the device's
     * zone, so the entries equal the ones read from the database.
     */
    public ReminderList getReminderList() {
        ReminderList reminders = reminderList.get();
        if (reminders != null) {
            for (EpgEntry entry : reminders.getEpgEntryList()) {
                entry.setStartDate(inDefaultZone(entry.getStartDate()));
                entry.setEndDate(inDefaultZone(entry.getEndDate()));
                entry.setSyncDate(inDefaultZone(entry.getSyncDate()));
            }
        }
        return reminders;
    }

    public void addReminder(EpgEntry epgEntry) {
        ReminderList reminders = getReminderList();
        if (reminders == null) {
            reminders = new ReminderList();
        }
        // Any stored entry with the same composite id is dropped first. Re-adding a programme
        // therefore replaces it and moves it to the end, with no duplicate.
        removeById(reminders, epgEntry);
        reminders.getEpgEntryList().add(epgEntry);
        reminderList.set(reminders);
    }

    public void removeReminder(EpgEntry epgEntry) {
        ReminderList reminders = getReminderList();
        if (reminders != null) {
            removeById(reminders, epgEntry);
            reminderList.set(reminders);
        }
    }

    private static void removeById(ReminderList reminders, EpgEntry epgEntry) {
        String id = epgEntry.getCompositeId();
        // Walking from the end keeps the indexes of unvisited entries valid after a removal. Every
        // match is removed, and two null ids count as equal.
        for (int i = reminders.getEpgEntryList().size() - 1; i >= 0; i--) {
            String storedId = reminders.getEpgEntryList().get(i).getCompositeId();
            if (id == null ? storedId == null : id.equals(storedId)) {
                reminders.getEpgEntryList().remove(i);
            }
        }
    }

    private static DateTime inDefaultZone(DateTime dateTime) {
        // withZone keeps the instant and changes only the zone, so 20:00 UTC becomes 21:00 in a
        // UTC+1 zone. Null dates stay null.
        return dateTime == null ? null : dateTime.withZone(DateTimeZone.getDefault());
    }
}
