/*
 * Starts a CoapServer on a free port before each test with CseStandIn taking every request,
 * destroys it afterwards, and drives OneM2MCoapClient against it. One test makes blocking create
 * and retrieve calls and checks status codes, echoed identifiers and content. The other sends a
 * non-blocking retrieve and polls the client's oneM2MResponse field until the answer arrives. The
 * start helper is shared with ClientMessageDelivererTest.
 */
package cdot.onem2m.protocolBinding.coap.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.dto.OneM2MResponse;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.resource.xsd.PrimitiveContent;
import cdot.onem2m.resource.xsd.ResponseTypeInfo;
import cdot.onem2m.stubs.CseStandIn;

import java.math.BigInteger;
import java.util.Map;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.server.MessageDeliverer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Blocking and non-blocking requests to the CSE stand-in.
 */
public class OneM2MCoapClientTest {

	/**
	 * Port 0 lets the system choose a free port, which start reads back.
	 */
	private CoapServer server = new CoapServer(0);
	private String pointOfAccess;

	/**
	 * Starts the server on a free port with the deliverer taking every request, as the mains do.
	 */
	static String start(CoapServer server, MessageDeliverer deliverer) {
		server.setMessageDeliverer(deliverer);
		server.start();
		// Reads the bound port of the first endpoint, so this must run after server.start.
		return "coap://localhost:" + server.getEndpoints().get(0).getAddress().getPort();
	}

	@Before
	public void startCse() {
		pointOfAccess = start(server, new CseStandIn());
	}

	@After
	public void stopCse() {
		server.destroy();
	}

	private static OneM2MRequest request(M2MOperation operation, String to) {
		OneM2MRequest request = new OneM2MRequest();
		request.setOperation(operation.getOperationId());
		request.setTo(to);
		// The identifier is built from the enum name, such as "CREATE-1", which the assertions
		// expect echoed back.
		request.setRequestIdentifier(operation + "-1");
		return request;
	}

	@Test
	public void blockingRequestsCreateAndRetrieve() {
		OneM2MRequest create = request(M2MOperation.CREATE, "cse");
		create.setPrimitiveContent(new PrimitiveContent());
		create.getPrimitiveContent().setAny(Map.of("m2m:ae", Map.of("rn", "ae1")));
		// The assertions read the result immediately, so this call must return with the answer.
		OneM2MResponse created = new OneM2MCoapClient().sendRequest(create, pointOfAccess);

		assertEquals(BigInteger.valueOf(2001), created.getResponseStatusCode());
		assertEquals("CREATE-1", created.getRequestIdentifier());
		assertEquals(Map.of("m2m:ae", Map.of("rn", "ae1")), created.getPrimitiveContent().getAny());

		// The retrieve targets the content location the create returned, so a 2000 answer shows
		// that location resolves.
		OneM2MResponse retrieved = new OneM2MCoapClient().sendRequest(
				request(M2MOperation.RETRIEVE, created.getContentLocation()), pointOfAccess);
		assertEquals(BigInteger.valueOf(2000), retrieved.getResponseStatusCode());
		assertEquals(Map.of("m2m:ae", Map.of("rn", "ae1")), retrieved.getPrimitiveContent().getAny());

		// One client is reused for the next two calls, so the interrupted call can be checked
		// against the answer before it.
		OneM2MCoapClient client = new OneM2MCoapClient();
		OneM2MResponse missing = client.sendRequest(request(M2MOperation.RETRIEVE, "cse/none"), pointOfAccess);
		assertEquals(BigInteger.valueOf(4004), missing.getResponseStatusCode());

		// An interrupted wait gives no answer, not the previous call's.
		Thread.currentThread().interrupt();
		assertNull(client.sendRequest(request(M2MOperation.RETRIEVE, "cse/none"), pointOfAccess)
				.getResponseStatusCode());
	}

	@Test
	public void nonBlockingRequestIsAnsweredThroughTheHandler() throws Exception {
		OneM2MRequest retrieve = request(M2MOperation.RETRIEVE, "cse/none");
		retrieve.setResponseType(new ResponseTypeInfo());
		// Response type 2 is the value of M2MResponseType.NON_BLOCKING_REQUEST_ASYNCH.
		retrieve.getResponseType().setResponseTypeValue(BigInteger.valueOf(2));
		OneM2MCoapClient client = new OneM2MCoapClient();
		// This create leaves a 2001 answer on the client, so the next assertion can tell a stale
		// result from the new one.
		client.sendRequest(request(M2MOperation.CREATE, "cse"), pointOfAccess);
		// The call returns before the answer, and never with the previous call's.
		assertNotEquals(BigInteger.valueOf(2001), client.sendRequest(retrieve, pointOfAccess).getResponseStatusCode());

		// Polls up to 100 times at 50 ms, about five seconds, until the answer lands in the
		// client's oneM2MResponse field.
		for (int wait = 0; wait < 100 && client.oneM2MResponse.getResponseStatusCode() == null; wait++) {
			Thread.sleep(50);
		}
		// cse/none does not exist, so the delivered answer carries 4004 and the retrieve's own
		// identifier.
		assertEquals(BigInteger.valueOf(4004), client.oneM2MResponse.getResponseStatusCode());
		assertEquals("RETRIEVE-1", client.oneM2MResponse.getRequestIdentifier());
	}
}
