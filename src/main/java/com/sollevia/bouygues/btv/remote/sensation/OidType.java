/*
 * Pairs each SNMP object identifier with the value prefix that selects it; SNMPService sends
 * values starting with the fiche prefix to that OID and everything else to the remote OID.
 */
package com.sollevia.bouygues.btv.remote.sensation;

public enum OidType {
    OID_FICHE_VOD ("1.3.6.1.4.1.8711.101.13.1.3.52.0", "_swVOD_PLAYFICHE_"),
    /**
     * Its null prefix is never read, because only the fiche entry's prefix is passed to
     * startsWith.
     */
    OID_REMOTE ("1.3.6.1.4.1.8711.101.13.1.3.28.0", null);

    String oid;
    String prefix;

    OidType(String oid, String prefix) {
        this.oid = oid;
        this.prefix = prefix;
    }

    public String getOid() {
        return oid;
    }

    public String getPrefix() {
        return prefix;
    }
}
