package fr.allano.milka.gbdd.interfaces;

import fr.allano.milka.gbdd.bouchon.TvProgram;

/**
 * Delivers a single program with no tag or channel number to match against the request.
 */
public interface EPGRetrieveProgramDetailsListener extends EPGCommonInterface {
    /**
     * Is used to notify that a particular program has been retrieved by the EPG
     * @param program is the given particular program
     */
    void onEPGRetrieveProgramDetails(TvProgram program);
}
