/*
 * Column-name constants for program rows, implemented by content classes so that projections and
 * ContentValues keys can name columns directly. Each value is the literal column string.
 */
package fr.allano.milka.gbdd.provider.columns;

public interface RpvrProgramColumns {

    String CHANNEL_KEY = "channelKey";
    String PROGRAM_ID = "programId";
    String TITLE = "title";
    String COUNTRY = "country";
    String CATEGORY = "category";
    String SUBTITLE = "subtitle";
    /**
     * START_TIME, END_TIME, DURATION and DURATION_TIME are independent columns, and nothing here
     * keeps them consistent with each other.
     */
    String START_TIME = "startTime";
    String END_TIME = "endTime";
    String SUMMARY_SHORT = "summaryShort";
    String SUMMARY_LONG = "summaryLong";
    String SERIES_EPISODE = "seriesEpisode";
    String SERIES_SEASON = "seriesSeason";
    String SERIES_IS_LAST_EPISODE = "seriesIsLastEpisode";
    /**
     * This has the same name as RpvrChannelColumns.DESCRIPTION, so a class implementing both
     * interfaces must qualify DESCRIPTION or the reference is ambiguous and will not compile.
     */
    String DESCRIPTION = "description";
    String PRODUCERS = "producers";
    String ARTISTS = "artists";
    String PRODUCTION_DATE = "productionDate";
    String DURATION = "duration";
    String DURATION_TIME = "durationTime";
    String PUBLIC_RANK = "publicRank";
    String PRESS_RANK = "pressRank";
    String IMAGE_URL = "imageUrl";
    String CSA_CODE = "csaCode";
    String HAS_NOTIFICATION = "hasNotification";
    String PRIME_TIME_LEVEL = "primeTimeLevel";
    String NOTIFICATION_ALERT_TIME = "notificationAlertTime";
    String SERIES_INFORMATION = "seriesInformation";
    String NEXT_SCHEDULE_PROGRAM_ID = "nextScheduleProgramId";
    String HAS_FULL_DESCRIPTION = "hasFullDescription";
    
}
