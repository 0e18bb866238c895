package fr.allano.radioepg.listener;

/** Defines callback to retrieve versions.
 */
public interface GetVersionListener extends CommonListener {
    /**
     * VersionManager unboxes the loader's Integer before calling this, so the value here is a
     * plain int.
     */
    void onVersionRetrieved(int version);
}
