/*
 * Answers the small-device question for the suggestion screen by delegating to the injected
 * display helper, and holds no other state.
 */
package com.sollevia.bouygues.btv.suggestion.parent;

import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

public class SuggestionModel implements SuggestionContract.Model {

    private final DisplayUtils displayUtils;

    @Inject
    public SuggestionModel(DisplayUtils displayUtils) {
        this.displayUtils = displayUtils;
    }

    @Override
    public boolean isSmallDevice() {
        return displayUtils.isSmallDevice();
    }

}
