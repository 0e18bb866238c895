/*
 * Keeps player choices and EPG sync state as typed preferences in the base class's storage, each
 * bound to its own key with a default. Dates are stored as text: the setters write
 * DateTime.toString and the getters parse it back, with null meaning never synced.
 * EpgSyncDateService compares these dates with today to decide whether a download is due, and
 * clearSyncDates resets both so that the next check finds none.
 */
package com.sollevia.bouygues.btv.epg.service;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Player choices (current and last played channel, keep-player answer) and the EPG sync state: the
 * channel list (PDS) type and version last stored, and when the EPG was last synced.
 */
@Singleton
public class EpgPreferences extends BaseSharedPreferences {

    /**
     * No channel picked: the default channel is used.
     */
    public static final int NO_CHANNEL = -1;

    /**
     * Holds NO_CHANNEL until a channel is set.
     */
    private final IntegerPreference pdsChannelNumber = new IntegerPreference("pdsChannelNumber", NO_CHANNEL);
    private final IntegerPreference lastPdsChannelNumberPlayed = new IntegerPreference("lastPdsChannelNumberPlayed", NO_CHANNEL);
    private final BooleanPreference keepPlayer = new BooleanPreference("keepPlayer", false);
    private final BooleanPreference keepPlayerQuestionAnswered = new BooleanPreference("keepPlayerQuestionAnswered", false);
    private final StringPreference pdsType = new StringPreference("pdsType", null);
    /**
     * Holds zero, and the type holds null, until setPdsTypeAndVersion first runs.
     */
    private final IntegerPreference pdsVersion = new IntegerPreference("pdsVersion", 0);
    private final BooleanPreference forcePdsSync = new BooleanPreference("forcePdsSync", false);
    /**
     * Holds null until the first sync; the text is read back through toDate.
     */
    private final StringPreference nowAndTonightSyncDate = new StringPreference("nowAndTonightSyncDate", null);
    private final StringPreference fullSyncDate = new StringPreference("fullSyncDate", null);

    @Inject
    public EpgPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public int getPdsChannelNumber() {
        return pdsChannelNumber.get();
    }

    public void setPdsChannelNumber(int channelNumber) {
        pdsChannelNumber.set(channelNumber);
    }

    public int getLastPdsChannelNumberPlayed() {
        return lastPdsChannelNumberPlayed.get();
    }

    public void setLastPdsChannelNumberPlayed(int channelNumber) {
        lastPdsChannelNumberPlayed.set(channelNumber);
    }

    public boolean getKeepPlayer() {
        return keepPlayer.get();
    }

    public void setKeepPlayer(boolean keep) {
        keepPlayer.set(keep);
    }

    public boolean getKeepPlayerQuestionAnswered() {
        return keepPlayerQuestionAnswered.get();
    }

    public void setKeepPlayerQuestionAnswered(boolean answered) {
        keepPlayerQuestionAnswered.set(answered);
    }

    public String getPdsType() {
        return pdsType.get();
    }

    public int getPdsVersion() {
        return pdsVersion.get();
    }

    /**
     * Writes the type and the version together so the pair describes the same stored channel list.
     */
    public void setPdsTypeAndVersion(String type, int version) {
        pdsType.set(type);
        pdsVersion.set(version);
    }

    public boolean getForcePdsSync() {
        return forcePdsSync.get();
    }

    public void setForcePdsSync(boolean force) {
        forcePdsSync.set(force);
    }

    public DateTime getNowAndTonightSyncDate() {
        return toDate(nowAndTonightSyncDate.get());
    }

    public void setNowAndTonightSyncDate(DateTime date) {
        nowAndTonightSyncDate.set(toText(date));
    }

    public DateTime getFullSyncDate() {
        return toDate(fullSyncDate.get());
    }

    public void setFullSyncDate(DateTime date) {
        fullSyncDate.set(toText(date));
    }

    /**
     * Forgets every EPG sync date, so the next start downloads the programmes again.
     */
    public void clearSyncDates() {
        // Both getters then return null, and EpgSyncDateService counts a null date as not done
        // today.
        nowAndTonightSyncDate.set(null);
        fullSyncDate.set(null);
    }

    private static DateTime toDate(String text) {
        // Null or empty text means no date. Any other text must be in a form DateTime.parse
        // accepts, which toText's output is; anything else makes parse throw.
        return Strings.isNullOrEmpty(text) ? null : DateTime.parse(text);
    }

    /**
     * Gives ISO 8601 text including the zone offset; null is passed through as null.
     */
    private static String toText(DateTime date) {
        return date == null ? null : date.toString();
    }
}
