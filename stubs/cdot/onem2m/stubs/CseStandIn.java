package cdot.onem2m.stubs;

import cdot.onem2m.protocolBinding.coap.enums.CoapM2MStatus;
import cdot.onem2m.protocolBinding.coap.enums.CoapOptionType;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.Exchange;
import org.eclipse.californium.core.server.MessageDeliverer;

/**
 * A plain stand-in for the oneM2M CSE that OneM2MCoapClient talks to; it is not a CSE. It keeps
 * the content posted to it in memory by Uri-Path and works out each answer from the request:
 * POST makes a new child of the path, GET reads, PUT replaces and DELETE removes. Every answer
 * carries the request's RQI and the RSC, with the CoAP code that CoapM2MStatus gives for it.
 */
public class CseStandIn implements MessageDeliverer {

	/**
	 * The request that posted or last put each resource: its payload and Content-Format.
	 */
	private final Map<String, Request> resources = new ConcurrentHashMap<String, Request>();
	private final AtomicInteger lastChild = new AtomicInteger();

	@Override
	public void deliverRequest(Exchange exchange) {
		Request request = exchange.getRequest();
		String path = request.getOptions().getUriPathString();
		Request stored = resources.get(path);
		Response response;

		switch (request.getCode()) {
		case POST:
			String resourceID = path + "/r" + lastChild.incrementAndGet();
			resources.put(resourceID, request);
			response = answer(2001, request);
			// The whole ID in one option: the client reads only the first Location-Path option.
			response.getOptions().addLocationPath(resourceID);
			break;
		case GET:
			response = stored == null ? answer(4004, null) : answer(2000, stored);
			break;
		case PUT:
			response = stored == null ? answer(4004, null) : answer(2004, request);
			if (stored != null)
				resources.put(path, request);
			break;
		default:
			response = resources.remove(path) == null ? answer(4004, null) : answer(2002, null);
			break;
		}
		for (Option option : request.getOptions().asSortedList()) {
			if (option.getNumber() == CoapOptionType.ONEM2M_RQI.intValue())
				response.getOptions().addOption(option);
		}
		System.out.println("CSE stand-in > " + request.getCode() + " " + path + ": "
				+ response.getCode());
		exchange.sendResponse(response);
	}

	/**
	 * A response with the given oneM2M status code and, where given, the content of a request.
	 */
	private static Response answer(int responseStatusCode, Request content) {
		Response response = new Response(
				CoapM2MStatus.getCoapStatusCodeFromOnem2mCode(BigInteger.valueOf(responseStatusCode)));
		response.getOptions().addOption(new Option(CoapOptionType.ONEM2M_RSC.intValue(), responseStatusCode));
		if (content != null && content.getPayloadSize() > 0) {
			response.getOptions().setContentFormat(content.getOptions().getContentFormat());
			response.setPayload(content.getPayload());
		}
		return response;
	}

	@Override
	public void deliverResponse(Exchange exchange, Response response) {
		exchange.getRequest().setResponse(response);
	}

	/**
	 * Runs the stand-in on the port given as the first argument, 5683 when none is given.
	 */
	public static void main(String[] args) {
		CoapServer server = new CoapServer(args.length > 0 ? Integer.parseInt(args[0]) : 5683);
		server.setMessageDeliverer(new CseStandIn());
		server.start();
	}
}
