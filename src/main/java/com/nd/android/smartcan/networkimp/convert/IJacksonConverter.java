package com.nd.android.smartcan.networkimp.convert;

import java.io.IOException;

/**
 * JSON conversion with Jackson.
 */
public interface IJacksonConverter {

    String toJson(Object object) throws IOException;

    <T> T fromJson(String json, Class<T> clazz) throws IOException;
}
