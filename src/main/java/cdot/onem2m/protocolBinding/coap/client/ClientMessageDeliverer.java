/*
 * Runs a CoAP server on port 5684 whose deliverer passes each incoming exchange to a oneM2M server
 * converter and then acknowledges it. deliverRequest decodes the exchange, sends a VALID ACK that
 * carries the request's message ID, and prints both messages. deliverResponse sends a given
 * response through its exchange.
 */
package cdot.onem2m.protocolBinding.coap.client;

import cdot.onem2m.protocolBinding.coap.mapping.CoapOneM2MServerConverter;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.Utils;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.Exchange;
import org.eclipse.californium.core.server.MessageDeliverer;

public class ClientMessageDeliverer implements MessageDeliverer{

	@Override
	public void deliverRequest(Exchange exchange) {

		Request request = exchange.getRequest();
		CoapOneM2MServerConverter coapToOneM2MConverter = new CoapOneM2MServerConverter();
		
		
		try {
			coapToOneM2MConverter.decode(exchange);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The reply is VALID whether or not decode threw, because the exception above is only
		// printed.
		Response response = new Response(CoAP.ResponseCode.VALID);
		
		response.setMID(request.getMID());
		response.setType(CoAP.Type.ACK);
		exchange.sendResponse(response);
		
		System.out.println(Utils.prettyPrint(request));
		System.out.println(Utils.prettyPrint(response));

		
	}

	@Override
	public void deliverResponse(Exchange exchange, Response response) {

		exchange.sendResponse(response);
		System.out.println("response= " + response);
		
	}

	public static void main(String[] args) {
		// start server
		CoapServer server = new CoapServer(5684);
		server.setMessageDeliverer(new ClientMessageDeliverer());
		server.start();
	}



}
