package cdot.onem2m.common.enums;

/**
 * Media types of oneM2M payloads; toString gives the MIME type.
 */
public enum MediaType {

	UN_DEFINED("undefined"),

	XML("application/xml"),

	JSON("application/json"),

	XML_RESOURCE("application/vnd.onem2m-res+xml"),

	JSON_RESOURCE("application/vnd.onem2m-res+json"),

	XML_NOTIFY("application/vnd.onem2m-ntfy+xml"),

	JSON_NOTIFY("application/vnd.onem2m-ntfy+json"),

	XML_REQUEST_PRIM("application/vnd.onem2m-preq+xml"),

	JSON_REQUEST_PRIM("application/vnd.onem2m-preq+json"),

	XML_RESPONSE_PRIM("application/vnd.onem2m-prsp+xml"),

	JSON_RESPONSE_PRIM("application/vnd.onem2m-prsp+json");

	private String mimeType;

	private MediaType(String mimeType) {
		this.mimeType = mimeType;
	}

	@Override
	public String toString() {
		return mimeType;
	}

	public static boolean isXML(String mediaType) {
		return mediaType.endsWith("xml");
	}

	public static boolean isJSON(String mediaType) {
		return mediaType.endsWith("json");
	}

	/**
	 * Gives the notification media type of the same serialization: XML_NOTIFY for an XML type,
	 * JSON_NOTIFY for a JSON one, and UN_DEFINED for any other.
	 */
	public static MediaType toNotificationMediaType(String mediaType) {
		if (isXML(mediaType))
			return XML_NOTIFY;
		if (isJSON(mediaType))
			return JSON_NOTIFY;
		return UN_DEFINED;
	}
}
