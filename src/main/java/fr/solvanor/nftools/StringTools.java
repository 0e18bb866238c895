package fr.solvanor.nftools;

public class StringTools {

	/** True when the string is neither null nor empty. */
	public static boolean isSet(String str) {
		return str != null && str.length() > 0;
	}

	/** Null-safe equality: two nulls are equal. */
	public static boolean areEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
