/*
 * Tests CoapOneM2MClientConverter in both directions. encode turns a OneM2MRequest and a point of
 * access into a Californium Request, buildURI forms the target URI from To, and decode turns a
 * CoAP Response into a OneM2MResponse. fullRequest fills every field that encode writes and is
 * shared with the server converter test. option reads one oneM2M option back by number, and
 * response builds a canned reply for decode.
 */
package cdot.onem2m.protocolBinding.coap.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.dto.OneM2MResponse;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.common.enums.MediaType;
import cdot.onem2m.resource.xsd.Attribute;
import cdot.onem2m.resource.xsd.FilterCriteria;
import cdot.onem2m.resource.xsd.PrimitiveContent;
import cdot.onem2m.resource.xsd.ResponseTypeInfo;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.junit.Test;

/**
 * oneM2M request to CoAP request, and CoAP response to oneM2M response.
 */
public class CoapOneM2MClientConverterTest {

	/**
	 * A request to the given To with every option and query parameter that encode writes.
	 */
	static OneM2MRequest fullRequest(M2MOperation operation, String to) {
		OneM2MRequest request = new OneM2MRequest();
		request.setOperation(operation.getOperationId());
		request.setTo(to);
		request.setFrom("C1");
		request.setRequestIdentifier("rq-1");
		request.setOriginatingTimestamp("20261217T000000");
		request.setRequestExpirationTimestamp("20261218T000000");
		request.setResultExpirationTimestamp("20261219T000000");
		request.setOperationExecutionTime("20261220T000000");
		request.setReleaseVersionIndicator("3");
		request.setEventCategory("2");
		request.setGroupRequestIdentifier("g-1");
		request.setResourceType(BigInteger.valueOf(2));
		// encode joins these two notification URIs with & into a single option, as the create test
		// checks.
		request.setResponseType(new ResponseTypeInfo());
		request.getResponseType().setResponseTypeValue(BigInteger.valueOf(3));
		request.getResponseType().getNotificationURI().addAll(Arrays.asList("a", "b"));
		request.setResultContent(BigInteger.ONE);
		request.getTokens().add("t1");
		// The filter criteria travel in the Uri-Query, not in options. Each label and each
		// resource type becomes its own parameter, and the attribute named resourceName is written
		// as rn=ae1.
		FilterCriteria filterCriteria = new FilterCriteria();
		filterCriteria.setCreatedBefore("20261201T000000");
		filterCriteria.setStateTagSmaller(BigInteger.TEN);
		filterCriteria.getLabels().addAll(Arrays.asList("x", "y"));
		filterCriteria.getResourceType().add(BigInteger.valueOf(4));
		Attribute attribute = new Attribute();
		attribute.setName("resourceName");
		attribute.setValue("ae1");
		filterCriteria.getAttribute().add(attribute);
		request.setFilterCriteria(filterCriteria);
		request.setPrimitiveContent(new PrimitiveContent());
		// The content is a nested Map, serialized by encode to JSON or XML according to the
		// request's content type.
		request.getPrimitiveContent().setAny(Map.of("m2m:ae", Map.of("rn", "ae1")));
		return request;
	}

	/**
	 * Scans the options in number order and returns the string value of the first one with the
	 * given number, or null when none has it.
	 */
	private static String option(Request request, int number) {
		for (Option option : request.getOptions().asSortedList()) {
			if (option.getNumber() == number)
				return option.getStringValue();
		}
		return null;
	}

	@Test
	public void encodeCreateGivesConfirmablePostWithOptionsQueryAndJsonPayload() {
		// With no port in the point of access, the default CoAP port is used.
		Request request = CoapOneM2MClientConverter.encode(fullRequest(M2MOperation.CREATE, "cse"), "coap://localhost");

		// A create becomes a confirmable POST. No content type is set in fullRequest, so both
		// Content-Format and Accept come out as 50, the JSON format.
		assertEquals(CoAP.Type.CON, request.getType());
		assertEquals(CoAP.Code.POST, request.getCode());
		assertEquals(50, request.getOptions().getContentFormat());
		assertEquals(50, request.getOptions().getAccept());
		assertEquals(Integer.valueOf(5683), request.getOptions().getUriPort());
		assertEquals("cse", request.getOptions().getUriPathString());
		assertEquals("C1", option(request, 256));
		assertEquals("rq-1", option(request, 257));
		// Both notification URIs share one option, joined with &.
		assertEquals("a&b", option(request, 263));
		assertEquals("g-1", option(request, 266));
		assertEquals("{\"m2m:ae\":{\"rn\":\"ae1\"}}", request.getPayloadString());
		// The lists are compared in order: the filter criteria parameters come first, then rcn, rt
		// and tkns.
		assertEquals(Arrays.asList("crb=20261201T000000", "sts=10", "lbl=x", "lbl=y", "ty=4", "rn=ae1", "rcn=1",
				"rt=3", "tkns=t1"), request.getOptions().getUriQuery());
	}

