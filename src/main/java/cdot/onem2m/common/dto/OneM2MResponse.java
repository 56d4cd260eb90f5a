package cdot.onem2m.common.dto;

import cdot.onem2m.resource.xsd.ResponsePrimitive;

/**
 * Response primitive with the location of the resource that a create made.
 */
public class OneM2MResponse extends ResponsePrimitive {

	protected String contentLocation;

	public String getContentLocation() {
		return contentLocation;
	}

	public void setContentLocation(String contentLocation) {
		this.contentLocation = contentLocation;
	}
}
