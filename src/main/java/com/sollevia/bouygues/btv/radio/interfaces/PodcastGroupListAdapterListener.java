/*
 * Callback that receives the podcast group a user picked from a list.
 */
package com.sollevia.bouygues.btv.radio.interfaces;

import com.sollevia.bouygues.btv.radio.model.PodcastGroup;

public interface PodcastGroupListAdapterListener {
    void onPodcastGroupClicked(PodcastGroup podcastGroup);
}
