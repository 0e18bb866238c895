package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

import java.util.ArrayList;

/**
 * Called once per channel number. A false isEvening means the list holds morning programs, so the
 * flag, not the request, says which part of the day is covered.
 */
public interface EPGRetrieveEveningProgramsForChannelsAndDateListener extends EPGCommonInterface {
    /**
     * Is used to notify that the evening programs for a given date and channel have been retrieved
     * @param list is the list of given programs for the given channelNumber
     * @param isEvening is the boolean used to really know if we have evening or morning programs
     * @param channelNumber is the channel number on which the programs are retrieved
     */
    void onEPGRetrieveEveningProgramsForChannelsAndDate(ArrayList<TvProgram> list, boolean isEvening, int channelNumber);
}
