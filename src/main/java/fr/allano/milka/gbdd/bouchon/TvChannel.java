/*
 * Plain channel model built from a database RpvrChannel row. setData copies the row's fields,
 * renaming some of them: the zapping number becomes the position, and the network flags become
 * can-stream flags. Two static helpers read the user's favorite channels from ChannelManager's
 * cursor into a TvChannel list and look up an EPG id in such a list. equals compares the copied
 * fields, so two channels filled from the same row compare equal.
 */
package fr.allano.milka.gbdd.bouchon;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import fr.allano.milka.gbdd.action.ChannelManager;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tv channel object
 */
public class TvChannel {
    public int mServicePlanId;
    public int mEpgId;
    public String mName;
    public String mLogoUrl;
    public boolean mHasEpgInformation;
    public long mThemeKey;
    public int mThemeEpgId;
    /**
     * Database Id
     */
    public long mChannelDatabaseId;
    /**
     * True if channel is marked as favorite for current user
     */
    public boolean mIsFavorite = false;

    public String mStreamingHdUrl;
    public String mStreaming3GUrl;
    public String mStreaming3GUnauthenticatedUrl;
    /**
     * Filled by setData from the row's mZappingNumberId.
     */
    public int mPositionId;
    public int mZapADSL;
    public int mZapCABLE;
    public int mZapFTTH;
    public boolean mRPVR;
    public boolean mReseau2G;
    /**
     * The four can-stream flags come from the row's mReseau3G, mReseau4G, mWifi and mWifiBbox.
     */
    public boolean mCanStreamOnNetwork3G;
    public boolean mCanStreamOnNetwork4G;
    public boolean mCanStreamOnWifi;
    public boolean mCanStreamOnWifiBbox;

    /**
     * Empty channel for callers that set the public fields directly; flags start false, numbers 0
     * and strings null.
     */
    public TvChannel() {
    }

    /**
     * Copies the row's values at once; a null row throws a NullPointerException, because setData
     * reads its fields.
     */
    public TvChannel(RpvrChannel channelFromDB) {
        setData(channelFromDB);
    }

    /**
     * @param channelEpgId             channel to find into
     * @param CHANNELSMarkedAsFovorite list of channels marked as favorite
     * @return True is provided channelEpgId is found into CHANNELSMarkedAsFovorite
     */
    public static Boolean isChannelMarkedAsFavorite(int channelEpgId, ArrayList<TvChannel> CHANNELSMarkedAsFovorite) {
        // No favorites, no need for iterate
        Boolean foundAsFovorite = false;
        // A null or empty list gives false, and the Boolean result is never null.
        if (CHANNELSMarkedAsFovorite == null || CHANNELSMarkedAsFovorite.size() == 0) return foundAsFovorite;
        Iterator<TvChannel> favoritesIterator = CHANNELSMarkedAsFovorite.iterator();

        // Stops at the first entry whose EPG id matches and whose mIsFavorite is true. A matching
        // entry whose mIsFavorite is false does not count, so the scan goes on. Example: for [epg
        // 5 not favorite, epg 5 favorite] and id 5, the loop ends true at the second entry.
        while (!foundAsFovorite && favoritesIterator.hasNext()) {
            TvChannel channelMarkedAsFav = favoritesIterator.next();
            foundAsFovorite = (channelMarkedAsFav.mEpgId == channelEpgId && channelMarkedAsFav.mIsFavorite);
        }
        return foundAsFovorite;
    }

    /**
     * @param context where to get information from
     * @return a list of {@link fr.allano.milka.gbdd.bouchon.TvChannel} marked as favorites
     */
    public static ArrayList<TvChannel> getChannelsMarkedAsFavorites(Context context) {
        // The cursor is walked row by row and closed before returning, whether it has rows or not.
        Cursor favoritesChannelCursor = ChannelManager.getFavoriteChannels(context);
        // Stays null when the cursor has no rows, so callers get null rather than an empty list;
        // isChannelMarkedAsFavorite accepts that null.
        ArrayList<TvChannel> CHANNELSMarkedAsFovorite = null;
        if (favoritesChannelCursor.moveToFirst()) {
            CHANNELSMarkedAsFovorite = new ArrayList<TvChannel>();
            do {
                // A fresh RpvrChannel is restored for each row, and the new TvChannel copies its
                // fields out of it.
                RpvrChannel favoriteChannel = new RpvrChannel();
                favoriteChannel.restore(favoritesChannelCursor);
                CHANNELSMarkedAsFovorite.add(new TvChannel(favoriteChannel));
            } while (favoritesChannelCursor.moveToNext());
        }
        favoritesChannelCursor.close();
        return CHANNELSMarkedAsFovorite;
    }

