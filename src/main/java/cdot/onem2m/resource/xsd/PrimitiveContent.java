package cdot.onem2m.resource.xsd;

/**
 * Content of a primitive: the resource or notification, as the data mapper read it.
 */
public class PrimitiveContent {

	protected Object any;

	public Object getAny() {
		return any;
	}

	public void setAny(Object any) {
		this.any = any;
	}
}
