package cdot.onem2m.protocolBinding.coap.example;

import cdot.onem2m.common.dto.OneM2MRequest;
import cdot.onem2m.common.dto.OneM2MResponse;
import cdot.onem2m.common.enums.M2MOperation;
import cdot.onem2m.protocolBinding.coap.client.OneM2MCoapClient;
import cdot.onem2m.resource.xsd.PrimitiveContent;

import java.math.BigInteger;
import java.util.Map;

/**
 * Creates an AE on a CSE, retrieves it from the location that came back, and sends a
 * notification to a receiver. The arguments are the CSE's and the receiver's points of access,
 * coap://localhost:5683 and coap://localhost:5684 when none are given.
 */
public class OneM2MCoapClientExample {

	public static void main(String[] args) {
		String csePointOfAccess = args.length > 0 ? args[0] : "coap://localhost:5683";
		String receiverPointOfAccess = args.length > 1 ? args[1] : "coap://localhost:5684";

		OneM2MRequest create = request(M2MOperation.CREATE, "cse", "create-1");
		create.setResourceType(BigInteger.valueOf(2));
		create.setPrimitiveContent(new PrimitiveContent());
		create.getPrimitiveContent().setAny(Map.of("m2m:ae", Map.of("rn", "example-ae", "api", "N.example")));
		OneM2MResponse created = new OneM2MCoapClient().sendRequest(create, csePointOfAccess);
		System.out.println("CREATE: " + created.getResponseStatusCode() + " at " + created.getContentLocation());

		OneM2MRequest retrieve = request(M2MOperation.RETRIEVE, created.getContentLocation(), "retrieve-1");
		OneM2MResponse retrieved = new OneM2MCoapClient().sendRequest(retrieve, csePointOfAccess);
		System.out.println("RETRIEVE: " + retrieved.getResponseStatusCode() + " "
				+ retrieved.getPrimitiveContent().getAny());

		OneM2MRequest notify = request(M2MOperation.NOTIFY, "", "notify-1");
		notify.setPrimitiveContent(new PrimitiveContent());
		notify.getPrimitiveContent().setAny(Map.of("m2m:sgn", Map.of("sur", created.getContentLocation())));
		new OneM2MCoapClient().sendRequest(notify, receiverPointOfAccess);
		System.out.println("NOTIFY: sent to " + receiverPointOfAccess);

		// Californium's threads would keep the program alive.
		System.exit(0);
	}

	private static OneM2MRequest request(M2MOperation operation, String to, String requestIdentifier) {
		OneM2MRequest request = new OneM2MRequest();
		request.setOperation(operation.getOperationId());
		request.setTo(to);
		request.setFrom("Cexample");
		request.setRequestIdentifier(requestIdentifier);
		return request;
	}
}
