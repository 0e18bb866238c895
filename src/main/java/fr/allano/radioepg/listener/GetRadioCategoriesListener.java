package fr.allano.radioepg.listener;

import fr.allano.radioepg.db.objects.RadioCategory;

import java.util.ArrayList;

/** Defines callback to get radio categories.
 */
public interface GetRadioCategoriesListener extends CommonListener {
    /**
     * CategoryManager calls this synchronously with the radio categories currently stored in the
     * database.
     */
    void onCategoryRetrieved(ArrayList<RadioCategory> radioCategories);
}
