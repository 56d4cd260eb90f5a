/*
 * Checks the CoAP helpers of the binding: the CoAPUtils.prettyPrint dumps of requests and
 * responses, the oneM2M-to-CoAP status mapping in CoapM2MStatus, and the number lookups in
 * CoapMediaType, CoapOptionType and CustomOptionSet. Each test builds Californium messages or
 * looks numbers up directly, then asserts on the resulting strings or constants.
 */
package cdot.onem2m.protocolBinding.coap.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cdot.onem2m.common.enums.MediaType;

import java.math.BigInteger;

import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Option;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.junit.Test;

/**
 * Message dumps, the status code mapping and the number lookups.
 */
public class CoapEnumsTest {

	@Test
	public void prettyPrintShowsOneM2MOptionsByNameAndJsonPayloadText() {
		Request request = Request.newPost();
		request.getOptions().setContentFormat(50);
		// The oneM2M options are plain Options keyed by each enum's number. The dump must render
		// them under their enum names, after Content-Format and in the order the expected string
		// gives.
		request.getOptions().addOption(new Option(CoapOptionType.ONEM2M_RQI.intValue(), "rq-1"));
		request.getOptions().addOption(new Option(CoapOptionType.ONEM2M_TY.intValue(), 2));
		request.setPayload("{\"rn\":\"ae1\"}");
		String dump = CoAPUtils.prettyPrint(request);

		// Content-Format 50 is shown by its media name, and with that format the payload is
		// printed as text as well.
		assertTrue(dump, dump.contains("oneM2M Options: {\"Content-Format\": application/json,\"ONEM2M_RQI\": rq-1,"
				+ "\"ONEM2M_TY\": 2}"));
		assertTrue(dump, dump.contains("Payload String: {\"rn\":\"ae1\"}"));

		Response response = new Response(CoAP.ResponseCode.CONTENT);
		response.getOptions().addOption(new Option(CoapOptionType.ONEM2M_RSC.intValue(), 2000));
		response.getOptions().setContentFormat(41);
		response.setPayload("<rn>ae1</rn>");
		// The empty anonymous subclass wraps the raw Response in a CoapResponse, so the other
		// prettyPrint overload is exercised. Format 41 with an XML body still has its payload
		// printed as text.
		dump = CoAPUtils.prettyPrint(new CoapResponse(response) {
		});
		assertTrue(dump, dump.contains("\"ONEM2M_RSC\": 2000"));
		assertTrue(dump, dump.contains("Payload String: <rn>ae1</rn>"));
		// A null Response yields a fixed message, not an exception. The cast picks the Response
		// overload.
		assertEquals("CoAP Response is null", CoAPUtils.prettyPrint((Response) null));
	}

	@Test
	public void prettyPrintShowsOnlyTheSizeOfAnUnknownContentFormat() {
		Request request = Request.newPut();
		// Format 42 has no name in the dump, so it prints as undefined and the payload is reported
		// only by its size: the six characters of "binary" give 6 Bytes.
		request.getOptions().setContentFormat(42);
		request.setPayload("binary");
		String dump = CoAPUtils.prettyPrint(request);

		assertTrue(dump, dump.contains("\"Content-Format\": undefined}"));
		assertTrue(dump, dump.contains("Payload Size: 6 Bytes"));
		assertFalse(dump, dump.contains("Payload String"));
	}

	@Test
	public void statusLookupsMapOneM2MCodesToCoapCodes() {
		// A known oneM2M code converts to its CoAP response code. getCode returns null for an
		// unknown code such as 1234 instead of throwing.
		assertEquals(CoAP.ResponseCode.CREATED, CoapM2MStatus.getCoapStatusCodeFromOnem2mCode(BigInteger.valueOf(2001)));
		assertEquals(CoapM2MStatus.NOT_FOUND, CoapM2MStatus.getCode(BigInteger.valueOf(4004)));
		assertNull(CoapM2MStatus.getCode(BigInteger.valueOf(1234)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void strictStatusLookupThrowsOnAnUnknownCode() {
		// Unlike getCode, the converting lookup throws for the same unknown code.
		CoapM2MStatus.getCoapStatusCodeFromOnem2mCode(BigInteger.valueOf(1234));
	}

	@Test
	public void numberLookupsGoBothWays() {
		// findCoapMediaTypeId has three outcomes: a listed number gives its MediaType, the
		// unlisted 42 gives UN_DEFINED, and -1 gives null.
		assertEquals(MediaType.JSON_NOTIFY, CoapMediaType.findCoapMediaTypeId(10003));
		assertEquals(MediaType.UN_DEFINED, CoapMediaType.findCoapMediaTypeId(42));
		assertNull(CoapMediaType.findCoapMediaTypeId(-1));
		assertEquals(MediaType.XML_RESOURCE, CoapMediaType.findCoapMediaTypeId(10000));
		// The reverse lookup returns the constant carrying the same number, so 10000 survives the
		// round trip.
		assertEquals(10000, CoapMediaType.findCoapMediaType(MediaType.XML_RESOURCE).getCoapMediaTypeID());
		assertEquals(CoapOptionType.ONEM2M_GID, CoapOptionType.getName(266));
		// Number 258 yields NONE rather than null.
		assertEquals(CoapOptionType.NONE, CoapOptionType.getName(258));

		CustomOptionSet options = new CustomOptionSet();
		options.setContentFormat(50);
		// In toString the media name is quoted inside a JSON object, unlike the unquoted form in
		// the prettyPrint dump.
		assertEquals("{\"Content-Format\":\"application/json\"}", options.toString());
	}
}
