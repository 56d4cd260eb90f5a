/*
 * Turns a received CoAP exchange into a OneM2MRequest in a fixed order. The media types come from
 * Content-Format and Accept, the operation from the method code, and the To parameter from the URI
 * path. The request parameters come from the oneM2M options, filters and other parameters from the
 * URI query, and the primitive content from the payload through DataMapper. Filter criteria and
 * response type objects are made lazily by two helpers, so each stays null unless a matching
 * option or query arrives.
 */
package cdot.onem2m.protocolBinding.coap.mapping;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.common.enums.M2MQueryFieldName;
import cdot.onem2m.common.enums.MediaType;
import cdot.onem2m.common.utils.objectmapper.DataMapper;
import cdot.onem2m.protocolBinding.coap.enums.CoapMediaType;
import cdot.onem2m.protocolBinding.coap.enums.CoapOptionType;
import cdot.onem2m.resource.xsd.Attribute;
import cdot.onem2m.resource.xsd.FilterCriteria;
import cdot.onem2m.resource.xsd.PrimitiveContent;
import cdot.onem2m.resource.xsd.ResponseTypeInfo;

import java.math.BigInteger;
import java.util.Arrays;

import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.OptionSet;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.Exchange;

/**
 * Converts a CoAP request received by a server into a oneM2M request primitive. It reads back
 * what {@link CoapOneM2MClientConverter#encode} writes.
 */
public class CoapOneM2MServerConverter {

