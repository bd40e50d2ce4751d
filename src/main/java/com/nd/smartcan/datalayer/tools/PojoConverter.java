package com.nd.smartcan.datalayer.tools;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * Converts between the data layer's maps and plain java objects, through Jackson.
 */
public final class PojoConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private PojoConverter() {
    }

    /**
     * Map to object; null for a null map.
     */
    public static <T> T map2pojo(Map<String, Object> map, Class<T> cls) {
        if (map == null || cls == null) {
            return null;
        }
        return MAPPER.convertValue(map, cls);
    }

    /**
     * Object to map; null for a null object.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> pojo2map(Object pojo) {
        if (pojo == null) {
            return null;
        }
        return MAPPER.convertValue(pojo, Map.class);
    }
}
