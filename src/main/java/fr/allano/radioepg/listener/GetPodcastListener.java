package fr.allano.radioepg.listener;

import fr.allano.radioepg.db.objects.PodcastGroup;

import java.util.ArrayList;

/** Defines callback to retrieve podcasts group for a given radio.
 */
public interface GetPodcastListener extends CommonListener {
    /**
     * This can receive null when the loader returns no list for a radio; PodcastManager passes
     * that null on as is.
     */
    void onPodcastsRetrieved(ArrayList<PodcastGroup> podcasts);
}