	@Test
	public void buildURIWritesTheThreeFormsOfTo() throws Exception {
		OneM2MRequest request = new OneM2MRequest();
		request.setOperation(M2MOperation.RETRIEVE.getOperationId());
		// Each pair is a To value and the path it must yield. A To with no leading slash goes
		// straight under the root. One starting with a single / gains a ~ segment, and one
		// starting with // gains a _ segment.
		String[][] forms = { { "cse/ae", "/cse/ae" }, { "/cse-id/cse", "/~/cse-id/cse" },
				{ "//sp/cse-id/cse", "/_/sp/cse-id/cse" } };
		for (String[] form : forms) {
			request.setTo(form[0]);
			assertEquals("coap://h:5683" + form[1], CoapOneM2MClientConverter.buildURI(request, "coap://h:5683")
					.toString());
		}
	}

	@Test
	public void encodeNotifyUsesNotificationTypesAndThePointOfAccess() {
		OneM2MRequest request = fullRequest(M2MOperation.NOTIFY, "cse");
		request.setContentType(MediaType.XML);
		// For NOTIFY the path of the point of access, not To, becomes the Uri-Path, and its port
		// 5684 is used.
		Request coapRequest = CoapOneM2MClientConverter.encode(request, "coap://localhost:5684/ntfy");

		assertEquals(CoAP.Code.POST, coapRequest.getCode());
		// With XML content set, the NOTIFY gets 10002 as Content-Format but 10003 as Accept.
		assertEquals(10002, coapRequest.getOptions().getContentFormat());
		assertEquals(10003, coapRequest.getOptions().getAccept());
		assertEquals("ntfy", coapRequest.getOptions().getUriPathString());
		// The payload itself is serialized in the plain content type.
		assertTrue(coapRequest.getPayloadString().contains("<rn>ae1</rn>"));
	}

	/**
	 * The event category is parsed as a number, so a word makes encode throw before any request is
	 * returned.
	 */
	@Test(expected = NumberFormatException.class)
	public void encodeRefusesANonNumericEventCategory() {
		OneM2MRequest request = fullRequest(M2MOperation.RETRIEVE, "cse");
		request.setEventCategory("urgent");
		CoapOneM2MClientConverter.encode(request, "coap://localhost:5683");
	}

	/**
	 * Builds a CREATED reply from the loopback address. It carries RSC 2001 and the request
	 * identifier in options 265 and 257, a two-segment Location-Path, and the given format and
	 * payload.
	 */
	private static Response response(int contentFormat, String payload) {
		Response response = new Response(CoAP.ResponseCode.CREATED);
		response.setSource(InetAddress.getLoopbackAddress());
		response.getOptions().addOption(new Option(265, 2001));
		response.getOptions().addOption(new Option(257, "rq-1"));
		response.getOptions().setLocationPath("cse/ae-1");
		response.getOptions().setContentFormat(contentFormat);
		response.setPayload(payload);
		return response;
	}

	@Test
	public void decodeFillsTheResponseFromOptionsLocationAndJsonPayload() {
		OneM2MResponse response = CoapOneM2MClientConverter.decode(response(50, "{\"m2m:ae\":{\"rn\":\"ae1\"}}"));

		assertEquals(BigInteger.valueOf(2001), response.getResponseStatusCode());
		assertEquals("rq-1", response.getRequestIdentifier());
		// From is taken from the source address, whose loopback name is localhost.
		assertEquals("localhost", response.getFrom());
		// Only the first Location-Path segment is kept.
		assertEquals("cse", response.getContentLocation());
		assertEquals(Map.of("m2m:ae", Map.of("rn", "ae1")), response.getPrimitiveContent().getAny());
	}

	@Test
	public void decodeReadsAnXmlPayloadAndLeavesContentUnsetWithoutOne() {
		// With format 41 the XML root element is dropped and its children become the map. With
		// JSON the root key m2m:ae is kept.
		assertEquals(Map.of("rn", "ae1"), CoapOneM2MClientConverter.decode(response(41, "<ae><rn>ae1</rn></ae>"))
				.getPrimitiveContent().getAny());
		// An empty payload leaves the primitive content null rather than an empty object.
		assertNull(CoapOneM2MClientConverter.decode(response(41, "")).getPrimitiveContent());
	}
}
