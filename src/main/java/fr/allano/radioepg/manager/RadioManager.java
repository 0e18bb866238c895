/*
 * Loads radios from the web service into the local database, serves them back per user, and
 * manages radio favorites. storeRadiosInDBFromWebService replaces the whole radio table before
 * reporting the init step as done. The two retrieve methods only report completion of their
 * loaders, which are built with the database. getRadios and getRadio read synchronously and turn
 * an empty result into error code 1. Favorite changes and the obsolete-favorite cleanup are handed
 * to the favorite radio table.
 */
package fr.allano.radioepg.manager;

import android.content.Context;

import fr.allano.radioepg.data.RadioLoader;
import fr.allano.radioepg.data.RadioSelectionLoader;
import fr.allano.radioepg.data.RadioWithPodcastLoader;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.Radio;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetRadioListener;
import fr.allano.radioepg.listener.GetRadiosListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.allano.radioepg.parser.ParserGetRadios;
import fr.allano.radioepg.parser.ParserGetRadiosSelection;
import fr.allano.radioepg.parser.ParserGetRadiosWithPodcast;
import fr.solvanor.template.data.NFDataLoader;

import java.util.ArrayList;

/**
 * Implements features managing radios and radios selection.
 */
public class RadioManager extends AbstractManager {

    public RadioManager(Context ctx, RadioEPGDBHelper database) {
        super(ctx, database);
    }

    public void storeRadiosInDBFromWebService(final InitStepListener oInitStepListener) {

        RadioLoader oLoader = new RadioLoader(mDatabase);
        oLoader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ParserGetRadios>() {
            @Override
            public void onDataAvailable(ParserGetRadios data) {
                // The table is rewritten before onDone, so later getRadios calls in the init
                // sequence see the new list.
                addAllRadios(data.getRadios());
                oInitStepListener.onDone("Ok");
            }

            @Override
            public void onError(ParserGetRadios data, int errCode, String errMsg) {
                // A failed download keeps the previously stored radios.
                oInitStepListener.onError(errCode, errMsg);
            }
        });
    }


    public void retrieveRadioWithPodcastFromWebService(final InitStepListener oInitStepListener) {


        RadioWithPodcastLoader oLoader = new RadioWithPodcastLoader(mDatabase);
        oLoader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ParserGetRadiosWithPodcast>() {
            // The parsed result is not used here; success only marks this init step done.
            @Override
            public void onDataAvailable(ParserGetRadiosWithPodcast data) {

                oInitStepListener.onDone("Ok");
            }

            @Override
            public void onError(ParserGetRadiosWithPodcast data, int errCode, String errMsg) {
                oInitStepListener.onError(errCode, errMsg);
            }
        });
    }


    public void retrieveRadioSelectionFromWebService(final InitStepListener oInitStepListener) {


        RadioSelectionLoader oLoader = new RadioSelectionLoader(mDatabase);
        oLoader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ParserGetRadiosSelection>() {
            // As with the podcast-radio loader, only completion is reported; the parsed selection
            // is not read here.
            @Override
            public void onDataAvailable(ParserGetRadiosSelection data) {
                oInitStepListener.onDone("Ok");
            }

            @Override
            public void onError(ParserGetRadiosSelection data, int errCode, String errMsg) {
                oInitStepListener.onError(errCode, errMsg);
            }
        });
    }

    public void getRadios(int userId, final GetRadiosListener oGetRadiosListener) {
        final ArrayList<Radio> oRadioList;
        oRadioList = mDatabase.mRadioTable.getRadios(userId);
        // An empty list is reported as an error with code 1 rather than as an empty success, so
        // callers never get an empty list from onRadiosRetrieved.
        if (oRadioList.size() == 0) {
            oGetRadiosListener.onError(1, "No radio available");
        } else
            oGetRadiosListener.onRadiosRetrieved(oRadioList);
    }

    public void getRadio(int userId, int radioId, final GetRadioListener oGetRadioListener) {
        final Radio oRadio;
        oRadio = mDatabase.mRadioTable.getRadio(userId, radioId);
        // A missing radio for this user and id gives the same code 1 error as an empty list in
        // getRadios.
        if (oRadio == null) {
            oGetRadioListener.onError(1, "No radio available");
        } else
            oGetRadioListener.onRadioRetrieved(oRadio);
    }


    public void addFavoriteRadio(int userId,int radioId, final AddFavoriteListener oAddFavoriteListener) {
        // The favorite radio table calls the listener once the favorite is stored or fails.
        mDatabase.mFavoriteRadioTable.addFavorite(userId, radioId, oAddFavoriteListener);
    }


    public void removeFavoriteRadio(int userId,  int radioId, final RemoveFavoriteListener oRemoveFavoriteListener) {
        mDatabase.mFavoriteRadioTable.removeFavorite(userId, radioId, oRemoveFavoriteListener);
    }

    public void checkRadioFavorite(final InitStepListener initStepListener) {

        // The favorite radio table prunes stale favorites and reports back through the init step
        // listener.
        mDatabase.mFavoriteRadioTable.removeObsoleteFavorite(initStepListener);
    }



    // ************** Private methods ****************** //

    private void addAllRadios(ArrayList<Radio> oRadios) {
        // All radios are deleted before the inserts, so the table holds exactly the downloaded
        // list; an empty list leaves no radios at all.
        mDatabase.mRadioTable.delete();

        for (Radio oRadio :
                oRadios) {
            mDatabase.mRadioTable.insert(oRadio, false);
        }
    }
}
