package fr.allano.milka.gbdd.interfaces;

/**
 * Carries no payload and no tag. It only signals that the request completed.
 */
public interface EPGRetrieveProgramsForChannelsAndDateListener extends EPGCommonInterface {
    /**
     * Is used to notify that programs have been retrieved for a given channel and date
     */
    void onEPGRetrieveProgramsForChannelsAndDate();
}
