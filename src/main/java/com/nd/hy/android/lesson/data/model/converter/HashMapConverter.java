package com.nd.hy.android.lesson.data.model.converter;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps a map column (the course's pass rule, view config) as its JSON object; null maps and bad
 * JSON both become null.
 */
public class HashMapConverter extends TypeConverter<String, HashMap> {

    @Override
    public String getDBValue(HashMap model) {
        return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
    }

    @Override
    public HashMap getModelValue(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(data, HashMap.class);
        } catch (IOException e) {
            return null;
        }
    }
}
