package com.sollevia.bouygues.btv.startOver;

import android.text.TextUtils;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether a running programme can be watched from its start: the feature is on, the channel
 * played has the start-over right, and the programme started at least the configured number of
 * minutes ago, by the platform's clock. The screens that show the start-over button register to
 * be told.
 */
@Singleton
public class StartOverService {

    private static final String TRICK_MODE_NONE = "NONE";

    private final StartOverPreferences startOverPreferences;
    private final GeneralConfigurationService generalConfigurationService;
    private final PlayerService playerService;
    private final Set<StartOverServiceInterface> startOverInterfaceListeners = new CopyOnWriteArraySet<>();

    @Inject
    public StartOverService(StartOverPreferences startOverPreferences, GeneralConfigurationService generalConfigurationService,
                            PlayerService playerService) {
        this.startOverPreferences = startOverPreferences;
        this.generalConfigurationService = generalConfigurationService;
        this.playerService = playerService;
    }

    public void registerStartOverInterfaceListener(StartOverServiceInterface listener) {
        startOverInterfaceListeners.add(listener);
    }

    public void unregisterStartOverInterfaceListener(StartOverServiceInterface listener) {
        startOverInterfaceListeners.remove(listener);
    }

    /**
     * Shows the button when start-over can be used, has it shown later when only the minimum
     * duration is missing, disables it when the channel or programme does not allow it, and hides
     * it when the feature is off.
     */
    public void updateStartOverButtonStatusViaInterfaceListeners(EpgEntry epgEntry) {
        boolean featureOn = isFeatureStartover();
        boolean canBeActivated = canStartOverServiceBeActivated(epgEntry);
        boolean onlyDurationMissing = !canBeActivated && isExtendedTimeShiftCanBeActivated(epgEntry);
        for (StartOverServiceInterface listener : startOverInterfaceListeners) {
            if (!featureOn) {
                listener.hideStartOver();
            } else if (canBeActivated) {
                listener.showStartOver();
            } else if (onlyDurationMissing) {
                listener.startTimerToShowStartOver();
            } else {
                listener.disableStartOver();
            }
        }
    }

    public boolean canStartOverServiceBeActivated(EpgEntry epgEntry) {
        return isExtendedTimeShiftCanBeActivated(epgEntry) && isMinimumDurationReached(epgEntry);
    }

    /**
     * The feature is on, the channel played has the right and the programme is running.
     */
    public boolean isExtendedTimeShiftCanBeActivated(EpgEntry epgEntry) {
        if (epgEntry == null || epgEntry.getStartDate() == null || epgEntry.getEndDate() == null || !isFeatureStartover()) {
            return false;
        }
        DateTime now = now();
        return isChannelAllowed(epgEntry) && !now.isBefore(epgEntry.getStartDate()) && now.isBefore(epgEntry.getEndDate());
    }

    /**
     * Whether the start-over stream may be sought in, as the channel played says.
     */
    public boolean ifTrickModeEnable() {
        PdsEntry pdsEntry = playerService.getLastPlayedPds();
        return pdsEntry != null && !TextUtils.isEmpty(pdsEntry.getTrickModeOption())
                && !TRICK_MODE_NONE.equalsIgnoreCase(pdsEntry.getTrickModeOption());
    }

    /**
     * The configured wording for why start-over is not available for this programme.
     */
    public String getErrorMessage(EpgEntry epgEntry) {
        try {
            if (epgEntry == null || !isChannelAllowed(epgEntry)) {
                return generalConfigurationService.getWordingSoChannelNotAllowed();
            }
            if (!isMinimumDurationReached(epgEntry)) {
                return generalConfigurationService.getWordingSoDurationNotReached();
            }
            return generalConfigurationService.getWordingSoChannelEventNotAllowed();
        } catch (ApiException e) {
            Logger.error(e);
            return "";
        }
    }

    private boolean isChannelAllowed(EpgEntry epgEntry) {
        PdsEntry pdsEntry = playerService.getLastPlayedPds();
        return pdsEntry != null && pdsEntry.isSoTvRight() && pdsEntry.getEpgChannelNumber() != null
                && pdsEntry.getEpgChannelNumber() == epgEntry.getEpgChannelNumber();
    }

    private boolean isMinimumDurationReached(EpgEntry epgEntry) {
        int minimumMinutes;
        try {
            minimumMinutes = generalConfigurationService.getConfigSoMinDuration();
        } catch (ApiException e) {
            minimumMinutes = GeneralConfigurationService.DEFAULT_SO_MIN_DURATION_MINUTES;
        }
        return epgEntry.getStartDate() != null && !Minutes.minutesBetween(epgEntry.getStartDate(), now()).isLessThan(Minutes.minutes(minimumMinutes));
    }

    private boolean isFeatureStartover() {
        try {
            return generalConfigurationService.isFeatureStartover();
        } catch (ApiException e) {
            Logger.error(e);
            return false;
        }
    }

    private DateTime now() {
        return DateTime.now().plusMillis(startOverPreferences.getTimeDifference());
    }
}
