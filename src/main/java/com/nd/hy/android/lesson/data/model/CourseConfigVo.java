package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.io.Serializable;

/**
 * The course's config object (course_config_vo). No lesson code reads its members yet, so it
 * carries none; the course keeps it in one column as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseConfigVo implements Serializable {

    /** The config as JSON text in the course's course_config_vo column. */
    public static class CourseConfigVoConverter extends TypeConverter<String, CourseConfigVo> {

        @Override
        public String getDBValue(CourseConfigVo model) {
            return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
        }

        @Override
        public CourseConfigVo getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data, CourseConfigVo.class);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
