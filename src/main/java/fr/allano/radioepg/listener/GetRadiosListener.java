package fr.allano.radioepg.listener;

import fr.allano.radioepg.db.objects.Radio;

import java.util.ArrayList;

/** Defines callback to return a list of radio.
 */
public interface GetRadiosListener extends CommonListener {
    /**
     * RadioManager never calls this with an empty list; that case goes to onError with code 1.
     */
    void onRadiosRetrieved(ArrayList<Radio> radios);
}
