/*
 * Retrofit converter built on Jackson. It returns the raw response text when a method asks for
 * String and passes every other type to JacksonConverter. The constructor also sets the given
 * ObjectMapper to accept unescaped control characters inside JSON strings.
 */
package com.nd.hy.ele.android.search.request.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

public class JsonConverter extends JacksonConverter{

    public JsonConverter(ObjectMapper mapper) {
        super(mapper);
        // This changes the caller's mapper itself, so any other code sharing the same ObjectMapper
        // sees the setting too.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        Object result = null;
        // Only the exact type String matches here; generic types such as List<String> still go to
        // Jackson.
        if(String.class.equals(type)) {
            try {
                result = IOUtils.readToString(body.in());
            } catch (IOException e) {
                // Wraps read failures so that Retrofit reports them as conversion errors.
                throw new ConversionException(e);
            }
        }else {
            result = super.fromBody(body, type);
        }
        return result;
    }
}
