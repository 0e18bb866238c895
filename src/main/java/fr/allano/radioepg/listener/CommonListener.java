package fr.allano.radioepg.listener;

/** Defines errors callback.
 */
public interface CommonListener {
    /**
     * Shared failure callback. Managers pass loader error codes unchanged, and RadioManager uses
     * code 1 when no radio is found.
     */
    void onError(int errCode, String errMsg);
}
