package fr.allano.tv.v2.android.data.model;

/**
 * Enum fournissant tous les types d'OID que l'on est amené à devoir récupérer.
 */
public enum OidType {
    /**
     * Each entry pairs an OID with a prefix. OID_REMOTE has a null prefix, so getPrefix() callers
     * must handle null.
     */
    OID_FICHE_VOD("1.3.6.1.4.1.8711.101.13.1.3.52.0","_swVOD_PLAYFICHE_"),
    OID_REMOTE("1.3.6.1.4.1.8711.101.13.1.3.28.0",null);


    String mOID;
    String mPreffix;

    OidType(String oid, String preffix) {
        mOID = oid;
        mPreffix = preffix;
    }

    public String getOid() {
        return mOID;
    }

    public String getPrefix() {
        return mPreffix;
    }
}
