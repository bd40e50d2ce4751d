package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Column converters for resources kept inside the course row: the adjacent live resource
 * (adjacent_live) as the gateway sends it, a JSON object.
 */
public final class CourseResourceSerializer {

    private CourseResourceSerializer() {
    }

    public static class CourseResourceConverter extends TypeConverter<String, HashMap> {

        @Override
        public String getDBValue(HashMap model) {
            return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
        }

        @Override
        public HashMap getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data, HashMap.class);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
