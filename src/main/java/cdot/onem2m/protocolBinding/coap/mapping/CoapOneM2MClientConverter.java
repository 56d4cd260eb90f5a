/*
 * Converts between oneM2M request/response primitives and Californium CoAP messages on the client
 * side. encode chooses the CoAP method from the oneM2M operation and sets the content-format and
 * accept options. It serializes the primitive content through a DataMapper picked by media type,
 * builds the target URI with buildURI, then copies each non-null oneM2M header into a
 * oneM2M-specific CoAP option. decode walks the response options in sorted order and maps the
 * recognised ones onto a new OneM2MResponse. It takes the first location-path segment as the
 * content location and deserializes the payload with the media type matching the response's
 * content-format.
 */
package cdot.onem2m.protocolBinding.coap.mapping;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.dto.OneM2MResponse;
import cdot.onem2m.common.enums.M2MLongNameShortNames;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.common.enums.M2MQueryFieldName;
import cdot.onem2m.common.enums.MediaType;
import cdot.onem2m.common.utils.URIUtils;
import cdot.onem2m.common.utils.objectmapper.DataMapper;
import cdot.onem2m.protocolBinding.coap.enums.CoapMediaType;
import cdot.onem2m.protocolBinding.coap.enums.CoapOptionType;
import cdot.onem2m.resource.xsd.Attribute;
import cdot.onem2m.resource.xsd.FilterCriteria;
import cdot.onem2m.resource.xsd.PrimitiveContent;
import cdot.onem2m.resource.xsd.ResponseTypeInfo;

import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;

public class CoapOneM2MClientConverter {
	static Logger logger = LogManager.getLogger(CoapOneM2MClientConverter.class
			.getName());
	/**
	 * Static, so each call of the one-argument constructor overwrites the single value seen by
	 * every instance. encode and buildURI never read it; they take their point of access as a
	 * parameter.
	 */
	private static String pointOfAccess;

	
	public CoapOneM2MClientConverter(){
		
	}
	
	/**
	 * Runs the empty no-argument constructor first, then writes the argument into the class-wide
	 * field rather than into instance state.
	 */
	public CoapOneM2MClientConverter(String pointOfAccess) {
		this();
		CoapOneM2MClientConverter.pointOfAccess = pointOfAccess;
	}

