package cdot.onem2m.resource.xsd;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Response type of a request and the URIs that the result of a non-blocking request is notified to.
 */
public class ResponseTypeInfo {

	protected BigInteger responseTypeValue;
	protected List<String> notificationURI;

	public BigInteger getResponseTypeValue() {
		return responseTypeValue;
	}

	public void setResponseTypeValue(BigInteger responseTypeValue) {
		this.responseTypeValue = responseTypeValue;
	}

	public List<String> getNotificationURI() {
		if (notificationURI == null) {
			notificationURI = new ArrayList<String>();
		}
		return notificationURI;
	}
}
