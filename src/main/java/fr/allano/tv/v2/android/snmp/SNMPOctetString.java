/*
 * Holds a string's UTF-8 bytes as an SNMP value; getBytes returns a copy, so the stored bytes
 * cannot be changed through it.
 */
package fr.allano.tv.v2.android.snmp;

import java.nio.charset.StandardCharsets;

/**
 * An SNMP OCTET STRING value.
 */
public class SNMPOctetString {

	private final byte[] mData;

	public SNMPOctetString(String value) {
		mData = value.getBytes(StandardCharsets.UTF_8);
	}

	public byte[] getBytes() {
		return mData.clone();
	}

}
