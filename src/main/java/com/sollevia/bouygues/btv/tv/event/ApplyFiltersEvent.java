package com.sollevia.bouygues.btv.tv.event;

/**
 * Occurs when filters are applied.
 *
 */
public class ApplyFiltersEvent {

    /**
     * Default constructor.
     */
    public ApplyFiltersEvent() {
    }
}
