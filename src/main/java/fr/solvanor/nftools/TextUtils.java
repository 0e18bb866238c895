/*
 * Static string helpers: strict parsing of flag strings into booleans, first-letter
 * capitalization, and removal of a leading CDATA wrapper.
 */
package fr.solvanor.nftools;

public class TextUtils {

	public static class TextUtilsException extends Exception {
		public TextUtilsException(String msg) {
			super(msg);
		}
	}

	/**
	 * Null or empty input counts as false, as do "0" and "false"; matching is case-sensitive, so
	 * "True" throws.
	 */
	public static boolean readBoolean(String val) throws TextUtilsException {
		if (android.text.TextUtils.isEmpty(val) || val.equals("0")
				|| val.equals("false")) {
			return false;
		} else if (val.equals("1") || val.equals("true")) {
			return true;
		} else {
			throw new TextUtilsException("Not a boolean");
		}
	}

	/**
	 * Example: "hELLO" becomes "Hello"; one-character and empty strings are only upper-cased.
	 */
	public static String capitalize(String val) {
		return val.length() > 1 ? (val.substring(0, 1).toUpperCase() + val
				.substring(1).toLowerCase()) : val.toUpperCase();
	}

	/*
	 * Get rid of the <![CDATA[]]> construct from a string
	 */
	public static String stripCDATA(String string) {
		String result = string.trim();
		if (result.startsWith("<![CDATA[")) {
			// The search starts after the 9-character opener, and anything after the first "]]>"
			// is dropped.
			final int end = result.indexOf("]]>", 9);
			if (end == -1) {
				throw new IllegalStateException(
						"argument starts with <![CDATA[ but cannot find pairing ]]&gt;");
			}
			result = result.substring(9, end);
		}
		return result;
	}

	public TextUtils() {
	}

}
