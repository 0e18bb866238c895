package com.sollevia.bouygues.btv.suggestion.presenter;

import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;

import javax.inject.Inject;

/**
 * Theme channels come from the recommendation service; they are offered only while it is active.
 */
public class SuggestionThemePresenter {

    private final LeankrPreferences leankrPreferences;
    private final LeankrService leankrService;

    @Inject
    public SuggestionThemePresenter(LeankrPreferences leankrPreferences, LeankrService leankrService) {
        this.leankrPreferences = leankrPreferences;
        this.leankrService = leankrService;
    }

    public boolean isThemeChannelsAvailable() {
        return leankrService.isLeankerActive();
    }
}
