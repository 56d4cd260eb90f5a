/*
 * Holds a oneM2M response as plain fields that start null. The tests and the example read the
 * status code, request identifier and content from it. Six fields have setters but no getters.
 */
package cdot.onem2m.resource.xsd;

import java.math.BigInteger;

/**
 * oneM2M response primitive: the parameters of a response as plain fields, with the getters that
 * the binding calls.
 */
public class ResponsePrimitive {

	/**
	 * Holds a numeric oneM2M status, such as 2001 after a create or 4004 for a missing resource in
	 * the tests. It is null when no answer was received, as the interrupted-wait test shows.
	 */
	protected BigInteger responseStatusCode;
	/**
	 * The tests expect this to echo the request's identifier, such as "CREATE-1", so a caller can
	 * match the response to its request.
	 */
	protected String requestIdentifier;
	protected PrimitiveContent primitiveContent;
	protected String from;
	protected String originatingTimestamp;
	protected String resultExpirationTimestamp;
	protected String eventCategory;
	protected BigInteger contentStatus;
	protected BigInteger contentOffset;
	protected String releaseVersionIndicator;

	public BigInteger getResponseStatusCode() {
		return responseStatusCode;
	}

	public void setResponseStatusCode(BigInteger responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}

	public String getRequestIdentifier() {
		return requestIdentifier;
	}

	public void setRequestIdentifier(String requestIdentifier) {
		this.requestIdentifier = requestIdentifier;
	}

	public PrimitiveContent getPrimitiveContent() {
		return primitiveContent;
	}

	public void setPrimitiveContent(PrimitiveContent primitiveContent) {
		this.primitiveContent = primitiveContent;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setOriginatingTimestamp(String originatingTimestamp) {
		this.originatingTimestamp = originatingTimestamp;
	}

	public void setResultExpirationTimestamp(String resultExpirationTimestamp) {
		this.resultExpirationTimestamp = resultExpirationTimestamp;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public void setContentStatus(BigInteger contentStatus) {
		this.contentStatus = contentStatus;
	}

	public void setContentOffset(BigInteger contentOffset) {
		this.contentOffset = contentOffset;
	}

	public void setReleaseVersionIndicator(String releaseVersionIndicator) {
		this.releaseVersionIndicator = releaseVersionIndicator;
	}
}