	/**
	 * This method is used to encode the request message of oneM2M request to
	 * CoAP Client request
	 * 
	 * @param reqMessage
	 * @param pointOfAccess
	 * @return
	 */
	public static Request encode(OneM2MRequest reqMessage, String pointOfAccess) {

		System.out.println("\n -----------------Inside the encode method of CoapOneM2MClientConverter-------------------\n");

		Request coapRequest;
		// The operation code carried by the primitive is turned into the enum that the switch
		// below uses to choose the CoAP method.
		M2MOperation m2mOperation = M2MOperation.getM2MOperation(reqMessage.getOperation());
		System.out.println("M2MOperation: "+ m2mOperation);
		// JSON is the fallback for both directions when the request leaves them null, and each is
		// resolved on its own. A request that sets only an accept type still sends JSON as its
		// content format.
		MediaType contentType = MediaType.JSON;
		MediaType acceptType = MediaType.JSON;
		if (reqMessage.getContentType() != null) {
			contentType = reqMessage.getContentType();
		}
		CoapMediaType contentMediaType = CoapMediaType.findCoapMediaType(contentType);
		if (reqMessage.getAcceptType() != null) {
			acceptType = reqMessage.getAcceptType();
		}
		CoapMediaType acceptMediaType = CoapMediaType.findCoapMediaType(acceptType);

		// CREATE and NOTIFY both become POST, UPDATE becomes PUT, RETRIEVE becomes GET and DELETE
		// stays DELETE. Only CREATE, UPDATE and NOTIFY set a content-format and a payload; GET and
		// DELETE carry just the accept option.
		switch (m2mOperation) {
		case CREATE:
			coapRequest = Request.newPost();
			coapRequest.getOptions().setContentFormat(contentMediaType.getCoapMediaTypeID());
			coapRequest.getOptions().setAccept(acceptMediaType.getCoapMediaTypeID());
			setPayload(reqMessage, coapRequest, contentType);
			break;

		case RETRIEVE:
			coapRequest = Request.newGet();
			coapRequest.getOptions().setAccept(acceptMediaType.getCoapMediaTypeID());
			break;

		case UPDATE:
			coapRequest = Request.newPut();
			coapRequest.getOptions().setContentFormat(contentMediaType.getCoapMediaTypeID());
			coapRequest.getOptions().setAccept(acceptMediaType.getCoapMediaTypeID());
			setPayload(reqMessage, coapRequest, contentType);
			break;

		case DELETE:
			coapRequest = Request.newDelete();
			coapRequest.getOptions().setAccept(acceptMediaType.getCoapMediaTypeID());
			break;

		case NOTIFY:
			coapRequest = Request.newPost();
			// For NOTIFY the content and accept types pass through toNotificationMediaType before
			// the CoAP IDs are looked up. The payload itself is still serialized with the plain
			// contentType chosen above.
			MediaType notificationContentType = MediaType.toNotificationMediaType(contentType.toString());
			CoapMediaType coapContentType = CoapMediaType.findCoapMediaType(notificationContentType);
			coapRequest.getOptions().setContentFormat(coapContentType.getCoapMediaTypeID());

			MediaType notificationAcceptType = MediaType.toNotificationMediaType(acceptType.toString());
			CoapMediaType coapAcceptType = CoapMediaType.findCoapMediaType(notificationAcceptType);
			coapRequest.getOptions().setAccept(coapAcceptType.getCoapMediaTypeID());
			setPayload(reqMessage, coapRequest, contentType);
			break;

		default:
			coapRequest = null;
			break;
		}
		
		// Confirmable messages must be acknowledged by the peer, and the CoAP stack retransmits
		// them until they are.
		coapRequest.setType(CoAP.Type.CON);
		URI uri = null;

		try {
			// The URI holds host, port, path and filter query. Host and port are also copied into
			// explicit Uri-Host and Uri-Port options below.
			uri = buildURI(reqMessage, pointOfAccess);
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
			throw new IllegalArgumentException(e1);
		}

		// setting URI request
		System.out.println(" Builded URI: " + uri);
		coapRequest.getOptions().setUriHost(uri.getHost());
		// A point of access with no port (-1) goes to the default CoAP port.
		coapRequest.getOptions().setUriPort(uri.getPort() == -1 ? CoAP.DEFAULT_COAP_PORT : uri.getPort());
		coapRequest.setURI(uri);
		
		 // add from option
	    if (reqMessage.getFrom() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_FR.intValue(), reqMessage.getFrom()));
	    }

	    // add requestId option
	    if (reqMessage.getRequestIdentifier() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_RQI.intValue(), reqMessage.getRequestIdentifier()));
	    }

	    // add onem2morignatingTimestamp
	    if (reqMessage.getOriginatingTimestamp() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_OT.intValue(), reqMessage.getOriginatingTimestamp()));
	    }

	    // add onem2mrequestExpirationTimestamp option
	    if (reqMessage.getRequestExpirationTimestamp() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_RQET.intValue(), reqMessage
	          .getRequestExpirationTimestamp()));
	    }

	    // add onem2mresultExpirationTimestamp option
	    if (reqMessage.getResultExpirationTimestamp() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_RSET.intValue(), reqMessage
	          .getResultExpirationTimestamp()));
	    }

	    // add onem2m resource type
	    if (reqMessage.getResourceType() != null) {
	      // The resource type is sent as an integer option. BigInteger.intValue keeps only the low
	      // 32 bits, so a value outside the int range would be truncated.
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_TY.intValue(), reqMessage.getResourceType()
	          .intValue()));
	    }

	    // add onem2moperation execution time
	    if (reqMessage.getOperationExecutionTime() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_OET.intValue(), reqMessage.getOperationExecutionTime()));
	    }

	    // add onem2mresponse Type
	    if ((reqMessage.getResponseType() != null)
	        && (reqMessage.getResponseType().getNotificationURI() != null)
	        && (!reqMessage.getResponseType().getNotificationURI().isEmpty())) {

	      // Several notification URIs travel in one option, joined by '&'. For example, the list
	      // ["a", "b"] is sent as the single value "a&b".
	      List<String> listNURI = reqMessage.getResponseType().getNotificationURI();
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_RTURI.intValue(), StringUtils.join(listNURI, '&')));
	    }

	    // add onem2m ReleaseVersionIndicator option
	    if (reqMessage.getReleaseVersionIndicator() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_RVI.intValue(), reqMessage
	          .getReleaseVersionIndicator()));
	    }

	    // add onem2m EventCategory option
	    if (reqMessage.getEventCategory() != null) {
	      String eventCategoryStringValue = reqMessage.getEventCategory();
	      // The event category is held as a string but sent as an integer option. Integer.valueOf
	      // throws NumberFormatException for non-numeric text; "2" becomes the integer 2.
	      int eventCategoryIntValue = Integer.valueOf(eventCategoryStringValue);
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_EC.intValue(), eventCategoryIntValue));
	    }
	    
	    // adding onem2m group id option
	    if (reqMessage.getGroupRequestIdentifier() != null) {
	      coapRequest.getOptions().addOption(
	        new Option(CoapOptionType.ONEM2M_GID.intValue(), reqMessage
	          .getGroupRequestIdentifier()));
	    }

		System.out
				.println("\n-----------------Exit from encode method of CoapOneM2MClientConverter-------------------\n");
		return coapRequest;
	}


	/**
	 * Used only by the operations that carry a body. It sets whatever serializePayload returns,
	 * including null when there is no content.
	 */
	private static void setPayload(OneM2MRequest reqMessage,
			Request coapRequest, MediaType contentType) {

		coapRequest.setPayload(serializePayload(
				reqMessage.getPrimitiveContent(), contentType));
	}

	/**
	 * Returns null when there is no primitive content or its any element is null. Otherwise the
	 * mapper registered under the media type's string form serializes the content.
	 */
	private static String serializePayload(
			PrimitiveContent primitiveContent, MediaType contentType) {

		if (primitiveContent == null || primitiveContent.getAny() == null) {
			return null;
		}
		DataMapper dataMapper = DataMapper.getMapper(contentType
				.toString());
		return dataMapper
				.serialize(primitiveContent.getAny());
	}

	/**
	 * This method decodes the Coap client response to the oneM2M response.
	 * 
	 * @param coapResponse
	 * @return
	 */
	public static OneM2MResponse decode(Response coapResponse) {

		System.out.println("\n-----------------Inside the decode method of CoapOneM2MClientConverter-------------------\n");

		// The response starts empty. Only fields backed by an option, the location path or a
		// payload get filled in.
		OneM2MResponse resMessage = new OneM2MResponse();

	    // adding source address to the response message
	    if (coapResponse.getSource().getHostName() != null) {
	      resMessage.setFrom(coapResponse.getSource().getHostName());
	    }

		// asSortedList orders options by number. Both the string and the integer view are read for
		// every option, but each case uses only the view matching its option type.
		for (Option option : coapResponse.getOptions().asSortedList()) {

			int optionNumber = option.getNumber();
			String optionStringValue = option.getStringValue();
			int optionIntValue = option.getIntegerValue();

			// The option number is mapped back to the option enum. Types without a case, such as
			// standard CoAP options, fall through to default and are ignored.
			CoapOptionType coapOptionType = CoapOptionType
					.getName(optionNumber);

			switch (coapOptionType) {
			case ONEM2M_FR:
				resMessage.setFrom(optionStringValue);
				break;
			case ONEM2M_RQI:
				resMessage.setRequestIdentifier(optionStringValue);
				break;
			case ONEM2M_OT:
				resMessage.setOriginatingTimestamp(optionStringValue);
				break;
			case ONEM2M_RSET:
				resMessage.setResultExpirationTimestamp(optionStringValue);
				break;
			// Sent as an integer option in encode, so it is turned back into its decimal string
			// here. An option value of 2 becomes "2".
			case ONEM2M_EC:
				resMessage.setEventCategory(String.valueOf(optionIntValue));
				break;
			// Status code, content status and content offset are each read as integers and widened
			// to BigInteger for the response fields.
			case ONEM2M_RSC:
				resMessage.setResponseStatusCode(BigInteger
						.valueOf(optionIntValue));
				break;
			case ONEM2M_CTS:
				resMessage.setContentStatus(BigInteger.valueOf(optionIntValue));
				break;
			case ONEM2M_CTO:
				resMessage.setContentOffset(BigInteger.valueOf(optionIntValue));
				break;
			case ONEM2M_RVI:
				resMessage.setReleaseVersionIndicator(optionStringValue);
				break;
			default:
				break;
			}
		}

		// Only the first location-path segment is kept. A location path of segments ["cse", "ae1"]
		// yields "cse" as the content location.
		if ((coapResponse.getOptions().getLocationPath() != null)
				&& (!coapResponse.getOptions().getLocationPath().isEmpty())) {
			System.out.println(" Print LoactionPath "
					+ coapResponse.getOptions().getLocationPath());
			resMessage.setContentLocation(coapResponse.getOptions()
					.getLocationPath().get(0));
		}
		// The payload is decoded only when non-empty. The content-format number is mapped back to
		// a MediaType, and that type's string form selects the DataMapper.
		String responsePayload = coapResponse.getPayloadString();
		if ((responsePayload != null) && !responsePayload.isEmpty()) {
			int number = coapResponse.getOptions().getContentFormat();
			MediaType responseContentType = CoapMediaType
					.findCoapMediaTypeId(number);

			PrimitiveContent primContent = new PrimitiveContent();
			DataMapper dataMapper = DataMapper.getMapper(
					responseContentType.toString());
			primContent.setAny(dataMapper.deserialize(responsePayload));

			resMessage.setPrimitiveContent(primContent);
		}

		System.out
				.println("\n-----------------Exit from decode method of CoapOneM2MClientConverter-------------------\n");
		return resMessage;
	}

	/**
	 * This method build the URI of the client request
	 * 
	 * @param reqPrim
	 * @param pointOfAccess
	 * @return
	 * @throws URISyntaxException
	 */
	public static URI buildURI(OneM2MRequest reqPrim, String pointOfAccess)
			throws URISyntaxException {
		// Picks one of three ways to form the base URI from the point of access. Then it appends
		// every filter and request query parameter that is set.
		URIBuilder builder = new URIBuilder();

		System.out.println("Sytem.getProperty(CSE_POA) " + pointOfAccess);
		// A notification goes to the point of access exactly as given. No path is added from the
		// request's To field.
		if (M2MOperation.NOTIFY.getOperationId().equals(reqPrim.getOperation())) {
			builder = new URIBuilder(pointOfAccess);
		} else if (pointOfAccess == null) {
			System.out.println("POA: " + pointOfAccess);
			builder = new URIBuilder(pointOfAccess);
			builder.setPath("/" + reqPrim.getTo());

		} else {

			builder = new URIBuilder(pointOfAccess);
			String toParameter = reqPrim.getTo();
			String pathParameter = null;

			// The URI path prefix follows the kind of resource ID. CSE-relative IDs get "/",
			// SP-relative IDs get "/~", and absolute IDs lose their first two characters and get
			// "/_/". For example, "//sp/cse", if classed as absolute, becomes "/_/sp/cse". If none
			// of the three checks match, pathParameter stays null when it is set.
			if (URIUtils.isCseRelativeResourceID(toParameter)) {
				pathParameter = "/" + toParameter;
			} else if (URIUtils.isSpRelativeResourceID(toParameter)) {
				pathParameter = "/~" + toParameter;
			} else if (URIUtils.isAbsoluteResourceID(toParameter)) {
				pathParameter = "/_/" + toParameter.substring(2);
			}
			builder.setPath(pathParameter);
		}

		// May be null, so every filter case below checks it before reading a field.
		FilterCriteria filterCriteria = reqPrim.getFilterCriteria();

		// appends the query parameters to the base URI
		for (M2MQueryFieldName m2mQueryFieldName : M2MQueryFieldName.values()) {

			switch (m2mQueryFieldName) {
			case CREATED_BEFORE:
				if ((filterCriteria != null)
						&& (filterCriteria.getCreatedBefore() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getCreatedBefore());
					System.out.println("CREATED BEFORE");
				}
				break;

			case CREATED_AFTER:
				if ((filterCriteria != null)
						&& (filterCriteria.getCreatedAfter() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getCreatedAfter());
					System.out.println("CREATED AFTER");
				}
				break;

			case MODIFIED_SINCE:
				if ((filterCriteria != null)
						&& (filterCriteria.getModifiedSince() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getModifiedSince());
					System.out.println("MODIFIED SINCE");
				}
				break;

			case UNMODIFIED_SINCE:
				if ((filterCriteria != null)
						&& (filterCriteria.getUnmodifiedSince() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getUnmodifiedSince());
					System.out.println("UNMODIFIED SINCE");
				}
				break;

			case STATE_TAG_SMALLER:
				if ((filterCriteria != null)
						&& (filterCriteria.getStateTagSmaller() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getStateTagSmaller().toString());
					System.out.println("STATE_TAG_SMALLER");
				}
				break;

			case STATE_TAG_BIGGER:
				if ((filterCriteria != null)
						&& (filterCriteria.getStateTagBigger() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getStateTagBigger().toString());
					System.out.println("STATE_TAG_BIGGER");
				}
				break;

			case EXPIRE_BEFORE:
				if ((filterCriteria != null)
						&& (filterCriteria.getExpireBefore() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getExpireBefore());
					System.out.println("EXPIRE_BEFORE");
				}
				break;

			case EXPIRE_AFTER:
				if ((filterCriteria != null)
						&& (filterCriteria.getExpireAfter() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getExpireAfter());
					System.out.println("EXPIRE_AFTER");
				}
				break;

			case LABEL:
				if ((filterCriteria != null)
						&& (filterCriteria.getLabels() != null)
						&& (!filterCriteria.getLabels().isEmpty())) {
					List<String> listLabels = filterCriteria
							.getLabels();

					// Each label is added as its own repeated parameter under the same short name,
					// not as one joined value.
					for (String label : listLabels) {
						builder.addParameter(m2mQueryFieldName.getShortName(),
								label);
						System.out.println("LABEL");
					}
				}
				break;

			case RESOURCE_TYPE:
				if ((filterCriteria != null)
						&& (filterCriteria.getResourceType() != null)
						&& (!filterCriteria.getResourceType().isEmpty())) {
					List<BigInteger> listResType = filterCriteria
							.getResourceType();
					// Each resource type becomes a separate repeated parameter holding the decimal
					// string of its BigInteger.
					for (BigInteger resourceType : listResType) {
						System.out.println("Resource type: "+resourceType.toString());
						builder.addParameter(m2mQueryFieldName.getShortName(),
								resourceType.toString());
					}
					System.out.println("RESOURCE_TYPE");
				}
				break;

			case SIZE_ABOVE:
				if ((filterCriteria != null)
						&& (filterCriteria.getSizeAbove() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getSizeAbove().toString());
					System.out.println("SIZE_ABOVE");
				}
				break;

			case SIZE_BELOW:
				if ((filterCriteria != null)
						&& (filterCriteria.getSizeBelow() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getSizeBelow().toString());
					System.out.println("SIZE_BELOW");
				}
				break;

			case CONTENT_TYPE:
				if ((filterCriteria != null)
						&& (filterCriteria.getContentType() != null)
						&& (!filterCriteria.getContentType().isEmpty())) {
					List<String> listContentType = filterCriteria
							.getContentType();
					// Like labels, each content type is added as a repeated parameter, one per
					// list entry.
					for (String contentType : listContentType) {
						builder.addParameter(m2mQueryFieldName.getShortName(),
								contentType);
					}
					System.out.println("CONTENT_TYPE");
				}
				break;

			case LIMIT:
				if ((filterCriteria != null)
						&& (filterCriteria.getLimit() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getLimit().toString());
					System.out.println("LIMIT");
				}
				break;

			case ATTRIBUTE:
				if ((filterCriteria != null)
						&& (filterCriteria.getAttribute() != null)
						&& (!filterCriteria.getAttribute().isEmpty())) {
					List<Attribute> listAttribute = filterCriteria
							.getAttribute();
					// Attribute filters use the attribute's own short name as the parameter key,
					// not the ATTRIBUTE field's short name. The value is written via toString.
					for (Attribute attr : listAttribute) {
						builder.addParameter(
								M2MLongNameShortNames.getShortName(attr
										.getName()), attr.getValue().toString());
					}
					System.out.println("ATTRIBUTE");
				}
				break;

			case FILTER_USAGE:
				if ((filterCriteria != null)
						&& (filterCriteria.getFilterUsage() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getFilterUsage().toString());
					System.out.println("FILTER_USAGE");
				}
				break;

			case LEVEL:
				if ((filterCriteria != null)
						&& (filterCriteria.getLevel() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getLevel().toString());
					System.out.println("LEVEL");

				}
				break;

			case OFFSET:
				if ((filterCriteria != null)
						&& (filterCriteria.getOffset() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							filterCriteria.getOffset().toString());
					System.out.println("OFFSET");

				}
				break;

			case DISCOVERY_RESULT_TYPE:
				// This case and the following result, delivery, response-type and token cases read
				// fields of the request itself, not of the filter criteria. They are added even
				// when filterCriteria is null.
				if ((reqPrim.getDiscoveryResultType() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							reqPrim.getDiscoveryResultType().toString());
					System.out.println("DISCOVERY_RESULT_TYPE");
				}
				break;

			case RESULT_CONTENT:
				if ((reqPrim.getResultContent() != null)) {

					builder.addParameter(m2mQueryFieldName.getShortName(),
							reqPrim.getResultContent().toString());
					System.out.println("RESULT_CONTENT");
				}
				break;

			case RESULT_PERSISTENCE:
				if (reqPrim.getResultPersistence() != null) {
					builder.addParameter(m2mQueryFieldName.getShortName(),
							reqPrim.getResultPersistence());
					System.out.println("RESULT_PERSISTENCE");
				}
				break;

			case DELIEVERY_AGGREGATION:
				if (reqPrim.getDeliveryAggregation() != null) {
					builder.addParameter(m2mQueryFieldName.getShortName(), reqPrim.getDeliveryAggregation().toString());
					System.out.println("DELIEVERY_AGGREGATION");
				}
				break;
				
			case RESPONSE_TYPE:
				// Only the response type value goes into the query. Its notification URIs travel
				// separately, in the option that encode adds.
				ResponseTypeInfo responseTypeInfo = reqPrim.getResponseType();
				if (responseTypeInfo != null && responseTypeInfo.getResponseTypeValue() != null) {
					builder.addParameter(m2mQueryFieldName.getShortName(), responseTypeInfo.getResponseTypeValue().toString());
					System.out.println("RESPONSE_TYPE");
				}
				break;
				
			case TOKENS:
				// Tokens are added one parameter per entry, in list order, under the same short
				// name.
				if (reqPrim.getTokens() != null && !reqPrim.getTokens().isEmpty()) {
					List<String> tokenList = reqPrim.getTokens();
					for(String token : tokenList){
						System.out.println("Token: "+token);
						builder.addParameter(m2mQueryFieldName.getShortName(), token);
					}
					System.out.println("TOKENS");
				}
				break;
				
			default:
				// Enum constants without a case of their own add nothing to the query.
				System.out.println("DEFUALT");
				break;
			}
		}

		// URISyntaxException from building propagates to the caller; encode prints the stack trace
		// and throws it on as an IllegalArgumentException.
		return builder.build();
	}
}
