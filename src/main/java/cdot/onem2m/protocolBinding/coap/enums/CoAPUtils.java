/*
 * Builds readable text dumps of CoAP requests and responses for console logging. Each dump lists
 * the header fields, the raw options, and a oneM2M view of the options. For that view, option
 * numbers are mapped through CoapOptionType, and the content format is mapped through
 * CoapMediaType.
 */
package cdot.onem2m.protocolBinding.coap.enums;

import cdot.onem2m.common.enums.MediaType;

import java.util.List;

import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.OptionNumberRegistry;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;

/**
 * 
 *         This Class helps in printing the response and request messages in a
 *         user friendly format.
 *
 */
public class CoAPUtils {

	/**
	 * Request dumps also resolve the Accept option. The payload text is added only for known XML
	 * or JSON media types.
	 */
	public static String prettyPrint(Request request) {

		StringBuilder sb = new StringBuilder();

		sb.append("\n\n==[ CoAP Request ]=============================================\n");
		sb.append(String.format("MID    : %d\n", request.getMID()));
		sb.append(String.format("Token  : %s\n", request.getTokenString()));

		if (request.getType() != null)
			sb.append(String.format("Type   : %s\n", request.getType().toString()));
		if (request.getCode() != null)
			sb.append(String.format("Method : %s\n", request.getCode().toString()));
		if (request.getOptions() != null)
			sb.append(String.format("Options: %s\n", request.getOptions().toString()));

		sb.append(String.format("oneM2M Options: %s", "{"));

		// A content format of -1 maps to null, which leaves out the payload text later on.
		MediaType mediaType = CoapMediaType.findCoapMediaTypeId(request.getOptions().getContentFormat());

		List<Option> sortedOptionList = request.getOptions().asSortedList();

		for (Option option : sortedOptionList) {

			int num = option.getNumber();
			// Any number outside the oneM2M range maps to NONE, so standard options other than
			// Content-Format and Accept are skipped.
			CoapOptionType coapOptionType = CoapOptionType.getName(num);
			if (num == OptionNumberRegistry.CONTENT_FORMAT) {
				sb.append(String.format("\"Content-Format\": %s,", mediaType.toString()));
			} else if (num == OptionNumberRegistry.ACCEPT) {
				MediaType acceptType = CoapMediaType.findCoapMediaTypeId(request.getOptions().getAccept());
				sb.append(String.format("\"Accept\": %s,", acceptType.toString()));
			} else if (coapOptionType != CoapOptionType.NONE) {

				// Only the EC and TY options are read as integers. Every other oneM2M option is
				// printed as a string.
				if (coapOptionType == CoapOptionType.ONEM2M_EC || coapOptionType == CoapOptionType.ONEM2M_TY)

					sb.append(String.format("\"" + coapOptionType + "\": %s,", option.getIntegerValue()));
				else
					sb.append(String.format("\"" + coapOptionType + "\": %s,", option.getStringValue()));
			}
		}

		// This removes the comma after the last entry. With no entries it removes the "{" instead,
		// so the text reads "oneM2M Options: }".
		sb.deleteCharAt(sb.length() - 1);
		sb.append(String.format("%s\n", "}"));

		sb.append(String.format("Payload Size: %d Bytes\n", request.getPayloadSize()));

		// The payload text needs a non-empty payload and a resolved media type whose name passes
		// the XML or JSON check.
		if (request.getPayloadSize() > 0 && mediaType != null) {

			if (MediaType.isXML(mediaType.toString()) || MediaType.isJSON(mediaType.toString())) {
				sb.append("---------------------------------------------------------------\n");
				sb.append(String.format("Payload String: %s\n", request.getPayloadString()));
			}
		}

		sb.append("===============================================================\n\n");

		return sb.toString();
	}
	
	/**
	 * Unwraps the client-side response and reuses the Response overload.
	 */
	public static String prettyPrint(CoapResponse coapResponse) {
		return prettyPrint(coapResponse.advanced());
	}
	
	/*
	 * Prints a response; a null response gives a short notice instead.
	 */
	public static String prettyPrint(Response response) {
		if (response == null)
			return "CoAP Response is null";

		StringBuilder sb = new StringBuilder();

		sb.append("\n\n==[ CoAP Response ]============================================\n");
		sb.append(String.format("MID    : %d\n", response.getMID()));
		sb.append(String.format("Token  : %s\n", response.getTokenString()));
		// A missing message type is shown as ACK rather than left out.
		if (response.getType() == null)
			sb.append(String.format("Type   : %s\n", CoAP.Type.ACK.toString()));
		else
			sb.append(String.format("Type   : %s\n", response.getType().toString()));

		if (response.getCode() != null)
			sb.append(String.format("Status : %s\n", response.getCode().toString()));

		// The oneM2M options, payload size and payload text are all printed only when the option
		// set is present.
		if (response.getOptions() != null) {
			sb.append(String.format("Options: %s\n", response.getOptions().toString()));
			sb.append(String.format("oneM2M Options: %s", "{"));

			List<Option> sortedOptionList = response.getOptions().asSortedList();

			int contentFormat = response.getOptions().getContentFormat();
			MediaType mediaType = CoapMediaType.findCoapMediaTypeId(contentFormat);

			for (Option option : sortedOptionList) {

				int num = option.getNumber();
				CoapOptionType coapOptionType = CoapOptionType.getName(num);
				if (num == OptionNumberRegistry.CONTENT_FORMAT) {
					sb.append(String.format("\"Content-Format\": %s,", mediaType.toString()));
				} else if (coapOptionType != CoapOptionType.NONE) {

					// For responses, EC, RSC, CTO and CTS are printed as integers. Everything else
					// is printed as a string.
					if (coapOptionType == CoapOptionType.ONEM2M_EC || coapOptionType == CoapOptionType.ONEM2M_RSC
							|| coapOptionType == CoapOptionType.ONEM2M_CTO || coapOptionType == CoapOptionType.ONEM2M_CTS)

						sb.append(String.format("\"" + coapOptionType + "\": %s,", option.getIntegerValue()));
					else
						sb.append(String.format("\"" + coapOptionType + "\": %s,", option.getStringValue()));
				}
			}

			sb.deleteCharAt(sb.length() - 1);
			sb.append(String.format("%s\n", "}"));

			sb.append(String.format("Payload Size: %d Bytes\n", response.getPayloadSize()));

			if (response.getPayloadSize() > 0 && mediaType != null) {

				if (MediaType.isXML(mediaType.toString()) || MediaType.isJSON(mediaType.toString())) {
					sb.append("---------------------------------------------------------------\n");
					sb.append(String.format("Payload String: %s\n", response.getPayloadString()));
					sb.append("\n");
				}
			}

		}

		sb.append("===============================================================\n\n");

		return sb.toString();
	}
}
