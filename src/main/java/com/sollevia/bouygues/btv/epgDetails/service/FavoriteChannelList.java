package com.sollevia.bouygues.btv.epgDetails.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels, by EPG channel number, stored as JSON in EpgDetailsPreferences.
 */
public class FavoriteChannelList {

    private List<Integer> channelList = new ArrayList<>();

    public List<Integer> getChannelList() {
        return channelList;
    }
}
