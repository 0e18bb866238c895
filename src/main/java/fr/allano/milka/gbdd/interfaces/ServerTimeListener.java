package fr.allano.milka.gbdd.interfaces;

/**
 * Has no error callback, unlike the EPG listeners. Only successful completion is reported.
 */
public interface ServerTimeListener {
    /**
     * Is used to notify that the time has been correctly retrieved
     */
    void onFinish();
}
