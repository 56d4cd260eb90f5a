package cdot.onem2m.common.enums;

import java.math.BigInteger;

/**
 * oneM2M operations with their operation codes.
 */
public enum M2MOperation {

	CREATE(1),

	RETRIEVE(2),

	UPDATE(3),

	DELETE(4),

	NOTIFY(5);

	private BigInteger operationId;

	private M2MOperation(int operationId) {
		this.operationId = BigInteger.valueOf(operationId);
	}

	public BigInteger getOperationId() {
		return operationId;
	}

	/**
	 * Returns the operation with the given code, or null for an unknown or null code.
	 */
	public static M2MOperation getM2MOperation(BigInteger operationId) {
		for (M2MOperation e : values()) {
			if (e.operationId.equals(operationId))
				return e;
		}
		return null;
	}
}
