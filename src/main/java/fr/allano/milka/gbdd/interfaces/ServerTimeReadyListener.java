package fr.allano.milka.gbdd.interfaces;

/**
 * Has the same onFinish signature as ServerTimeListener, but the two types are unrelated and not
 * interchangeable.
 */
public interface ServerTimeReadyListener {
    /**
     * Is used to notify that the time is Ready
     */
    void onFinish();
}
