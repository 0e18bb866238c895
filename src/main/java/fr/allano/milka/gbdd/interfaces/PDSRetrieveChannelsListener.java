package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;

import java.util.ArrayList;

/**
 * Despite the PDS name, failures still arrive through the shared onEPGError callback. Success
 * hands over themes and channels together.
 */
public interface PDSRetrieveChannelsListener extends EPGCommonInterface {
    /**
     * Is used to notify that the PDS request has been done correctly to retrieve the channel list
     * @param themeList is the theme list
     * @param channelList is the channel list
     */
    void onPDSRetrievedListener(ArrayList<TvTheme> themeList, ArrayList<TvChannel> channelList);
}
