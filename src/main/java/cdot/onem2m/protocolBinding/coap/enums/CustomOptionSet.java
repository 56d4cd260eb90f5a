/*
 * Subclasses OptionSet with a toString that only delegates to the parent's.
 */
package cdot.onem2m.protocolBinding.coap.enums;

import org.eclipse.californium.core.coap.OptionSet;

public class CustomOptionSet extends OptionSet{

	@Override
	public String toString() {
		
		return super.toString();
	}
}
