// Stand-in for the player SDK's Base64 helper (com.cytavex.tools.security.utils, not in the tree), on java.util.Base64.
package com.cytavex.tools.security.utils;

public class Base64 {
	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static String encodeBytes(byte[] source, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(source, offset, part, 0, length);
		return encodeBytes(part);
	}
}
