package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * A project setting sent with the course (project_settings). No lesson code reads its members yet,
 * so it carries none; the course keeps the list in one column as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectSetting implements Serializable {

    /** The project setting list as JSON text in the course's project_settings column. */
    public static class ProjectSettinggListConverter extends TypeConverter<String, List<ProjectSetting>> {

        @Override
        public String getDBValue(List<ProjectSetting> model) {
            return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
        }

        @Override
        public List<ProjectSetting> getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data,
                        ObjectMapperUtils.constructParametricType(List.class, ProjectSetting.class));
            } catch (IOException e) {
                return null;
            }
        }
    }
}
