/*
 * Retrofit converter that returns the raw response text when a String is requested. For any other
 * type it delegates to Jackson, yielding null for a zero-length body. The constructor also enables
 * unquoted control characters on the mapper it is given, and this changes parsing for every other
 * user of that same mapper object.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.common;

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
 * json转化，String类型直接读取原文
 *
 */
public class JsonConverter extends JacksonConverter {
    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // Without this feature, Jackson rejects raw control characters such as tabs or newlines
        // inside JSON string values.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        Object object;
        // Requesting String bypasses JSON parsing entirely, so a quoted JSON string comes back
        // with its quotes.
        if (String.class.equals(type)) {
            try {
                object = IOUtils.readToString(body.in());
            } catch (IOException e) {
                // Wrapping the IOException lets Retrofit report a read failure as a conversion
                // failure.
                throw new ConversionException(e);
            }
        } else {
            // A length of 0 skips Jackson, which would otherwise throw on empty input. An unknown
            // length of -1 still goes to Jackson.
            object = body.length() == 0 ? null : super.fromBody(body, type);
        }
        return object;
    }
}
