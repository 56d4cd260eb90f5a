package cdot.onem2m.protocolBinding.coap.client;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.dto.OneM2MResponse;
import cdot.onem2m.common.enums.M2MResponseType;
import cdot.onem2m.protocolBinding.coap.enums.CoAPUtils;
import cdot.onem2m.protocolBinding.coap.mapping.CoapOneM2MClientConverter;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;

/**
 * CoAP client functionalities. CoAP Client supporting for all the mandatory
 * oneM2M operations in CoAP binding. Message transformation, coap extensibility
 * options and message delivery/exchanging are handled by this class.
 * 
 */
public class OneM2MCoapClient 
{

	/**
	 * oneM2M response object to be handled/returned to upper layer. The asynchronous handler
	 * writes it from another thread.
	 */
	volatile OneM2MResponse oneM2MResponse = new OneM2MResponse();

	/**
	 * Sending oneM2M request to origin server. Mapping oneM2M message context from
	 * OneM2M primitive message object to CoAP message object and then handling the
	 * operation through CoAP instantiated class; org.eclipse.californium.coap.
	 * oneM2M to CoAP mapping both header and context.
	 * 
	 * @param oneM2MRequest
	 *            request to be sent
	 * @param pointOfAccess
	 *            destination resource of the origin server
	 */
	public OneM2MResponse sendRequest(OneM2MRequest oneM2MRequest, final String pointOfAccess) {
		final Request request = CoapOneM2MClientConverter.encode(oneM2MRequest, pointOfAccess);

		CoapClient client = new CoapClient(request.getURI());
		oneM2MResponse = new OneM2MResponse();

		// A missing response type counts as blocking. Any value other than blocking or
		// non-blocking asynch sends nothing and returns an empty response.
		if (oneM2MRequest.getResponseType() == null || oneM2MRequest.getResponseType().getResponseTypeValue()
				.equals(M2MResponseType.BLOCKING_REQUEST.val())) {
			request.send();
			Response response = null;
			try {
				// Blocks the calling thread until the exchange ends; an interrupt leaves response
				// null.
				response = request.waitForResponse();
			} catch (InterruptedException e) {
				System.out.println("CoAP Client > Failed to receive response: " + e.getMessage() + e);
			}
			System.out.println(CoAPUtils.prettyPrint(request));

			System.out.println(CoAPUtils.prettyPrint(response));
			// On a null response the field stays the empty response of this call.
			if (response != null) {
				oneM2MResponse = CoapOneM2MClientConverter.decode(response);
			}
		} else if (oneM2MRequest.getResponseType().getResponseTypeValue()
				.equals(M2MResponseType.NON_BLOCKING_REQUEST_ASYNCH.val())) {
			System.out.println("Inside the NON_BLOCKING_REQUEST_ASYNCH ");

			// asynchronous
			client.advanced(new CoapHandler() {
				@Override
				public void onLoad(CoapResponse response) {
					System.out.println(CoAPUtils.prettyPrint(request));
					System.out.println(CoAPUtils.prettyPrint(response));
					try {

						oneM2MResponse = CoapOneM2MClientConverter.decode(response.advanced());

					} catch (Exception e) {
						e.printStackTrace();
					}
					String content = response.getResponseText();
					System.out.println("RESPONSE 3: " + content);
				}

				@Override
				public void onError() {
					System.err.println("FAILED");
				}
			}, request);

		}
		System.out.println("************Response Received:**************\n" + "R-ID: "
				+ oneM2MResponse.getRequestIdentifier() + "\n" + "M2M RESPONSE STATUS CODE: "
				+ oneM2MResponse.getResponseStatusCode());
		
		if(oneM2MResponse.getPrimitiveContent()!=null &&  oneM2MResponse.getPrimitiveContent().getAny()!=null)
		System.out.println("\nResponse content: " + oneM2MResponse.getPrimitiveContent().getAny()
				+ "\nResponse content class: " + oneM2MResponse.getPrimitiveContent().getAny().getClass());

		return oneM2MResponse;
	}
	

}
