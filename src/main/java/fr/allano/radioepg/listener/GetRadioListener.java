package fr.allano.radioepg.listener;

import fr.allano.radioepg.db.objects.Radio;

/** Defines callback to return a radio.
 */
public interface GetRadioListener extends CommonListener {
    /**
     * RadioManager never calls this with null; a missing radio goes to onError with code 1.
     */
    void onRadioRetrieved(Radio radio);
}