	/**
	 * This method decodes the CoAP request of an exchange to the oneM2M request.
	 * 
	 * @param exchange
	 * @return
	 */
	public OneM2MRequest decode(Exchange exchange) {

		System.out.println("\n-----------------Inside the decode method of CoapOneM2MServerConverter-------------------\n");

		Request coapRequest = exchange.getRequest();
		OptionSet options = coapRequest.getOptions();
		OneM2MRequest reqMessage = new OneM2MRequest();

		// The content type set here is used twice later: it splits POST into CREATE or NOTIFY, and
		// it picks the payload mapper.
		reqMessage.setContentType(CoapMediaType.findCoapMediaTypeId(options.getContentFormat()));
		reqMessage.setAcceptType(CoapMediaType.findCoapMediaTypeId(options.getAccept()));

		// POST carries both CREATE and NOTIFY; only a notification Content-Format makes it a NOTIFY.
		M2MOperation m2mOperation = null;
		switch (coapRequest.getCode()) {
		case POST:
			m2mOperation = M2MOperation.CREATE;
			if (reqMessage.getContentType() == MediaType.XML_NOTIFY
					|| reqMessage.getContentType() == MediaType.JSON_NOTIFY) {
				m2mOperation = M2MOperation.NOTIFY;
			}
			break;
		case GET:
			m2mOperation = M2MOperation.RETRIEVE;
			break;
		case PUT:
			m2mOperation = M2MOperation.UPDATE;
			break;
		case DELETE:
			m2mOperation = M2MOperation.DELETE;
			break;
		}
		System.out.println("M2MOperation: " + m2mOperation);
		reqMessage.setOperation(m2mOperation.getOperationId());

		// Undoes the path forms of buildURI: "~/x/y" is SP-relative "/x/y" and "_/x/y" is absolute
		// "//x/y"; any other path is CSE-relative.
		String path = options.getUriPathString();
		if (path.startsWith("~/")) {
			// substring(1) drops only the '~' and keeps the slash that marks an SP-relative ID.
			path = path.substring(1);
		} else if (path.startsWith("_/")) {
			// Prepending '/' to the path without its '_' gives the double slash of an absolute ID.
			path = "/" + path.substring(1);
		}
		reqMessage.setTo(path);

		// Options are walked in option-number order. A repeated single-valued option overwrites
		// the earlier value, while RTURI values add up.
		for (Option option : options.asSortedList()) {

			// The value is read as a string for every option. The EC and TY cases read the integer
			// form instead.
			String optionStringValue = option.getStringValue();

			switch (CoapOptionType.getName(option.getNumber())) {
			case ONEM2M_FR:
				reqMessage.setFrom(optionStringValue);
				break;
			case ONEM2M_RQI:
				reqMessage.setRequestIdentifier(optionStringValue);
				break;
			case ONEM2M_OT:
				reqMessage.setOriginatingTimestamp(optionStringValue);
				break;
			case ONEM2M_RQET:
				reqMessage.setRequestExpirationTimestamp(optionStringValue);
				break;
			case ONEM2M_RSET:
				reqMessage.setResultExpirationTimestamp(optionStringValue);
				break;
			case ONEM2M_OET:
				reqMessage.setOperationExecutionTime(optionStringValue);
				break;
			case ONEM2M_RTURI:
				// encode joins all notification URIs into this one option with '&'.
				getResponseType(reqMessage).getNotificationURI().addAll(Arrays.asList(optionStringValue.split("&")));
				break;
			case ONEM2M_EC:
				// Event category arrives as a CoAP integer and is stored as its decimal text, so 2
				// becomes "2".
				reqMessage.setEventCategory(String.valueOf(option.getIntegerValue()));
				break;
			case ONEM2M_GID:
				reqMessage.setGroupRequestIdentifier(optionStringValue);
				break;
			case ONEM2M_TY:
				// Resource type is an integer option, for example 2 in the example's AE create,
				// widened to BigInteger.
				reqMessage.setResourceType(BigInteger.valueOf(option.getIntegerValue()));
				break;
			case ONEM2M_RVI:
				reqMessage.setReleaseVersionIndicator(optionStringValue);
				break;
			default:
				break;
			}
		}

		// Options are read before the query, so RTURI may already have created the response type
		// that an rt query then fills. Each entry is split at the first '=' only: "lbl=a=b" gives
		// name "lbl" and value "a=b", and an entry with no '=' gets an empty value.
		for (String query : options.getUriQuery()) {
			String[] parameter = query.split("=", 2);
			decodeQueryParameter(reqMessage, parameter[0], parameter.length > 1 ? parameter[1] : "");
		}

		// Only a non-empty payload creates primitive content; otherwise it stays null. XML media
		// types choose the XML mapper and all others choose JSON. Text that is not well-formed
		// makes deserialize throw IllegalArgumentException out of decode.
		String requestPayload = coapRequest.getPayloadString();
		if ((requestPayload != null) && !requestPayload.isEmpty()) {
			PrimitiveContent primContent = new PrimitiveContent();
			DataMapper dataMapper = DataMapper.getMapper(reqMessage.getContentType().toString());
			primContent.setAny(dataMapper.deserialize(requestPayload));
			reqMessage.setPrimitiveContent(primContent);
			System.out.println("Request content: " + primContent.getAny());
		}

		System.out.println("\n-----------------Exit from decode method of CoapOneM2MServerConverter-------------------\n");
		return reqMessage;
	}

