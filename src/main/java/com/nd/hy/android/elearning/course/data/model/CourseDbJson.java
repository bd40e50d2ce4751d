package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.IOException;

/**
 * The course tables keep a model's values as JSON (its `data` column): the model's own fields, as
 * they are (not its getters, nor the table machinery it inherits).
 */
final class CourseDbJson {

    @JsonIgnoreProperties({"modelAdapter"})
    private abstract static class TableModel {
    }

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .addMixIn(BaseModel.class, TableModel.class)
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    private CourseDbJson() {
    }

    static String write(Object model) {
        try {
            return MAPPER.writeValueAsString(model);
        } catch (IOException e) {
            throw new IllegalStateException("course table model not writable as JSON: " + e.getMessage(), e);
        }
    }

    static void readInto(Object model, String json) {
        try {
            MAPPER.readerForUpdating(model).readValue(json);
        } catch (IOException e) {
            throw new IllegalStateException("course table data not readable: " + e.getMessage(), e);
        }
    }
}
