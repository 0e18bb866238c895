package com.sollevia.bouygues.btv.utils;

import javax.inject.Inject;

/**
 * Encryption helpers for the player's stream requests.
 */
public class EncryptionUtils {

    @Inject
    public EncryptionUtils() {
    }
}
