/*
 * Gives access to podcast groups per radio, single podcasts, and podcast favorites. Groups follow
 * a cache-first path: the database is checked for the radio, and only if it has none is the web
 * service called. The fetched groups are stamped with the radio id and stored, so the next request
 * is answered locally. cleanCache clears that table, which forces fresh downloads. Podcast lookups
 * by id always go to the network. Favorite operations are handed to the favorite podcast table,
 * which calls the given listener itself.
 */
package fr.allano.radioepg.manager;

import android.content.Context;

import fr.allano.radioepg.data.PodcastForPodcastIDLoader;
import fr.allano.radioepg.data.PodcastForRadioLoader;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetPodcastFromPodcastIdListener;
import fr.allano.radioepg.listener.GetPodcastListener;
import fr.allano.radioepg.listener.InitStepListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.allano.radioepg.model.Podcast;
import fr.solvanor.template.data.NFDataLoader;

import java.util.ArrayList;

/**
 * Podcast manager.
 */
public class PodcastManager extends AbstractManager {

    public PodcastManager(Context ctx, RadioEPGDBHelper database) {
        super(ctx, database);
    }

    public void getPodcastsForRadio(final GetPodcastListener listener, final int radioId) {
        // When cached groups exist, the listener is called synchronously on the calling thread.
        // Otherwise it is called later from the loader callback.
        if (!mDatabase.mPodcastGroupTable.radioHasPodcastInDB(radioId)) {
            final PodcastForRadioLoader loader = new PodcastForRadioLoader(mDatabase, radioId);
            loader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ArrayList<PodcastGroup>>() {
                @Override
                public void onDataAvailable(ArrayList<PodcastGroup> podcasts) {
                    // A null result is not stored, but it is still passed to the listener as null.
                    if (podcasts != null) {
                        for (PodcastGroup podcast : podcasts) {
                            // The radio id is set on each group before insertion, so
                            // radioHasPodcastInDB and getPodcastForRadio can find these rows
                            // later.
                            podcast.setRadioId(radioId);
                        }
                        mDatabase.mPodcastGroupTable.insert(podcasts, false);
                    }
                    listener.onPodcastsRetrieved(podcasts);
                }

                @Override
                public void onError(ArrayList<PodcastGroup> data, int errCode, String errMsg) {
                    // Nothing is cached on error, so the next call for this radio tries the
                    // network again.
                    listener.onError(errCode, errMsg);
                }
            });
        }
        else
        {
            listener.onPodcastsRetrieved(mDatabase.mPodcastGroupTable.getPodcastForRadio(radioId));
        }
    }

    public void getPodcastForPodcastId(final GetPodcastFromPodcastIdListener listener, final int podcastId) {
        // Nothing is read from or written to the database here; every call triggers a new
        // download.
        PodcastForPodcastIDLoader loader = new PodcastForPodcastIDLoader(podcastId);
        loader.loadAsync(mContext, new NFDataLoader.IDMDataListener<ArrayList<Podcast>>() {
            @Override
            public void onDataAvailable(ArrayList<Podcast> data) {
                listener.onPodcastsRetrieved(data);
            }

            @Override
            public void onError(ArrayList<Podcast> data, int errCode, String errMsg) {
                listener.onError(errCode, errMsg);
            }
        });
    }


    public void addFavoritePodcast(int userId, int podcastId, final AddFavoriteListener oAddFavoriteListener){
        // The favorite podcast table reports success or failure through the listener.
        mDatabase.mFavoritePodcastTable.addFavorite(userId, podcastId, oAddFavoriteListener );
    }


    public void removeFavoritePodcast(int userId, int podcastId, final RemoveFavoriteListener oRemoveFavoriteListener){
        mDatabase.mFavoritePodcastTable.removeFavorite(userId, podcastId, oRemoveFavoriteListener);

    }

    public void cleanCache() {
        // Every stored podcast group is removed, so each radio's next getPodcastsForRadio call
        // reloads from the web service.
        mDatabase.mPodcastGroupTable.delete();
    }

    public ArrayList<Integer> getFavoritePodcastRadioId(){
        return mDatabase.mPodcastGroupTable.getFavoritePodcastRadioId();
    }

    public void checkPodcastFavorite(final InitStepListener initStepListener){
        // remove the podcast favorites that are no longer available
        mDatabase.mFavoritePodcastTable.removeObsoleteFavorite(initStepListener);

    }

    public void getFavoritePodcasts(int userId,final GetPodcastListener listener)   {

        // The favorite podcast table reads this user's favorite groups and answers through the
        // listener.
        mDatabase.mFavoritePodcastTable.getFavoritePodcastsGroup(userId, listener);

    }

}
