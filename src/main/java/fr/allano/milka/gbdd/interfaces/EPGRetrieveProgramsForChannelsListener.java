package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

import java.util.ArrayList;

/**
 * Success carries the channel number rather than a request tag. Errors still come through
 * onEPGError with a tag.
 */
public interface EPGRetrieveProgramsForChannelsListener extends EPGCommonInterface {
    /**
     * Is used to notify that the programs for the given channelNumber have been retrieved
     * @param list is the list of programs in the response
     * @param channelNumber is the number of the channel
     */
    void onEPGRetrieveProgramsForChannels(ArrayList<TvProgram> list, int channelNumber);
}
