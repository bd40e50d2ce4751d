package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * One module setting of a course (its type, such as note or faq, and whether it is on: status 1);
 * the course keeps the list in one column as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModulSettingVo implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("status")
    private int status;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    /** The module setting list as JSON text in the course's modul_setting_vos column. */
    public static class ModulSettingListConverter extends TypeConverter<String, List<ModulSettingVo>> {

        @Override
        public String getDBValue(List<ModulSettingVo> model) {
            return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
        }

        @Override
        public List<ModulSettingVo> getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data,
                        ObjectMapperUtils.constructParametricType(List.class, ModulSettingVo.class));
            } catch (IOException e) {
                return null;
            }
        }
    }
}
