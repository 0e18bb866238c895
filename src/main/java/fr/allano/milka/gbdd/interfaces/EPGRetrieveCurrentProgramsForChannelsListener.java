package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

import java.util.ArrayList;

/**
 * The result covers several channels in one list, so the caller can match the response to its
 * request only through the tag.
 */
public interface EPGRetrieveCurrentProgramsForChannelsListener extends EPGCommonInterface {
    /**
     * Is used to notify that the current program for the given channels has been retrieved.
     * @param list is the result of the EPG request
     * @param tag is the tag of the given request
     */
    void onEPGRetrieveCurrentProgramsForChannels(ArrayList<TvProgram> list, int tag);
}
