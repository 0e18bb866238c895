package fr.allano.milka.gbdd.interfaces;

/**
 * Neither callback carries data. onError gives no code or text about the failure.
 */
public interface ServicePlanLoaderListener {
    /**
     * Is used to notify that the Offer Load has been correctly retrieved by the Offer Manager
     */
    void onSuccess();

    /**
     * Is used to notify that the Offer Load has been incorrectly retrieved by the Offer Manager
     */
    void onError();
}
