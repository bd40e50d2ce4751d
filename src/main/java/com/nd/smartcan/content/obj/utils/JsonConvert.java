/*
 * Parses a JSON object string into a HashMap whose keys and values are bound to the given classes,
 * using one ObjectMapper shared by all callers.
 */
package com.nd.smartcan.content.obj.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonConvert {

	/**
	 * The constructor sets this shared mapper to ignore unknown properties. That setting is
	 * therefore in place for stringToMap only after some instance has been created.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();

	public JsonConvert() {
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	// 将 json string 转换成 map
	public static <K, V> Map<K, V> stringToMap(String statusStr,
			Class<K> key, Class<V> value) throws IOException {
		// The parametric type makes Jackson convert each value to V instead of leaving it as a
		// generic map or list. Malformed JSON raises IOException.
		JavaType javaType = objectMapper.getTypeFactory()
				.constructParametricType(HashMap.class, key, value);

		@SuppressWarnings("unchecked")
		Map<K, V> map = objectMapper.readValue(statusStr,
				javaType);

		return map;
	}
}
