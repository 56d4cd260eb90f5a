/*
 * Names the oneM2M CoAP option numbers so that getName can turn a raw number into a constant.
 */
package cdot.onem2m.protocolBinding.coap.enums;

public enum CoapOptionType {

	/**
	 * The value 0 doubles as the "not a oneM2M option" result.
	 */
	NONE(0),
	
	/*
	 * From Field
	 */
	ONEM2M_FR(256),
	/*
	 * Request Identifier
	 */
	ONEM2M_RQI(257),
	
	ONEM2M_OT(259),
	
	ONEM2M_RQET(260),
	
	ONEM2M_RSET(261),
	ONEM2M_OET(262),
	
	ONEM2M_RTURI(263),
	
	ONEM2M_EC(264),
	
	ONEM2M_RSC(265),
	
	ONEM2M_GID(266),
	
	/*
	 * Resource Type
	 */
	ONEM2M_TY(267),
	
	ONEM2M_CTO(268),
	
	ONEM2M_CTS(269),
	
	ONEM2M_ATI(270),

	ONEM2M_RVI(271);
	

	private int rawId;

	public int Value() {
		return rawId;
	}

	private CoapOptionType(int type) {
		rawId = type;
	}

	public int intValue() {
		return rawId;
	}

	/**
	 * Unlisted numbers, such as 258, return NONE.
	 */
	public static CoapOptionType getName(int optionType) {
		for (CoapOptionType e : values()) {
			if (optionType == e.rawId)
				return e;
		}
		return NONE;
	}
}
