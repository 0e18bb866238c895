package fr.allano.milka.gbdd.interfaces;

/**
 * Shared error callback. Every EPG listener that extends this receives failures here rather than
 * through its own success method.
 */
public interface EPGCommonInterface {
    /**
     * Is used to notify any EPG errors
     * @param errorCode is the error code of the received error
     * @param errorText is the error text of the received error
     * @param tag is the tag of the request
     */
    void onEPGError(int errorCode, String errorText, int tag);
}
