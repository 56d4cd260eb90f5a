/*
 * Runs ClientMessageDeliverer on a free port and sends it three requests built by
 * CoapOneM2MClientConverter.encode: a NOTIFY, a CREATE, and a copy whose payload is cut-off JSON.
 * Each must get a piggybacked acknowledgement.
 */
package cdot.onem2m.protocolBinding.coap.client;

import static org.junit.Assert.assertEquals;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.protocolBinding.coap.mapping.CoapOneM2MClientConverter;
import cdot.onem2m.resource.xsd.PrimitiveContent;

import java.util.Map;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.junit.Test;

/**
 * The notification receiver acknowledges every request with an empty 2.03 Valid.
 */
public class ClientMessageDelivererTest {

	/**
	 * Waits up to five seconds. An ACK type with code VALID and the same message ID shows the
	 * answer rode in the acknowledgement of this very message.
	 */
	private static void assertAcknowledged(Request request) throws InterruptedException {
		request.send();
		Response response = request.waitForResponse(5000);
		assertEquals(CoAP.Type.ACK, response.getType());
		assertEquals(CoAP.ResponseCode.VALID, response.getCode());
		assertEquals(request.getMID(), response.getMID());
	}

	@Test
	public void receiverAcknowledgesNotifyCreateAndMalformedPayload() throws Exception {
		CoapServer server = new CoapServer(0);
		String pointOfAccess = OneM2MCoapClientTest.start(server, new ClientMessageDeliverer());
		try {
			OneM2MRequest request = new OneM2MRequest();
			request.setTo("cse");
			request.setRequestIdentifier("rq-1");
			request.setPrimitiveContent(new PrimitiveContent());
			request.getPrimitiveContent().setAny(Map.of("m2m:sgn", Map.of("sur", "cse/sub")));
			// The same request object is reused and only the operation changes, so both passes
			// carry the notification payload.
			for (M2MOperation operation : new M2MOperation[] { M2MOperation.NOTIFY, M2MOperation.CREATE }) {
				request.setOperation(operation.getOperationId());
				assertAcknowledged(CoapOneM2MClientConverter.encode(request, pointOfAccess));
			}

			// Encoded after the loop, so the operation is still CREATE; only the payload is
			// replaced with truncated JSON.
			Request malformed = CoapOneM2MClientConverter.encode(request, pointOfAccess);
			malformed.setPayload("{\"m2m:sgn\":");
			assertAcknowledged(malformed);
		} finally {
			// Destroying the server in finally frees the port even when an assertion fails.
			server.destroy();
		}
	}
}
