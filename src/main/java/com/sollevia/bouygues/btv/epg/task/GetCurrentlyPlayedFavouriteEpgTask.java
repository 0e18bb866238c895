/*
 * Looks up the programme entries now airing on the user's favourite channels. executeAction reads
 * the favourite channel list from EpgDetailsPreferences and hands the ids to EpgEntryRepository
 * only when that list holds at least one channel id. Otherwise it returns an empty immutable list
 * without querying the repository. The class is a @Singleton, so one instance and its two injected
 * collaborators are shared by all callers.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.epgDetails.service.FavoriteChannelList;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GetCurrentlyPlayedFavouriteEpgTask extends BaseAsyncTaskFactory<List<EpgEntry>, AsyncCallback<List<EpgEntry>>> {
    private final EpgEntryRepository epgEntryRepository;
    private final EpgDetailsPreferences epgDetailsPreferences;

    @Inject
    public GetCurrentlyPlayedFavouriteEpgTask(EpgEntryRepository epgEntryRepository, EpgDetailsPreferences epgDetailsPreferences) {
        this.epgEntryRepository = epgEntryRepository;
        this.epgDetailsPreferences = epgDetailsPreferences;
    }

    @Override
    protected List<EpgEntry> executeAction() throws ApiException {
        List<EpgEntry> result;

        FavoriteChannelList favoriteChannel = epgDetailsPreferences.getFavoriteChannel();
        // When no favourites are stored, the result is an empty immutable list rather than null.
        if (favoriteChannel == null) {
            result = ImmutableList.of();
        } else {
            List<Integer> favoriteChannelList = favoriteChannel.getChannelList();

            // A null id list and an empty one both stop here, so the repository is only ever asked
            // about a non-empty list of channel ids.
            if (favoriteChannelList == null || favoriteChannelList.isEmpty()) {
                result = ImmutableList.of();
            } else {
                result = epgEntryRepository.getCurrentlyPlayedEpgByChannels(favoriteChannelList);
            }
        }

        return result;
    }
}
