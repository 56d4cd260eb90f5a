package cdot.onem2m.common.utils;

/**
 * Tells the three forms of a oneM2M resource ID apart by their leading slashes.
 */
public class URIUtils {

	/**
	 * CSE-relative: no leading "/", as in "cse/ae".
	 */
	public static boolean isCseRelativeResourceID(String resourceID) {
		return !resourceID.startsWith("/");
	}

	/**
	 * SP-relative: one leading "/", as in "/cse-id/cse/ae".
	 */
	public static boolean isSpRelativeResourceID(String resourceID) {
		return resourceID.startsWith("/") && !resourceID.startsWith("//");
	}

	/**
	 * Absolute: a leading "//", as in "//sp-id/cse-id/cse/ae".
	 */
	public static boolean isAbsoluteResourceID(String resourceID) {
		return resourceID.startsWith("//");
	}
}
