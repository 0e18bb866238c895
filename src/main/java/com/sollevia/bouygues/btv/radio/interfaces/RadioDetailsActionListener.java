/*
 * Callback for a radio details screen that reports a chosen podcast group with the radio's title,
 * or a back action.
 */
package com.sollevia.bouygues.btv.radio.interfaces;

import com.sollevia.bouygues.btv.radio.model.PodcastGroup;

public interface RadioDetailsActionListener {
    void onPodcastGroupClicked(PodcastGroup podcastGroup, String radioTitle);

    void backClicked();
}
