/*
 * Jackson-based Retrofit converter that returns String-typed responses as raw text and zero-length
 * bodies as null. Every other body is handed on to JacksonConverter.
 */
package com.nd.hy.android.content.lib.player.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // This changes the mapper that was passed in, so every other user of that same mapper also
        // accepts unquoted control characters inside JSON strings.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // String targets skip Jackson entirely, so a JSON string response such as "abc" comes back
        // with its quotes still in place.
        if (String.class.equals(type)) {
            try {
                return IOUtils.readToString(body.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
        // This check comes after the String case, so String targets never reach it. For other
        // types a zero-length body yields null instead of a Jackson parse error.
        if (body.length() == 0) {
            return null;
        }
        return super.fromBody(body, type);
    }
}
