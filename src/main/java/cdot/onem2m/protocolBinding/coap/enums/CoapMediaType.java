/*
 * Maps CoAP content-format numbers to the shared MediaType values, in both directions. Both
 * lookups scan the constants in declaration order and return the first match.
 */
package cdot.onem2m.protocolBinding.coap.enums;

import cdot.onem2m.common.enums.MediaType;

public enum CoapMediaType {

	UN_DEFINED(0xffff, MediaType.UN_DEFINED),

	XML(41, MediaType.XML),

	JSON(50, MediaType.JSON),

	RES_XML(10000, MediaType.XML_RESOURCE),

	RES_JSON(10001, MediaType.JSON_RESOURCE),

	NTFY_XML(10002, MediaType.XML_NOTIFY),

	NTFY_JSON(10003, MediaType.JSON_NOTIFY),

	PREQ_XML(10006, MediaType.XML_REQUEST_PRIM),

	PREQ_JSON(10007, MediaType.JSON_REQUEST_PRIM),


	PRSP_XML(10008, MediaType.XML_RESPONSE_PRIM),

	PRSP_JSON(10009, MediaType.JSON_RESPONSE_PRIM);

	private int id;
	private MediaType mediaType;

	private CoapMediaType(int coapMediaTypeId, MediaType mediaType) {
		id = coapMediaTypeId;
		this.mediaType = mediaType;
	}

	public int getCoapMediaTypeID() {
		return id;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public static MediaType findCoapMediaTypeId(int coapMediaTypeId) {
		// -1 gives null, which is kept apart from an unknown ID. For example, 42 falls through the
		// loop and yields MediaType.UN_DEFINED.
		if (coapMediaTypeId == -1) {
			return null;
		}
		for (CoapMediaType e : values()) {
			if (coapMediaTypeId == e.id)
				return e.mediaType;
		}

		return MediaType.UN_DEFINED;
	}

	/**
	 * If the MediaType has no constant, the result is UN_DEFINED rather than null.
	 */
	public static CoapMediaType findCoapMediaType(MediaType mediaType) {

		for (CoapMediaType e : values()) {
			if (mediaType.equals(e.mediaType))
				return e;
		}
		return UN_DEFINED;
	}
}
