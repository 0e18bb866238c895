package fr.allano.radioepg.listener;

import fr.allano.radioepg.model.Podcast;

import java.util.ArrayList;

/** Defines callback to retrieve podcasts' list.
 */
public interface GetPodcastFromPodcastIdListener extends CommonListener {
    /**
     * PodcastManager passes the loader's list through unchanged, without storing it locally.
     */
    void onPodcastsRetrieved(ArrayList<Podcast> podcasts);
}
