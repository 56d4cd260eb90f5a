/*
 * Round-trips requests through CoapOneM2MClientConverter.encode and
 * CoapOneM2MServerConverter.decode, and checks that each field fullRequest sets comes back.
 * roundTrip wraps the encoded Request in a remote Exchange, as a receiving server would see it.
 * The tests then compare the decoded OneM2MRequest field by field, including the operation and the
 * To for each path form.
 */
package cdot.onem2m.protocolBinding.coap.mapping;

import static cdot.onem2m.protocolBinding.coap.mapping.CoapOneM2MClientConverterTest.fullRequest;
import static org.junit.Assert.assertEquals;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.common.enums.MediaType;
import cdot.onem2m.resource.xsd.FilterCriteria;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.Exchange;
import org.junit.Test;

/**
 * The notification receiver's decode reads back what the client's encode writes.
 */
public class CoapOneM2MServerConverterTest {

	/**
	 * Encodes and decodes in one call. The point of access only sets where the CoAP request is
	 * addressed, which for NOTIFY includes its path.
	 */
	private static OneM2MRequest roundTrip(OneM2MRequest request, String pointOfAccess) {
		Request coapRequest = CoapOneM2MClientConverter.encode(request, pointOfAccess);
		// As the blockwise layer does on receipt, the exchange is given the whole request.
		Exchange exchange = new Exchange(coapRequest, Exchange.Origin.REMOTE);
		exchange.setRequest(coapRequest);
		return new CoapOneM2MServerConverter().decode(exchange);
	}

	@Test
	public void decodeReadsBackOptionsQueryAndPayload() {
		// The To starting with // is used, so decode must turn the _ path segment back into the
		// double slash.
		OneM2MRequest decoded = roundTrip(fullRequest(M2MOperation.CREATE, "//sp/cse-id/cse"), "coap://localhost:5683");

		assertEquals(M2MOperation.CREATE.getOperationId(), decoded.getOperation());
		assertEquals("//sp/cse-id/cse", decoded.getTo());
		// The string fields are compared as one list, so a missing or swapped value shows up in a
		// single failure message.
		assertEquals(Arrays.asList("C1", "rq-1", "20261217T000000", "20261218T000000", "20261219T000000",
				"20261220T000000", "2", "g-1", "3"), Arrays.asList(decoded.getFrom(), decoded.getRequestIdentifier(),
				decoded.getOriginatingTimestamp(), decoded.getRequestExpirationTimestamp(),
				decoded.getResultExpirationTimestamp(), decoded.getOperationExecutionTime(), decoded.getEventCategory(),
				decoded.getGroupRequestIdentifier(), decoded.getReleaseVersionIndicator()));
		assertEquals(BigInteger.valueOf(2), decoded.getResourceType());
		assertEquals(Arrays.asList("a", "b"), decoded.getResponseType().getNotificationURI());
		assertEquals(BigInteger.valueOf(3), decoded.getResponseType().getResponseTypeValue());
		assertEquals(BigInteger.ONE, decoded.getResultContent());
		assertEquals(List.of("t1"), decoded.getTokens());
		// fullRequest sets no content type, so both come back as JSON, matching the format 50 that
		// encode writes for a create.
		assertEquals(MediaType.JSON, decoded.getContentType());
		assertEquals(MediaType.JSON, decoded.getAcceptType());

		FilterCriteria filterCriteria = decoded.getFilterCriteria();
		assertEquals("20261201T000000", filterCriteria.getCreatedBefore());
		assertEquals(BigInteger.TEN, filterCriteria.getStateTagSmaller());
		assertEquals(Arrays.asList("x", "y"), filterCriteria.getLabels());
		assertEquals(List.of(BigInteger.valueOf(4)), filterCriteria.getResourceType());
		// The attribute written from resourceName returns under its short name rn, not the long
		// one.
		assertEquals("rn", filterCriteria.getAttribute().get(0).getName());
		assertEquals("ae1", filterCriteria.getAttribute().get(0).getValue());

		assertEquals(Map.of("m2m:ae", Map.of("rn", "ae1")), decoded.getPrimitiveContent().getAny());
	}

	@Test
	public void decodeTellsOperationsApartAndUndoesThePathForms() {
		// NOTIFY is sent as a POST like CREATE, yet decode still yields NOTIFY here, and the
		// content type comes back as JSON_NOTIFY instead of JSON.
		OneM2MRequest notify = roundTrip(fullRequest(M2MOperation.NOTIFY, "cse"), "coap://localhost:5684");
		assertEquals(M2MOperation.NOTIFY.getOperationId(), notify.getOperation());
		assertEquals(MediaType.JSON_NOTIFY, notify.getContentType());
		assertEquals(Map.of("m2m:ae", Map.of("rn", "ae1")), notify.getPrimitiveContent().getAny());

		// Each operation is paired with a different To form, so every path form is also decoded
		// under a different CoAP method.
		String[][] forms = { { "RETRIEVE", "cse/ae" }, { "UPDATE", "/cse-id/cse" }, { "DELETE", "//sp/cse-id/cse" } };
		for (String[] form : forms) {
			M2MOperation operation = M2MOperation.valueOf(form[0]);
			OneM2MRequest decoded = roundTrip(fullRequest(operation, form[1]), "coap://localhost:5683");
			assertEquals(operation.getOperationId(), decoded.getOperation());
			assertEquals(form[1], decoded.getTo());
		}
	}
}
