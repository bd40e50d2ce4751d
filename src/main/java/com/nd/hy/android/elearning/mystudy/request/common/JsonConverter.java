/*
 * Converts Retrofit response bodies into Java objects. A String target gets the raw body text
 * without parsing, and every other type goes through the inherited Jackson conversion with the
 * mapper given at construction.
 */
package com.nd.hy.android.elearning.mystudy.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * JacksonConverter
 */
public class JsonConverter extends JacksonConverter {

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // This changes the caller's mapper itself, so every other user of that ObjectMapper also
        // accepts raw control characters inside JSON strings.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        Object fromBody;
        // String bodies are returned as raw text instead of being parsed as JSON
        if (String.class.equals(type)) {

            try {
                fromBody = IOUtils.readToString(body.in());
            } catch (IOException e) {
                // A read failure surfaces as ConversionException, the same checked type that the
                // Jackson path declares.
                throw new ConversionException(e);
            }
        } else {
            fromBody = super.fromBody(body, type);
        }
        return fromBody;
    }
}
