/*
 * Maps each request parameter and filter criterion carried in a CoAP query to its oneM2M short
 * name. The server converter matches each incoming query name against getShortName.
 */
package cdot.onem2m.common.enums;

/**
 * Request parameters and filter criteria that travel in the query, with their oneM2M short names.
 */
public enum M2MQueryFieldName {

	/**
	 * Short names must stay unique within this enum, because decodeQueryParameter scans every
	 * entry without stopping and keeps the last match.
	 */
	CREATED_BEFORE("crb"),

	CREATED_AFTER("cra"),

	MODIFIED_SINCE("ms"),

	UNMODIFIED_SINCE("us"),

	STATE_TAG_SMALLER("sts"),

	STATE_TAG_BIGGER("stb"),

	EXPIRE_BEFORE("exb"),

	EXPIRE_AFTER("exa"),

	LABEL("lbl"),

	RESOURCE_TYPE("ty"),

	SIZE_ABOVE("sza"),

	SIZE_BELOW("szb"),

	CONTENT_TYPE("cty"),

	LIMIT("lim"),

	/**
	 * ATTRIBUTE is also the fallback for any query name that matches no entry, so such names
	 * become attribute filters.
	 */
	ATTRIBUTE("atr"),

	FILTER_USAGE("fu"),

	LEVEL("lvl"),

	OFFSET("ofst"),

	DISCOVERY_RESULT_TYPE("drt"),

	RESULT_CONTENT("rcn"),

	RESULT_PERSISTENCE("rp"),

	DELIEVERY_AGGREGATION("da"),

	RESPONSE_TYPE("rt"),

	TOKENS("tkns");

	private String shortName;

	private M2MQueryFieldName(String shortName) {
		this.shortName = shortName;
	}

	public String getShortName() {
		return shortName;
	}
}
