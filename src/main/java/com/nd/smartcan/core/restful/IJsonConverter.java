package com.nd.smartcan.core.restful;

/**
 * Converts a request body to JSON text and the answer text back to an object, for
 * {@link ClientResource} calls that take a converter.
 */
public interface IJsonConverter {

    String toJson(Object entity);

    Object toObject(String json);
}
