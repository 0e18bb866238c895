/*
 * Holds an interstitial display record: the last display time, the last click time, and display
 * counts keyed by int in a SparseIntArray, with Lombok @Data supplying the other accessors.
 */
package com.sollevia.bouygues.btv.interstitial.model;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class InterstitialStats {

    private DateTime lastDisplayDate;
    private SparseIntArray timesGivenInterstitialHasBeenDisplayed;
    private DateTime lastInterstitialClickDate;

    @NonNull
    public SparseIntArray getTimesGivenInterstitialHasBeenDisplayed() {
        // Created lazily so callers never get null, even after the field was set to null; Lombok
        // keeps this hand-written getter instead of generating its own.
        if (timesGivenInterstitialHasBeenDisplayed == null) {
            timesGivenInterstitialHasBeenDisplayed = new SparseIntArray();
        }
        return timesGivenInterstitialHasBeenDisplayed;
    }
}
