/*
 * Stores the last downloaded replay channel list as JSON in shared preferences under the key
 * leankrReplayChannels. The list is saved as an array because a plain array class can be given to
 * Gson as the target type.
 */
package com.sollevia.bouygues.btv.replay.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;
import com.sollevia.bouygues.btv.replay.model.LeankrChannel;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The Leankr replay channels last downloaded, used when the Leankr API can't be reached.
 */
@Singleton
public class LeankrReplayPreferences extends BaseSharedPreferences {

    /**
     * Default null, so get() returns null until a list has been saved.
     */
    private final GsonObjectPreference<LeankrChannel[]> replayChannels = new GsonObjectPreference<>("leankrReplayChannels", null, LeankrChannel[].class);

    @Inject
    public LeankrReplayPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public List<LeankrChannel> getReplayChannels() {
        LeankrChannel[] channels = replayChannels.get();
        // Arrays.asList gives a fixed-size view, so callers can replace elements but not add or
        // remove them.
        return channels == null ? null : Arrays.asList(channels);
    }

    public void setReplayChannels(List<LeankrChannel> channels) {
        // Passing null stores null, after which the getter returns null again.
        replayChannels.set(channels == null ? null : channels.toArray(new LeankrChannel[0]));
    }
}
