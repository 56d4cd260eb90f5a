package cdot.onem2m.common.dto;

import cdot.onem2m.common.enums.MediaType;
import cdot.onem2m.resource.xsd.RequestPrimitive;

/**
 * Request primitive with the media types that the binding sends it in and accepts back.
 */
public class OneM2MRequest extends RequestPrimitive {

	protected MediaType contentType;
	protected MediaType acceptType;

	public MediaType getContentType() {
		return contentType;
	}

	public void setContentType(MediaType contentType) {
		this.contentType = contentType;
	}

	public MediaType getAcceptType() {
		return acceptType;
	}

	public void setAcceptType(MediaType acceptType) {
		this.acceptType = acceptType;
	}
}
