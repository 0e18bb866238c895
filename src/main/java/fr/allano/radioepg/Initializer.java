/*
 * Runs the startup synchronisation as a chain of asynchronous steps, each started from the success
 * callback of the one before. Both the radio and podcast branches compare the stored Version
 * against versions from the web service and refresh only what is out of date. mVersion is loaded
 * at start, changed in memory by the steps, and written once at the end. Any step error goes to
 * answerError, which resets the stored versions so the next init refreshes everything. mIsLocked
 * allows one run at a time, and mInitDone makes later calls answer at once.
 */
package fr.allano.radioepg;

import android.content.Context;
import android.util.Log;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.allano.radioepg.db.objects.Version;
import fr.allano.radioepg.listener.GetPodcastListener;
import fr.allano.radioepg.listener.GetVersionListener;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.manager.CategoryManager;
import fr.allano.radioepg.manager.PodcastManager;
import fr.allano.radioepg.manager.RadioManager;
import fr.allano.radioepg.manager.VersionManager;

import java.util.ArrayList;

public class Initializer {

    private static final String LOG_TAG = Initializer.class.getSimpleName();
    private RadioEPGDBHelper mDatabase;
    private VersionManager mVersionManager;
    private RadioManager mRadioManager;
    private CategoryManager mCategoryManager;
    private PodcastManager mPodcastManager;

    /**
     * Set by doInit and cleared once answerOk or answerError has used it.
     */
    private InitListener mInitListener;
    /**
     * Once true, doInit answers success without any network work; nothing here sets it back to
     * false.
     */
    private boolean mInitDone;
    private boolean mIsLocked;
    /**
     * Set when the radio version went up, so the podcast branch re-fetches per-radio podcasts even
     * when the podcast version is unchanged.
     */
    private boolean mRadioPDSHasChanged;

    /**
     * Working copy of the stored versions; the steps change it in memory, and only stepFinalStep
     * or answerError writes it back.
     */
    private Version mVersion;

    public Initializer(Context ctx, RadioEPGDBHelper database) {
        mDatabase = database;
        mVersionManager = new VersionManager(ctx, mDatabase);
        mRadioManager = new RadioManager(ctx, mDatabase);
        mCategoryManager = new CategoryManager(ctx, mDatabase);
        mPodcastManager = new PodcastManager(ctx, mDatabase);

        mInitDone = false;
        mIsLocked = false;
    }

    public boolean isInitDone() {
        return mInitDone;
    }

    public void doInit(InitListener oInitListener) {
        if(oInitListener == null) {
            Log.i(LOG_TAG, "InitListener can not be null");
            return;
        } else {
            mInitListener = oInitListener;
        }

        // Error code 2 marks a rejected concurrent init; the lock is released only in answerOk or
        // answerError.
        if(mIsLocked) {
            oInitListener.onError(2, "Only one init can be done at a time");
            return;
        }

        // Answers through answerOk, so the listener still gets onInitDone even though nothing is
        // fetched.
        if(mInitDone) {
            answerOk("Ok");
            return;
        }

        Log.i(LOG_TAG, "Start init...");
        mIsLocked = true;
        mRadioPDSHasChanged = false;

        // Read fresh from the database on each run, so a reset written by an earlier answerError
        // is what this run compares against.
        mVersion = mVersionManager.getVersionFromDb();

        Log.i(LOG_TAG, "Version from DB: " + mVersion.getDebugStr());

        stepCheckRadioPDSVersion();
    }

    private void stepCheckRadioPDSVersion() {
        Log.i(LOG_TAG, "stepCheckRadioPDSVersion");
        mVersionManager.getVersionFromWebService(Config.DATA_TYPE.Radio, new GetVersionListener() {

            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onVersionRetrieved(int version) {
                Log.i(LOG_TAG, "RadioPDSVersion: " + version);
                // Three paths: a higher web version runs the full radio chain (categories, radios,
                // favourites, radios with podcasts, selection); an equal or lower version with an
                // expired selection date refreshes only the selection; otherwise radio data is
                // skipped. Example: stored 3, web 5 gives the full chain and sets stored to 5.
                if(mVersion.getRadioVersion() < version) {
                    mRadioPDSHasChanged = true;
                    mVersion.setRadioVersion(version);
                    stepRetrieveRadioCategory();
                } else if(mVersion.getRadioSelectionDate() + Version.MIN_RADIO_SELECTION_DELAY < System.currentTimeMillis()) {
                    // Radio selection is refreshed every 30 days
                    stepRetrieveRadioSelection();
                } else {
                    stepCheckPodcastPDSVersion();
                }
            }
        });
    }

