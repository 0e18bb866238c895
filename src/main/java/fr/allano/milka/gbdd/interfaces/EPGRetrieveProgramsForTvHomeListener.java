package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

import java.util.ArrayList;

/**
 * Delivers one combined list for all favourite channels, with no tag, channel number or grouping
 * per channel.
 */
public interface EPGRetrieveProgramsForTvHomeListener extends EPGCommonInterface {
    /**
     * Is used to notify that tv programs have been retrieved for the tv home page screen
     * @param list is the list of programs for all favourite channels
     */
    void onEPGRetrieveProgramsForTvHomeListener(ArrayList<TvProgram> list);
}
