package com.sollevia.bouygues.btv.remote.sensation.snmp;

import org.snmp4j.smi.OctetString;

/**
 * An SNMP octet string value (the order sent to the box).
 */
public class SNMPOctetString {

    private final OctetString value;

    public SNMPOctetString(String value) {
        this.value = new OctetString(value);
    }

    OctetString toOctetString() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