    private void stepRetrieveRadioCategory() {
        Log.i(LOG_TAG, "stepRetrieveRadioCategory");
        mCategoryManager.storeRadioCategoriesInDBFromWebService(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepRetrieveRadio();
            }
        });
    }

    private void stepRetrieveRadio() {
        Log.i(LOG_TAG, "stepRetrieveRadio");
        mRadioManager.storeRadiosInDBFromWebService(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepCheckRadioFavorite();
            }
        });
    }

    private void stepCheckRadioFavorite() {
        Log.i(LOG_TAG, "stepCheckRadioFavorite");
        mRadioManager.checkRadioFavorite(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepRetrieveRadioWithPodcast();
            }
        });
    }

    private void stepRetrieveRadioWithPodcast() {
        Log.i(LOG_TAG, "stepRetrieveRadioWithPodcast");
        mRadioManager.retrieveRadioWithPodcastFromWebService(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepRetrieveRadioSelection();
            }
        });
    }

    private void stepRetrieveRadioSelection() {
        Log.i(LOG_TAG, "stepRetrieveRadioSelection");
        mRadioManager.retrieveRadioSelectionFromWebService(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                // Recorded only in memory; it reaches the database in stepFinalStep, or is
                // overwritten with 0 if a later step fails.
                mVersion.setRadioSelectionDate(System.currentTimeMillis());
                stepCheckPodcastPDSVersion();
            }
        });
    }

    private void stepCheckPodcastPDSVersion() {
        Log.i(LOG_TAG, "stepCheckPodcastPDSVersion");
        mVersionManager.getVersionFromWebService(Config.DATA_TYPE.Podcast, new GetVersionListener() {

            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onVersionRetrieved(int version) {
                Log.i(LOG_TAG, "PodcastPDSVersion: " + version);
                // A higher podcast version fetches podcast categories and then per-radio podcasts;
                // otherwise a radio change alone still re-fetches per-radio podcasts; with
                // neither, it goes straight to saving.
                if(mVersion.getPodcastVersion() < version) {
                    mVersion.setPodcastVersion(version);
                    stepRetrievePodcastCategory();
                } else if(mRadioPDSHasChanged) {
                    stepPreparePodcastPDS();
                } else {
                    stepFinalStep();
                }
            }
        });
    }

    private void stepRetrievePodcastCategory() {
        Log.i(LOG_TAG, "stepRetrievePodcastCategory");
        mCategoryManager.storePodcastCategoriesInDBFromWebService(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepPreparePodcastPDS();
            }
        });
    }

    private void stepPreparePodcastPDS() {
        Log.i(LOG_TAG, "stepPreparePodcastPDS");
        // The radio ids are read before the cache is cleared, and stepRetrievePodcastForRadio then
        // walks them starting at index 0.
        final ArrayList<Integer> oRadioIds = mPodcastManager.getFavoritePodcastRadioId();

        mPodcastManager.cleanCache();

        stepRetrievePodcastForRadio(0, oRadioIds);
    }

    /**
     * Fetches podcasts one radio at a time by recursion: each request starts only after the
     * previous one succeeds, and the first error ends the whole init. Example: ids [12, 40] fetch
     * 12 at index 0 and 40 at index 1, then index 2 reaches the size and moves on to the favourite
     * check. An empty list goes to it at once.
     */
    private void stepRetrievePodcastForRadio(final int index, final ArrayList<Integer> oRadioIds) {
        Log.i(LOG_TAG, "stepRetrievePodcastForRadio (index: " + index + ")");
        if(index >= oRadioIds.size()) {
            stepCheckPodcastFavorite();
        } else {
            mPodcastManager.getPodcastsForRadio(new GetPodcastListener() {
                @Override
                public void onError(int error, String message) {
                    answerError(error, message);
                }

                @Override
                public void onPodcastsRetrieved(ArrayList<PodcastGroup> oPodcast) {
                    // The returned groups are not used here; only the success matters for moving
                    // on.
                    stepRetrievePodcastForRadio(index + 1, oRadioIds);
                }
            }, oRadioIds.get(index));
        }
    }

    private void stepCheckPodcastFavorite() {
        Log.i(LOG_TAG, "stepCheckPodcastFavorite");
        mPodcastManager.checkPodcastFavorite(new InitStepListener() {
            @Override
            public void onError(int error, String message) {
                answerError(error, message);
            }

            @Override
            public void onDone(String info) {
                Log.i(LOG_TAG, "info: " + info);
                stepFinalStep();
            }
        });
    }

    private void stepFinalStep() {
        Log.i(LOG_TAG, "stepFinalStep");
        // Writes the versions and selection date gathered during this run in a single update
        // before reporting success.
        mDatabase.mVersionTable.update(mVersion, false);
        answerOk("Ok");
    }

    private void answerError(int error, String message) {
        Log.i(LOG_TAG, "*** Error: " + error + " " + message);
        // Storing -2 makes the next init's "stored < web" checks true for any web version above
        // -2, and a selection date of 0 makes the selection refresh due, so a failed run leads to
        // a full refresh next time.
        mVersion.setRadioVersion(-2);
        mVersion.setPodcastVersion(-2);
        mVersion.setRadioSelectionDate(0);
        mDatabase.mVersionTable.update(mVersion, false);
        // The lock is released and the field cleared before the callback runs, so a listener that
        // calls doInit again from onError is neither rejected nor loses its own listener.
        mIsLocked = false;
        InitListener oListener = mInitListener;
        mInitListener = null;
        oListener.onError(error, message);
    }

    private void answerOk(String message) {
        Log.i(LOG_TAG, "*** Ok: " + message);
        mIsLocked = false;
        // Done and unlocked are set before the callback, so a query made from onInitDone already
        // passes the init check.
        mInitDone = true;
        // The value handed to the listener is the "btv.radioLogoUrl" system property, or a fixed
        // base address when that property is not set.
        mInitListener.onInitDone(System.getProperty("btv.radioLogoUrl", "https://ws.radio-backend.example/services/"));
        mInitListener = null;
    }

}
