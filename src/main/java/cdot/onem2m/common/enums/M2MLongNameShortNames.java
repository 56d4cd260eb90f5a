package cdot.onem2m.common.enums;

/**
 * Long names of common resource attributes with their oneM2M short names.
 */
public enum M2MLongNameShortNames {

	RESOURCE_NAME("resourceName", "rn"),

	RESOURCE_TYPE("resourceType", "ty"),

	RESOURCE_ID("resourceID", "ri"),

	PARENT_ID("parentID", "pi"),

	CREATION_TIME("creationTime", "ct"),

	LAST_MODIFIED_TIME("lastModifiedTime", "lt"),

	EXPIRATION_TIME("expirationTime", "et"),

	LABELS("labels", "lbl"),

	STATE_TAG("stateTag", "st"),

	CREATOR("creator", "cr");

	private String longName;
	private String shortName;

	private M2MLongNameShortNames(String longName, String shortName) {
		this.longName = longName;
		this.shortName = shortName;
	}

	/**
	 * Returns the short name of a long attribute name; a name that is not in the table comes back
	 * unchanged.
	 */
	public static String getShortName(String longName) {
		for (M2MLongNameShortNames e : values()) {
			if (e.longName.equals(longName))
				return e.shortName;
		}
		return longName;
	}
}
