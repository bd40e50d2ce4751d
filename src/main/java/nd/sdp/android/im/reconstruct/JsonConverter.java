/*
 * Converts between objects and JSON text with Jackson, building a new ObjectMapper on every call.
 * String values pass through unchanged in both directions.
 */
package nd.sdp.android.im.reconstruct;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Json转换器
 */

class JsonConverter {

	private static final String TAG = "JsonConverter";

	JsonConverter() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 将实体转化为字符串
	 * 
	 * @param object
	 *            需要转换的对象
	 * @throws Exception
	 *             Exception
	 */
	public <T> String toString(T object) throws Exception {
		// A null object is rejected, and a String is returned as-is rather than quoted as a JSON
		// string.
		if (object == null) {
			throw new IllegalArgumentException("object is null");
		}
		if (object instanceof String) {
			return (String) object;
		}

		return new ObjectMapper().writeValueAsString(object);
	}

	/**
	 * 将字符串转化为实体
	 * 
	 * @param json
	 *            需要转化的字符串
	 * @param clazz
	 *            需要转化的对象实例
	 * @throws Exception
	 *             Exception
	 */
	@SuppressWarnings("unchecked")
	public <T> T toObject(String json, Class<T> clazz) throws Exception {

		// Whitespace-only text is rejected as well as null and empty text.
		if (json == null || json.trim().length() == 0) {
			throw new IllegalArgumentException("json string is empty");
		}

		T obj = (T) json;

		ObjectMapper loMapper = new ObjectMapper();
		// Fields in the JSON that the target class lacks are ignored instead of failing the read.
		loMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// When clazz is String, the text is returned unparsed, so "abc" comes back as "abc" even
		// though it is not JSON.
		if (!clazz.equals(String.class)) {
			obj = loMapper.readValue(json, clazz);
		}
		return obj;
	}
}
