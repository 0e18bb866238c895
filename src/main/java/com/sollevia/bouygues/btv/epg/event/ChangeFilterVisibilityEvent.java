/*
 * Immutable event carrying one flag that says whether the filter button should be shown.
 */
package com.sollevia.bouygues.btv.epg.event;

public class ChangeFilterVisibilityEvent {
    private final boolean filterButtonVisible;

    public ChangeFilterVisibilityEvent(boolean filterButtonVisible) {
        this.filterButtonVisible = filterButtonVisible;
    }

    public boolean isFilterButtonVisible() {
        return filterButtonVisible;
    }
}
