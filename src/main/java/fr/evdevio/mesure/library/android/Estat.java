package fr.evdevio.mesure.library.android;

import android.content.Context;
import android.text.TextUtils;

import fr.evdevio.mesure.library.android.core.LibraryBootstrap;
import fr.evdevio.mesure.library.android.core.tagger.AudienceTaggerImpl;
import fr.evdevio.mesure.library.android.core.tagger.StreamingTaggerImpl;
import fr.evdevio.mesure.library.android.core.logging.LogConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This class initializes the eStat Streaming library and creates its taggers.
 */
public class Estat {
    /**
     * Two-level cache: libelle, then name, to one tagger. Concurrent maps let getAudience run on
     * several threads at once.
     */
    private static volatile ConcurrentHashMap<String, ConcurrentHashMap<String, EstatAudienceTagger>> audienceTaggers = new ConcurrentHashMap<String, ConcurrentHashMap<String, EstatAudienceTagger>>();

    /**
     * Initializes the library and all the components.
     *
     * @param context The current application context.
     */
    public static void init(final Context context) {
        // Same as init(context, true).
        init(context, true);
    }

    /**
     * Initializes the library and all the components.
     *
     * @param context Current context
     * @param resume  Allows to resume the initialization of the library.
     */
    public static void init(final Context context, final boolean resume) {
        LibraryBootstrap.init(context, resume);
    }

    /**
     * Returns the EstatAudienceTagger for the libelle.
     *
     * @param libelle The current libelle.
     *
     * @return The cached instance of EstatAudienceTagger.
     */
    public static EstatAudienceTagger getAudience(final String libelle) {
        return getAudience(libelle, null);
    }

    /**
     * Returns the EstatAudienceTagger for the libelle and the name, creating it if needed.
     *
     * @param libelle The current libelle.
     * @param name      The name to customize EstatAudienceTagger.
     *
     * @return The cached instance of EstatAudienceTagger.
     */
    public static EstatAudienceTagger getAudience(final String libelle, final String name) {
        // A null name and an empty name map to the same cache key, so getAudience(libelle) and
        // getAudience(libelle, "") return the same tagger.
        String nameFinal = "";
        if (!TextUtils.isEmpty(name)) {
            nameFinal = name;
        }

        // ConcurrentHashMap rejects null keys, so a null libelle throws NullPointerException here.
        ConcurrentHashMap<String, EstatAudienceTagger> classAudienceTaggers = audienceTaggers.get(libelle);

        if (classAudienceTaggers == null) {
            classAudienceTaggers = new ConcurrentHashMap<String, EstatAudienceTagger>();
            // putIfAbsent followed by a re-read: if another thread inserted first, its map is kept
            // and this one is dropped, so every caller ends up sharing one inner map.
            audienceTaggers.putIfAbsent(libelle, classAudienceTaggers);
            classAudienceTaggers = audienceTaggers.get(libelle);
        }

        EstatAudienceTagger classAudience = classAudienceTaggers.get(nameFinal);
        if (classAudience == null) {
            // Same race handling. A losing thread still builds an AudienceTaggerImpl, which is
            // then discarded; only the stored instance is returned.
            classAudienceTaggers.putIfAbsent(nameFinal, new AudienceTaggerImpl(libelle, nameFinal));
            classAudience = classAudienceTaggers.get(nameFinal);

        }
        return classAudience;
    }

    /**
     * Creates an EstatStreamingTagger.
     *
     * @param mediaURL            The first identifier of the stream.
     * @param playerName          The name of the player.
     * @param playerID            The numeric identifier of the player.
     * @param streamIdMedia       The identifier of the media.
     * @param streamDuration      The duration of the stream.
     * @param streamingType       The type of streaming.
     * @param positionCallback    The callback which give current playback position.
     * @param playerStateCallback The callback which give current player state.
     * @param config              The configuration used to assign a StreamingConfig to this tagger.
     *
     * @return A new EstatStreamingTagger.
     */
    public static EstatStreamingTagger getStreaming(final String mediaURL
            , final String playerName
            , final int playerID
            , final String streamIdMedia
            , final int streamDuration
            , final EstatStreamingTagger.StreamingType streamingType
            , final EstatStreamingTagger.PositionCallback positionCallback
            , final EstatStreamingTagger.PlayerStateCallback playerStateCallback
            , final EstatStreamingTagger.StreamingConfig config) {
        // Not cached: each call returns a new tagger.
        return new StreamingTaggerImpl(mediaURL, playerName, playerID, streamIdMedia,
                streamDuration, streamingType, positionCallback, playerStateCallback, config);
    }

    /**
     * Creates an EstatStreamingTagger without a player state callback.
     *
     * @param mediaURL         The first identifier of the stream.
     * @param playerName       The name of the player.
     * @param playerID         The numeric identifier of the player.
     * @param streamIdMedia    The identifier of the media.
     * @param streamDuration   The duration of the stream.
     * @param streamingType    The type of streaming.
     * @param positionCallback The callback which give current playback position.
     * @param config           The configuration used to assign a StreamingConfig to this tagger.
     *
     * @return A new EstatStreamingTagger.
     */
    public static EstatStreamingTagger getStreaming(final String mediaURL
            , final String playerName
            , final int playerID
            , final String streamIdMedia
            , final int streamDuration
            , final EstatStreamingTagger.StreamingType streamingType
            , final EstatStreamingTagger.PositionCallback positionCallback
            , final EstatStreamingTagger.StreamingConfig config) {
        // Same as the full overload, with no player state callback.
        return new StreamingTaggerImpl(mediaURL, playerName, playerID, streamIdMedia,
                streamDuration, streamingType, positionCallback, null, config);
    }

    /**
     * Enable or disable the logs.
     *
     * @param enable To specify if logs are enabled or not.
     */
    public static void setLog(final boolean enable) {
        LogConfig.setLog(enable);
    }

    /**
     *  Return the version of the library.
     * @return The version of the eStat Streaming libary.
     */
    public static String getVersion() {
        return "5.14.0";
    }
}
