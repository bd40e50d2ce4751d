package com.nd.android.smartcan.networkimp;

import com.nd.android.smartcan.networkimp.convert.IJacksonConverter;
import com.nd.smartcan.commons.util.language.Json2Std;

import java.io.IOException;

/**
 * {@link IJacksonConverter} on the shared mapper of {@link Json2Std}.
 */
public class JacksonConverterImp implements IJacksonConverter {

    @Override
    public String toJson(Object object) throws IOException {
        return Json2Std.getObectMapper().writeValueAsString(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) throws IOException {
        return Json2Std.getObectMapper().readValue(json, clazz);
    }
}
