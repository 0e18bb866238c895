package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

import java.util.ArrayList;

/**
 * Success is reported with the channel PCID, not a request tag. Errors still arrive through
 * onEPGError, which does carry a tag.
 */
public interface EPGRetrieveCurrentProgramForChannelListener extends EPGCommonInterface {
    /**
     * Is used to notify that the current program for the given channel has been retrieved.
     * @param list is the result of the EPG request
     * @param pcid is the PCID of the TV channel
     */
    void onEPGRetrieveCurrentProgramForChannel(ArrayList<TvProgram> list, int pcid);
}
