package com.sollevia.bouygues.btv.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Date helpers for the player's licence handling.
 */
@Singleton
public class DateUtils {

    @Inject
    public DateUtils() {
    }
}
