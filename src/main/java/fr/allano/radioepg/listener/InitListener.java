package fr.allano.radioepg.listener;

/** Define callback to init the Api.
 */
public interface InitListener extends CommonListener {
    /**
     * Success callback once initialisation ends; the argument is a status text.
     */
    void onInitDone(String ok);
}
