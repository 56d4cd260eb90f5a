/*
 * Carries a oneM2M request as plain mutable fields. The example and tests fill it before the
 * client encodes it, and the server converter fills it from options, path, query and payload.
 * Scalar fields and the nested response type and filter criteria stay null until set, so readers
 * must check for null. Only tokens is made on the first getter call, and it has no setter.
 */
package cdot.onem2m.resource.xsd;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * oneM2M request primitive: the parameters of a request as plain fields. Lists follow the JAXB
 * convention: the getter makes the list on first call.
 */
public class RequestPrimitive {

	/**
	 * Holds an operation code as carried by M2MOperation, 1 to 5 for create through notify. decode
	 * sets it from the CoAP method.
	 */
	protected BigInteger operation;
	/**
	 * The target is in one of the three forms URIUtils tells apart, such as "cse/ae",
	 * "/cse-id/cse/ae" or "//sp-id/cse-id/cse/ae".
	 */
	protected String to;
	protected String from;
	protected String requestIdentifier;
	/**
	 * Holds the resource type code of a create, such as 2 in the example's AE create, read from
	 * the TY option.
	 */
	protected BigInteger resourceType;
	/**
	 * Null when a decoded request had an empty payload; otherwise its any holds what DataMapper
	 * read.
	 */
	protected PrimitiveContent primitiveContent;
	/**
	 * Timestamps and times are kept as received text, because decode copies the option strings
	 * without parsing them.
	 */
	protected String originatingTimestamp;
	protected String requestExpirationTimestamp;
	protected String resultExpirationTimestamp;
	protected String operationExecutionTime;
	/**
	 * Created by the server converter only when an RTURI option or an rt query arrives.
	 */
	protected ResponseTypeInfo responseType;
	protected String resultPersistence;
	protected BigInteger resultContent;
	/**
	 * Kept as decimal text even though the EC option carries an integer.
	 */
	protected String eventCategory;
	/**
	 * Boxed, so null means the da query was absent.
	 */
	protected Boolean deliveryAggregation;
	protected String groupRequestIdentifier;
	/**
	 * Null until a filter query arrives on the server side.
	 */
	protected FilterCriteria filterCriteria;
	protected BigInteger discoveryResultType;
	protected String releaseVersionIndicator;
	/**
	 * Filled by repeated tkns queries, in arrival order.
	 */
	protected List<String> tokens;

	public BigInteger getOperation() {
		return operation;
	}

	public void setOperation(BigInteger operation) {
		this.operation = operation;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getRequestIdentifier() {
		return requestIdentifier;
	}

	public void setRequestIdentifier(String requestIdentifier) {
		this.requestIdentifier = requestIdentifier;
	}

	public BigInteger getResourceType() {
		return resourceType;
	}

	public void setResourceType(BigInteger resourceType) {
		this.resourceType = resourceType;
	}

	public PrimitiveContent getPrimitiveContent() {
		return primitiveContent;
	}

	public void setPrimitiveContent(PrimitiveContent primitiveContent) {
		this.primitiveContent = primitiveContent;
	}

	public String getOriginatingTimestamp() {
		return originatingTimestamp;
	}

	public void setOriginatingTimestamp(String originatingTimestamp) {
		this.originatingTimestamp = originatingTimestamp;
	}

	public String getRequestExpirationTimestamp() {
		return requestExpirationTimestamp;
	}

	public void setRequestExpirationTimestamp(String requestExpirationTimestamp) {
		this.requestExpirationTimestamp = requestExpirationTimestamp;
	}

	public String getResultExpirationTimestamp() {
		return resultExpirationTimestamp;
	}

	public void setResultExpirationTimestamp(String resultExpirationTimestamp) {
		this.resultExpirationTimestamp = resultExpirationTimestamp;
	}

	public String getOperationExecutionTime() {
		return operationExecutionTime;
	}

	public void setOperationExecutionTime(String operationExecutionTime) {
		this.operationExecutionTime = operationExecutionTime;
	}

	public ResponseTypeInfo getResponseType() {
		return responseType;
	}

	public void setResponseType(ResponseTypeInfo responseType) {
		this.responseType = responseType;
	}

	public String getResultPersistence() {
		return resultPersistence;
	}

	public void setResultPersistence(String resultPersistence) {
		this.resultPersistence = resultPersistence;
	}

	public BigInteger getResultContent() {
		return resultContent;
	}

	public void setResultContent(BigInteger resultContent) {
		this.resultContent = resultContent;
	}

	public String getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public Boolean getDeliveryAggregation() {
		return deliveryAggregation;
	}

	public void setDeliveryAggregation(Boolean deliveryAggregation) {
		this.deliveryAggregation = deliveryAggregation;
	}

	public String getGroupRequestIdentifier() {
		return groupRequestIdentifier;
	}

	public void setGroupRequestIdentifier(String groupRequestIdentifier) {
		this.groupRequestIdentifier = groupRequestIdentifier;
	}

	public FilterCriteria getFilterCriteria() {
		return filterCriteria;
	}

	public void setFilterCriteria(FilterCriteria filterCriteria) {
		this.filterCriteria = filterCriteria;
	}

	public BigInteger getDiscoveryResultType() {
		return discoveryResultType;
	}

	public void setDiscoveryResultType(BigInteger discoveryResultType) {
		this.discoveryResultType = discoveryResultType;
	}

	public String getReleaseVersionIndicator() {
		return releaseVersionIndicator;
	}

	public void setReleaseVersionIndicator(String releaseVersionIndicator) {
		this.releaseVersionIndicator = releaseVersionIndicator;
	}

	/**
	 * Never returns null. It returns the live list, so an addition changes the request.
	 */
	public List<String> getTokens() {
		if (tokens == null) {
			tokens = new ArrayList<String>();
		}
		return tokens;
	}
}
