/*
 * Public entry point of the radio guide library: builds one database helper and shares it with the
 * radio, category and podcast managers and with the Initializer. Callers must first call init and
 * wait for success; until then every data method reports error code 1 through its listener and
 * does no work. Once init is done, each method hands its request and listener to the matching
 * manager, except getOnAir, which runs its own loader. All results and errors come back through
 * listener callbacks.
 */
package fr.allano.radioepg;

import android.content.Context;

import fr.allano.radioepg.data.OnAirLoader;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetOnAirListener;
import fr.allano.radioepg.listener.GetPodcastCategoriesListener;
import fr.allano.radioepg.listener.GetPodcastFromPodcastIdListener;
import fr.allano.radioepg.listener.GetPodcastListener;
import fr.allano.radioepg.listener.GetRadioCategoriesListener;
import fr.allano.radioepg.listener.GetRadioListener;
import fr.allano.radioepg.listener.GetRadiosListener;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.allano.radioepg.manager.CategoryManager;
import fr.allano.radioepg.manager.PodcastManager;
import fr.allano.radioepg.manager.RadioManager;
import fr.allano.radioepg.model.OnAirs;
import fr.solvanor.template.data.NFDataLoader;

public class RadioEpg {

    private static final String LOG_TAG = RadioEpg.class.getSimpleName();
    /**
     * One helper instance is shared by all managers here and by the Initializer, so data stored
     * during init is what later queries read.
     */
    public RadioEPGDBHelper mDatabase;
    private RadioManager mRadioManager;
    private CategoryManager mCategoryManager;
    private PodcastManager mPodcastManager;
    private Initializer mInitializer;
    private Context mContext;

    public RadioEpg(Context ctx) {
        mDatabase = new RadioEPGDBHelper(ctx);
        mRadioManager = new RadioManager(ctx, mDatabase);
        mCategoryManager = new CategoryManager(ctx, mDatabase);
        mPodcastManager = new PodcastManager(ctx, mDatabase);
        // The Initializer builds its own manager instances, but over the same database helper
        // passed here.
        mInitializer = new Initializer(ctx, mDatabase);
        mContext = ctx;
    }

    public void init(InitListener oInitListener) {
        // Repeat calls after success answer at once, and a call made while an init is still
        // running gets error 2 instead of starting a second sync.
        mInitializer.doInit(oInitListener);
    }

    public void getRadios(int userId, final GetRadiosListener oGetRadiosListener) {
        // Guard repeated by every query: error 1 is delivered synchronously through the listener
        // and the manager is not called, so a listener passed before init completes never sees
        // data.
        if(!mInitializer.isInitDone()) {
            oGetRadiosListener.onError(1, "Call init() first");
            return;
        }

        mRadioManager.getRadios(userId, oGetRadiosListener);
    }

    public void getRadio(int userId, int radioId, final GetRadioListener oGetRadioListener) {
        if(!mInitializer.isInitDone()) {
            oGetRadioListener.onError(1, "Call init() first");
            return;
        }

        mRadioManager.getRadio(userId, radioId, oGetRadioListener);
    }

    public void getOnAir(int radioId, final GetOnAirListener oGetOnAirListener) {
        if(!mInitializer.isInitDone()) {
            oGetOnAirListener.onError(1, "Call init() first");
            return;
        }

        // A new loader is created for every call and no database state is used; only the init
        // check ties this method to the rest of the class.
        OnAirLoader loader = new OnAirLoader(radioId);
        loader.loadAsync(mContext, new NFDataLoader.IDMDataListener<OnAirs>() {
            @Override
            public void onDataAvailable(OnAirs oOnAirs) {
                oGetOnAirListener.onOnAirRetrieved(oOnAirs);
            }

            @Override
            public void onError(OnAirs data, int errCode, String errMsg) {
                // Any partial data passed to the loader's error callback is dropped, and only the
                // code and message reach the caller.
                oGetOnAirListener.onError(errCode, errMsg);
            }
        });
    }

    public void getRadioCategories(final GetRadioCategoriesListener oGetCategoriesListener) {
        if(!mInitializer.isInitDone()) {
            oGetCategoriesListener.onError(1, "Call init() first");
            return;
        }

        // Reads categories from the local database, which the init run fills when the radio
        // version has changed.
        mCategoryManager.getRadioCategoriesFromDB(oGetCategoriesListener);
    }

    public void addFavoriteRadio(int userId, int radioId, final AddFavoriteListener oAddFavoriteListener) {
        if(!mInitializer.isInitDone()) {
            oAddFavoriteListener.onError(1, "Call init() first");
            return;
        }

        mRadioManager.addFavoriteRadio(userId, radioId, oAddFavoriteListener);
    }

    public void removeFavoriteRadio(int userId, int radioId, final RemoveFavoriteListener oRemoveFavoriteListener) {
        if(!mInitializer.isInitDone()) {
            oRemoveFavoriteListener.onError(1, "Call init() first");
            return;
        }

        mRadioManager.removeFavoriteRadio(userId, radioId, oRemoveFavoriteListener);
    }

    public void getPodcastCategories(final GetPodcastCategoriesListener oGetCategoriesListener) {
        if(!mInitializer.isInitDone()) {
            oGetCategoriesListener.onError(1, "Call init() first");
            return;
        }

        mCategoryManager.getPodcastCategoriesFromDB(oGetCategoriesListener);
    }

    public void getPodcastForRadio(int radioId, final GetPodcastListener listener) {
        if(!mInitializer.isInitDone()) {
            listener.onError(1, "Call init() first");
            return;
        }

        // The manager takes the listener before the radio id, the reverse of this method's
        // argument order.
        mPodcastManager.getPodcastsForRadio(listener, radioId);
    }
    public void getPodcastForPodcastId(int podcastId, final GetPodcastFromPodcastIdListener listener) {
        if(!mInitializer.isInitDone())
        {
            listener.onError(1, "Call init() first");
            return;
        }

        // Same init guard as the other queries, then a lookup of a single podcast by its id.
        mPodcastManager.getPodcastForPodcastId(listener,podcastId);
    }

    public void addFavoritePodcast(int userId, int podcastId, final AddFavoriteListener oAddFavoriteListener) {
        if(!mInitializer.isInitDone()) {
            oAddFavoriteListener.onError(1, "Call init() first");
            return;
        }

        mPodcastManager.addFavoritePodcast(userId, podcastId, oAddFavoriteListener);
    }

    public void removeFavoritePodcast(int userId, int podcastId, final RemoveFavoriteListener oRemoveFavoriteListener) {
        if(!mInitializer.isInitDone()) {
            oRemoveFavoriteListener.onError(1, "Call init() first");
            return;
        }

        mPodcastManager.removeFavoritePodcast(userId, podcastId, oRemoveFavoriteListener);
    }

    public void getFavoritePodcastsGroup(int userId, GetPodcastListener listener) {
        if(!mInitializer.isInitDone()) {
            listener.onError(1, "Call init() first");
            return;
        }

        // Favourite podcasts are returned through the same GetPodcastListener callback used for
        // per-radio podcasts.
        mPodcastManager.getFavoritePodcasts(userId, listener);
    }

}