	/**
	 * Puts one query parameter back by its short name: request parameters onto the request,
	 * filter criteria into its filter, and any other name into an attribute filter.
	 */
	private static void decodeQueryParameter(OneM2MRequest reqMessage, String name, String value) {

		// Starting from ATTRIBUTE sends an unknown name to the default branch.
		M2MQueryFieldName m2mQueryFieldName = M2MQueryFieldName.ATTRIBUTE;
		for (M2MQueryFieldName e : M2MQueryFieldName.values()) {
			if (e.getShortName().equals(name))
				m2mQueryFieldName = e;
		}

		switch (m2mQueryFieldName) {
		case CREATED_BEFORE:
			getFilterCriteria(reqMessage).setCreatedBefore(value);
			break;
		case CREATED_AFTER:
			getFilterCriteria(reqMessage).setCreatedAfter(value);
			break;
		case MODIFIED_SINCE:
			getFilterCriteria(reqMessage).setModifiedSince(value);
			break;
		case UNMODIFIED_SINCE:
			getFilterCriteria(reqMessage).setUnmodifiedSince(value);
			break;
		case STATE_TAG_SMALLER:
			// Numeric parameters are parsed with new BigInteger, so an empty or non-numeric value
			// throws NumberFormatException out of decode.
			getFilterCriteria(reqMessage).setStateTagSmaller(new BigInteger(value));
			break;
		case STATE_TAG_BIGGER:
			getFilterCriteria(reqMessage).setStateTagBigger(new BigInteger(value));
			break;
		case EXPIRE_BEFORE:
			getFilterCriteria(reqMessage).setExpireBefore(value);
			break;
		case EXPIRE_AFTER:
			getFilterCriteria(reqMessage).setExpireAfter(value);
			break;
		case LABEL:
			// Repeated lbl, ty and cty queries add up in lists: "lbl=a" followed by "lbl=b" gives
			// the labels [a, b].
			getFilterCriteria(reqMessage).getLabels().add(value);
			break;
		case RESOURCE_TYPE:
			getFilterCriteria(reqMessage).getResourceType().add(new BigInteger(value));
			break;
		case SIZE_ABOVE:
			getFilterCriteria(reqMessage).setSizeAbove(new BigInteger(value));
			break;
		case SIZE_BELOW:
			getFilterCriteria(reqMessage).setSizeBelow(new BigInteger(value));
			break;
		case CONTENT_TYPE:
			getFilterCriteria(reqMessage).getContentType().add(value);
			break;
		case LIMIT:
			getFilterCriteria(reqMessage).setLimit(new BigInteger(value));
			break;
		case FILTER_USAGE:
			getFilterCriteria(reqMessage).setFilterUsage(new BigInteger(value));
			break;
		case LEVEL:
			getFilterCriteria(reqMessage).setLevel(new BigInteger(value));
			break;
		case OFFSET:
			getFilterCriteria(reqMessage).setOffset(new BigInteger(value));
			break;
		case DISCOVERY_RESULT_TYPE:
			reqMessage.setDiscoveryResultType(new BigInteger(value));
			break;
		case RESULT_CONTENT:
			reqMessage.setResultContent(new BigInteger(value));
			break;
		case RESULT_PERSISTENCE:
			reqMessage.setResultPersistence(value);
			break;
		case DELIEVERY_AGGREGATION:
			// Boolean.valueOf gives true only for "true" in any letter case; any other text,
			// including empty, gives false.
			reqMessage.setDeliveryAggregation(Boolean.valueOf(value));
			break;
		case RESPONSE_TYPE:
			getResponseType(reqMessage).setResponseTypeValue(new BigInteger(value));
			break;
		case TOKENS:
			reqMessage.getTokens().add(value);
			break;
		default:
			// ATTRIBUTE and any unknown name: buildURI keys attribute filters by the attribute's own short name.
			Attribute attribute = new Attribute();
			attribute.setName(name);
			attribute.setValue(value);
			getFilterCriteria(reqMessage).getAttribute().add(attribute);
			break;
		}
	}

	/**
	 * Creates the filter criteria on first use, so a request with no filter query keeps a null
	 * filter. Later calls return the same object, so the parameters accumulate.
	 */
	private static FilterCriteria getFilterCriteria(OneM2MRequest reqMessage) {
		if (reqMessage.getFilterCriteria() == null) {
			reqMessage.setFilterCriteria(new FilterCriteria());
		}
		return reqMessage.getFilterCriteria();
	}

	/**
	 * Created on first use by either RTURI or rt, so both fill the same object.
	 */
	private static ResponseTypeInfo getResponseType(OneM2MRequest reqMessage) {
		if (reqMessage.getResponseType() == null) {
			reqMessage.setResponseType(new ResponseTypeInfo());
		}
		return reqMessage.getResponseType();
	}
}
