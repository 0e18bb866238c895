/*
 * Copies radio and podcast categories from the web service into the local database and reads them
 * back. Each store method starts an asynchronous loader. On success it empties the matching table,
 * refills it from the parsed list, and only then tells the init step listener "Ok". On a loader
 * error it passes the code and message to the listener's onError and leaves the table as it was.
 * The get methods read the stored table at once and hand the list to their listener before
 * returning, so they see only what a finished store step wrote.
 */
package fr.allano.radioepg.manager;

import android.content.Context;

import fr.allano.radioepg.data.PodcastCategoryLoader;
import fr.allano.radioepg.data.RadioCategoryLoader;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastCategory;
import fr.allano.radioepg.db.objects.RadioCategory;
import fr.allano.radioepg.listener.GetPodcastCategoriesListener;
import fr.allano.radioepg.listener.GetRadioCategoriesListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.parser.ParserGetPodcastCategories;
import fr.allano.radioepg.parser.ParserGetRadioCategories;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.manager.NFAbstractManager;

import java.util.ArrayList;

public class CategoryManager extends NFAbstractManager {

    public final static int DATA_LOADED = 1;
    public final static int DATA_ERROR = 2;

    private Context mContext;
    private RadioEPGDBHelper mDatabase;


    public CategoryManager(Context ctx, RadioEPGDBHelper database) {
        mContext = ctx;
        mDatabase = database;
    }

    @Override
    public void clearData() {
    }


    //TODO : faire une classe RadioCategoryManager ?
    public void storeRadioCategoriesInDBFromWebService(final InitStepListener oInitStepListener) {

        // The loader gets the database as well as the context, and the stored rows are written
        // below in onDataAvailable.
        RadioCategoryLoader oLoader = new RadioCategoryLoader(mDatabase);
        oLoader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ParserGetRadioCategories>() {
            @Override
            public void onDataAvailable(ParserGetRadioCategories data) {
                // The table is refilled before onDone, so a caller that reads categories from
                // onDone already finds the new rows.
                addRadioCategories(data.getCategories());
                oInitStepListener.onDone("Ok");
            }

            @Override
            public void onError(ParserGetRadioCategories data, int errCode, String errMsg) {
                // On failure the stored categories are kept, and the init step gets only the error
                // code and message.
                oInitStepListener.onError(errCode, errMsg);
            }
        });
    }

    //TODO : faire une classe RadioCategoryManager ?
    private void addRadioCategories(ArrayList<RadioCategory> oRadioCategoryArrayList) {
        // Every row is removed first, so the table ends up exactly matching the latest response.
        // An empty list leaves the table empty, and duplicates in the list are inserted as they
        // come.
        mDatabase.mRadioCategorieTable.delete();

        for (RadioCategory oRadioCategory :
                oRadioCategoryArrayList) {
            addRadioCategory(oRadioCategory);
        }

    }

    //TODO : faire une classe RadioCategoryManager ?
    public void addRadioCategory(RadioCategory oRadioCategory) {
        //TODO add replace
        mDatabase.mRadioCategorieTable.insert(oRadioCategory, false);

    }

    //TODO : faire une classe RadioCategoryManager ?
    public void getRadioCategoriesFromDB(GetRadioCategoriesListener oGetCategoriesListener) {
        // This is a plain database read with no network fallback. The listener runs on the calling
        // thread before this method returns.
        ArrayList<RadioCategory> oRadioCategories = mDatabase.mRadioCategorieTable.getCategories();

        oGetCategoriesListener.onCategoryRetrieved(oRadioCategories);
    }

    //TODO : faire une classe PodcastCategoryManager ?
    public void storePodcastCategoriesInDBFromWebService(final InitStepListener oInitStepListener) {

        // This mirrors the radio category flow, but fills the podcast category table.
        PodcastCategoryLoader oLoader = new PodcastCategoryLoader(mDatabase);
        oLoader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ParserGetPodcastCategories>() {
            @Override
            public void onDataAvailable(ParserGetPodcastCategories data) {
                // The stored rows are replaced before the step is reported done, the same order as
                // for radio categories.
                addPodcastCategories(data.getCategories());
                oInitStepListener.onDone("Ok");
            }

            @Override
            public void onError(ParserGetPodcastCategories data, int errCode, String errMsg) {
                // On failure the podcast category table is left untouched.
                oInitStepListener.onError(errCode, errMsg);
            }
        });
    }

    //TODO : faire une classe PodcastCategoryManager ?
    private void addPodcastCategories(ArrayList<PodcastCategory> oPodcastCategoryArrayList) {
        // Clearing first means categories missing from the new response do not linger from an
        // earlier run.
        mDatabase.mPodcastGroupCategoryTable.delete();

        for (PodcastCategory oPodcastCategory :
                oPodcastCategoryArrayList) {
            addPodcastCategory(oPodcastCategory);
        }

    }


    //TODO : faire une classe PodcastCategoryManager ?
    public void addPodcastCategory(PodcastCategory oPodcastCategory) {
        //TODO add replace
        mDatabase.mPodcastGroupCategoryTable.insert(oPodcastCategory, false);
    }

    //TODO : faire une classe PodcastCategoryManager ?
    public void getPodcastCategoriesFromDB(GetPodcastCategoriesListener oGetPodcastCategoriesListener) {
        // Only rows written by a successful storePodcastCategoriesInDBFromWebService are returned.
        ArrayList<PodcastCategory> oPodcastCategories = mDatabase.mPodcastGroupCategoryTable.getCategories();

        oGetPodcastCategoriesListener.onCategoryRetrieved(oPodcastCategories);
    }
}
