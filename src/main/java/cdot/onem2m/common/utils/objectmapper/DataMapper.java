package cdot.onem2m.common.utils.objectmapper;

import cdot.onem2m.common.enums.MediaType;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * Serializes payloads to XML or JSON text and reads them back; an object is read back as a Map.
 */
public class DataMapper {

	private static final DataMapper XML_MAPPER = new DataMapper(new XmlMapper());
	private static final DataMapper JSON_MAPPER = new DataMapper(new ObjectMapper());

	private ObjectMapper objectMapper;

	private DataMapper(ObjectMapper objectMapper) {
		this.objectMapper = objectMapper;
	}

	/**
	 * Gives the XML mapper for an XML media type and the JSON mapper for any other.
	 */
	public static DataMapper getMapper(String contentType) {
		return MediaType.isXML(contentType) ? XML_MAPPER : JSON_MAPPER;
	}

	/**
	 * @throws IllegalArgumentException
	 *             when the object cannot be written
	 */
	public String serialize(Object object) {
		try {
			return objectMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * @throws IllegalArgumentException
	 *             when the text is not well-formed
	 */
	public Object deserialize(String payload) {
		try {
			return objectMapper.readValue(payload, Object.class);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
