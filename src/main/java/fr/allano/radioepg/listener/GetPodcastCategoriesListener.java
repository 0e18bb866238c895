package fr.allano.radioepg.listener;

import fr.allano.radioepg.db.objects.PodcastCategory;

import java.util.ArrayList;

/** Defines callback to retrieve podcasts' categories.
 */
public interface GetPodcastCategoriesListener extends CommonListener {
    /**
     * CategoryManager calls this synchronously with the podcast categories currently stored in the
     * database.
     */
    void onCategoryRetrieved(ArrayList<PodcastCategory> podcastCategories);
}