    /**
     * Fill properties using provided RpvrChannel
     *
     * @param channelFromDB DB Object
     */
    public void setData(RpvrChannel channelFromDB) {
        // mChannelDatabaseId is not touched here, so it keeps whatever value it already had.
        this.mServicePlanId = channelFromDB.mServicePlanId;
        this.mEpgId = channelFromDB.mEpgId;
        this.mName = channelFromDB.mName;
        this.mLogoUrl = channelFromDB.mLogoUrl;
        this.mHasEpgInformation = channelFromDB.mHasEpgInformation;
        this.mThemeKey = channelFromDB.mThemeKey;
        this.mThemeEpgId = channelFromDB.mThemeEpgId;
        this.mIsFavorite = channelFromDB.mIsFavorite;
        this.mStreamingHdUrl = channelFromDB.mStreamingHdUrl;
        this.mStreaming3GUrl = channelFromDB.mStreaming3GUrl;
        this.mStreaming3GUnauthenticatedUrl = channelFromDB.mStreaming3GUnauthenticatedUrl;
        this.mPositionId = channelFromDB.mZappingNumberId;
        this.mZapADSL = channelFromDB.mZapADSL;
        this.mZapCABLE = channelFromDB.mZapCABLE;
        this.mZapFTTH = channelFromDB.mZapFTTH;
        this.mRPVR = channelFromDB.mRPVR;
        this.mReseau2G = channelFromDB.mReseau2G;
        // From here on, the row's network flags map to differently named can-stream fields.
        this.mCanStreamOnNetwork3G = channelFromDB.mReseau3G;
        this.mCanStreamOnNetwork4G = channelFromDB.mReseau4G;
        this.mCanStreamOnWifi = channelFromDB.mWifi;
        this.mCanStreamOnWifiBbox = channelFromDB.mWifiBbox;
    }

    @Override
    public String toString() {
        // Example: EPG id 12, database id 0, name Arte gives "EPGId : 12 | DBId 0 | ChannelName
        // Arte".
        return String.format("EPGId : %s | DBId %s | ChannelName %s", this.mEpgId, this.mChannelDatabaseId, this.mName);
    }

    @Override
    public boolean equals(Object object2) {

        // String fields go through TextUtils.equals, where null matches null;
        // mChannelDatabaseId is not part of the comparison.
        if (!(object2 instanceof TvChannel)) return false;
        TvChannel programToCompare = (TvChannel) object2;
        boolean equal = mServicePlanId == programToCompare.mServicePlanId
                && mEpgId == programToCompare.mEpgId
                && TextUtils.equals(mName, programToCompare.mName)
                && TextUtils.equals(mLogoUrl, programToCompare.mLogoUrl)
                && mHasEpgInformation == programToCompare.mHasEpgInformation
                && mThemeKey == programToCompare.mThemeKey
                && mThemeEpgId == programToCompare.mThemeEpgId
                && mIsFavorite == programToCompare.mIsFavorite
                && TextUtils.equals(mStreamingHdUrl, programToCompare.mStreamingHdUrl)
                && mPositionId == programToCompare.mPositionId
                && mZapADSL == programToCompare.mZapADSL
                && mZapCABLE == programToCompare.mZapCABLE
                && mZapFTTH == programToCompare.mZapFTTH
                && mRPVR == programToCompare.mRPVR
                && mReseau2G == programToCompare.mReseau2G
                && mCanStreamOnNetwork3G == programToCompare.mCanStreamOnNetwork3G
                && mCanStreamOnNetwork4G == programToCompare.mCanStreamOnNetwork4G
                && mCanStreamOnWifi == programToCompare.mCanStreamOnWifi
                && mCanStreamOnWifiBbox == programToCompare.mCanStreamOnWifiBbox
                && TextUtils.equals(mStreaming3GUrl, programToCompare.mStreaming3GUrl)
                && TextUtils.equals(mStreaming3GUnauthenticatedUrl, programToCompare.mStreaming3GUnauthenticatedUrl);
        return equal;

    }

    /**
     * @return true if tv is an Over-the-top tv
     */
    public boolean isOTT() {
        // A channel counts as OTT when it has a non-empty HD streaming URL; null and "" both give
        // false.
        return !TextUtils.isEmpty(mStreamingHdUrl);
    }

}
