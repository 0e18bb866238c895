package fr.allano.radioepg.listener;

import fr.allano.radioepg.model.OnAirs;

/** Defines callback to return current show for a given radio.
 */
public interface GetOnAirListener extends CommonListener {
    /**
     * Success callback for the current show; failures of the same request come through onError.
     */
    void onOnAirRetrieved(OnAirs onAirs);
}
