package cdot.onem2m.resource.xsd;

/**
 * A name and value pair, used as an attribute filter of the filter criteria.
 */
public class Attribute {

	protected String name;
	protected Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
