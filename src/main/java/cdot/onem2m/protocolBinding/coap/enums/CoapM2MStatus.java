package cdot.onem2m.protocolBinding.coap.enums;

import java.math.BigInteger;

import org.eclipse.californium.core.coap.CoAP;

/**
 * Pairs each oneM2M response status code with the CoAP response code sent for it. Several oneM2M
 * codes share one CoAP code: 4103, 4106 and 4107 all map to 4.03 Forbidden, and 4008 and 5103 both
 * map to 4.04 Not Found. So the table can be read only from oneM2M to CoAP; a CoAP code alone
 * cannot recover the oneM2M code.
 */
public enum CoapM2MStatus {
	/**
	 * Request is accepted (non-blocking request).
	 */
	ACCEPTED(BigInteger.valueOf(1000), CoAP.ResponseCode.VALID),
	/**
	 * 
	 * Request succeeded.
	 */
	OK(BigInteger.valueOf(2000), CoAP.ResponseCode.CONTENT),
	/**
	 * Create request succeeded and resource created.
	 */
	CREATED(BigInteger.valueOf(2001), CoAP.ResponseCode.CREATED),
	/**
	 * Resource deleted.
	 */
	DELETED(BigInteger.valueOf(2002), CoAP.ResponseCode.DELETED),
	/**
	 * Resource updated.
	 */
	UPDATED(BigInteger.valueOf(2004), CoAP.ResponseCode.CHANGED),
	/**
	 * BAD_REQUEST
	 */
	BAD_REQUEST(BigInteger.valueOf(4000), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Release version not supported.
	 */
	RELEASE_VERSION_NOT_SUPPORTED(BigInteger.valueOf(4001), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Resource not found
	 */
	NOT_FOUND(BigInteger.valueOf(4004), CoAP.ResponseCode.NOT_FOUND),
	/**
	 * Operation not allowed.
	 */
	OPERATION_NOT_ALLOWED(BigInteger.valueOf(4005), CoAP.ResponseCode.METHOD_NOT_ALLOWED),
	/**
	 * Request timeout.
	 */
	REQUEST_TIMEOUT(BigInteger.valueOf(4008), CoAP.ResponseCode.NOT_FOUND),
	
	/**
	 * Subscription Creator has no privilege.
	 */
	SUBSCRIPTION_CREATOR_HAS_NO_PRIVILEGE(BigInteger.valueOf(4101), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Contents unacceptable.
	 */
	CONTENTS_UNACCEPTABLE(BigInteger.valueOf(4102), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Originator has no privilege.
	 */
	ORIGINATOR_HAS_NO_PRIVILEGE(BigInteger.valueOf(4103), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Group Request identifier exists.
	 */
	GROUP_REQUEST_IDENTIFIER_EXISTS(BigInteger.valueOf(4104), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Conflict
	 */
	CONFLICT(BigInteger.valueOf(4105), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Originator has not registered.
	 */
	ORIGINATOR_HAS_NOT_REGISTERED(BigInteger.valueOf(4106), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Security association required.
	 */
	SECURITY_ASSOCIATION_REQUIRED(BigInteger.valueOf(4107), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * 
	 * Invalid child resource type.
	 */
	INVALID_CHILD_RESOURCE_TYPE(BigInteger.valueOf(4108), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * No members.
	 */
	NO_MEMBERS(BigInteger.valueOf(4109), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Group member type inconsistent.
	 */
	GROUP_MEMBER_TYPE_INCONSISTENT(BigInteger.valueOf(4110), CoAP.ResponseCode.BAD_REQUEST),
	
	/**
	 * ESPrim – unsupported option.
	 */
	ESPRIM_UNSUPPORTED_OPTION(BigInteger.valueOf(4111), CoAP.ResponseCode.FORBIDDEN),
	
	/**
	 * ESPrim – unknown keyId.
	 */
	ESPRIM_UNKNOWN_KEY_ID(BigInteger.valueOf(4112), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * ESPrim – origRand value not found.
	 */
	ESPRIM_UNKNOWN_ORIG_RAND_ID(BigInteger.valueOf(4113), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * ESPrim – recvRand value not found.
	 */
	ESPRIM_UNKNOWN_RECV_RAND_ID(BigInteger.valueOf(4114), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * ESPrim – bad MAC.
	 */
	ESPRIM_BAD_MAC(BigInteger.valueOf(4115), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * ESPrim – impersonation error.
	 */
	ESPRIM_IMPERSONATION_ERROR(BigInteger.valueOf(4116), CoAP.ResponseCode.FORBIDDEN),
	
	/**
	 * Originator has already registered.
	 */
	ORIGINATOR_HAS_ALREADY_REGISTERED(BigInteger.valueOf(4117), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Internal Server Error
	 */
	INTERNAL_SERVER_ERROR(BigInteger.valueOf(5000), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * Not Implemented.
	 */
	NOT_IMPLEMENTED(BigInteger.valueOf(5001), CoAP.ResponseCode.NOT_IMPLEMENTED),
	/**
	 * Target not reachable.
	 */
	TARGET_NOT_REACHABLE(BigInteger.valueOf(5103), CoAP.ResponseCode.NOT_FOUND),
	/**
	 * 
	 * Receiver has no privilege.
	 */
	RECEIVER_HAS_NO_PRIVILEGE(BigInteger.valueOf(5105), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Already exists.
	 */
	ALREADY_EXISTS(BigInteger.valueOf(5106), CoAP.ResponseCode.BAD_REQUEST),
	
	/**
	 * Target not subscribable.
	 */
	TARGET_NOT_SUBSCRIBABLE(BigInteger.valueOf(5203), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Subscription verification initiation failed.
	 */
	SUBSCRIPTION_VERIFICATION_INITIATION_FAILED(BigInteger.valueOf(5204), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * 
	 * Subscription Host has no privilege.
	 */
	SUBSCRIPTION_HOST_HAS_NO_PRIVILEGE(BigInteger.valueOf(5205), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * 
	 * Non-Blocking request not supported.
	 */

	NON_BLOCKING_REQUEST_NOT_SUPPORTED(BigInteger.valueOf(5206), CoAP.ResponseCode.NOT_IMPLEMENTED),
	/**
	 * Not acceptable.
	 */
	NOT_ACCEPTABLE(BigInteger.valueOf(5207), CoAP.ResponseCode.NOT_ACCEPTABLE),
	
	/**
	 * Discovery denied by IPE.
	 */
	DISCOVERY_DENIED_BY_IPE(BigInteger.valueOf(5208), CoAP.ResponseCode.FORBIDDEN),
	/**
	 * Group members not responded.
	 */
	GROUP_MEMBERS_NOT_RESPONDED(BigInteger.valueOf(5209), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	
	/**
	 * ESPrim – decryption error.
	 */
	ESPRIM_DECRYPTION_ERROR(BigInteger.valueOf(5210), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	
	/**
	 * ESPrim -encryption error.
	 */
	ESPRIM_ENCRYPTION_ERROR(BigInteger.valueOf(5211), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * SPARQL update error.
	 */
	SPARQL_UPDATE_ERROR(BigInteger.valueOf(5212), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	
	/**
	 * External object not reachable.
	 */
	EXTERNAL_OBJECT_NOT_REACHABLE(BigInteger.valueOf(6003), CoAP.ResponseCode.NOT_FOUND),
	/**
	 * External object not found.
	 */
	EXTERNAL_OBJECT_NOT_FOUND(BigInteger.valueOf(6005), CoAP.ResponseCode.NOT_FOUND),
	

	// Error code for Management Objects

	/**
	 * Maximum Number of member exceeded.
	 */
	MAX_NUMBER_OF_MEMBER_EXCEEDED(BigInteger.valueOf(6010), CoAP.ResponseCode.BAD_REQUEST),

	/**
	 * Management session cannot be established.
	 */
	MGMT_SESSION_CANNOT_BE_ESTABLISHED(BigInteger.valueOf(6020), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * Management session establishment timeout.
	 */
	MGMT_SESSION_ESTABLISHMENT_TIMEOUT(BigInteger.valueOf(6021), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * Invalid command type
	 */
	INVALID_CMDTYPE(BigInteger.valueOf(6022), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * 
	 * Invalid arguments
	 */
	INVALID_ARGUMENTS(BigInteger.valueOf(6023), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Insufficient arguments.
	 */
	INSUFFICIENT_ARGUMENTS(BigInteger.valueOf(6024), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Management conversion error.
	 */
	MGMT_CONVERSION_ERROR(BigInteger.valueOf(6025), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * Management cancellation failed.
	 */
	MGMT_CANCELLATION_FAILED(BigInteger.valueOf(6026), CoAP.ResponseCode.INTERNAL_SERVER_ERROR),
	/**
	 * Already complete.
	 */
	ALREADY_COMPLETE(BigInteger.valueOf(6028), CoAP.ResponseCode.BAD_REQUEST),
	/**
	 * Management command is not cancellable.
	 */
	MGMT_COMMAND_NOT_CANCELLABLE(BigInteger.valueOf(6029), CoAP.ResponseCode.BAD_REQUEST);

	/**
	 * Held as BigInteger and always compared with equals, because valueOf does not promise shared
	 * instances and == could miss a match.
	 */
	private BigInteger onem2mStatusCode;
	/**
	 * For example, OK 2000 maps to 2.05 Content, UPDATED 2004 to 2.04 Changed and ACCEPTED 1000 to
	 * 2.03 Valid.
	 */
	private CoAP.ResponseCode coapStatusCode;

	private CoapM2MStatus(BigInteger onem2mStatusCode, CoAP.ResponseCode coapStatusCode) {
		this.onem2mStatusCode = onem2mStatusCode;
		this.coapStatusCode = coapStatusCode;
	}

	public BigInteger getOnem2mStatusCode() {
		return onem2mStatusCode;
	}

	public CoAP.ResponseCode getCoapStatusCode() {
		return coapStatusCode;
	}

	/**
	 * Strict lookup: an unknown code throws IllegalArgumentException, and a null argument throws
	 * NullPointerException at the equals call.
	 */
	public static CoAP.ResponseCode getCoapStatusCodeFromOnem2mCode(BigInteger onem2mStatusCode) {

		// Each oneM2M code appears only once in the table, so the first match is the only match
		// and the order of the constants does not matter.
		for (CoapM2MStatus e : values()) {
			if (onem2mStatusCode.equals(e.onem2mStatusCode))
				return e.getCoapStatusCode();
		}
		throw new IllegalArgumentException("Unknown Status code" + onem2mStatusCode);
	}

	/**
	 * Lenient lookup: an unknown code returns null instead of throwing, and so does a null
	 * argument, because the constant's value is the receiver of equals. Callers must check for
	 * null.
	 */
	public static CoapM2MStatus getCode(BigInteger onem2mStatusCode) {
		for (CoapM2MStatus e : values()) {
			if (e.onem2mStatusCode.equals(onem2mStatusCode))
				return e;
		}
		return null;
	}

}
