package cdot.onem2m.common.enums;

import java.math.BigInteger;

/**
 * oneM2M response types that the CoAP client sends.
 */
public enum M2MResponseType {

	NON_BLOCKING_REQUEST_ASYNCH(2),

	BLOCKING_REQUEST(3);

	private BigInteger value;

	private M2MResponseType(int value) {
		this.value = BigInteger.valueOf(value);
	}

	public BigInteger val() {
		return value;
	}
}
