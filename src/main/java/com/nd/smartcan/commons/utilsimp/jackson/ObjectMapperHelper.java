package com.nd.smartcan.commons.utilsimp.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Holds the one shared Jackson {@link ObjectMapper} of the framework. It ignores unknown
 * properties, since server answers carry more fields than the beans declare.
 */
public final class ObjectMapperHelper {

    private static volatile ObjectMapper sObjectMapper;

    private ObjectMapperHelper() {
    }

    public static ObjectMapper getObjectMapper() {
        ObjectMapper mapper = sObjectMapper;
        if (mapper == null) {
            synchronized (ObjectMapperHelper.class) {
                if (sObjectMapper == null) {
                    sObjectMapper = newObjectMapper();
                }
                mapper = sObjectMapper;
            }
        }
        return mapper;
    }

    /** A new mapper with the framework's settings. */
    public static ObjectMapper newObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }
}
