package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Where a note or a question was taken in a lesson (the biz_param, as JSON): the course, the
 * resource, its type and the position in it, or the catalogue (chapter or knowledge) it belongs to.
 * Read with Gson (the note view) and with Jackson (the lesson page's biz_param).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BizParam {

    @SerializedName("course_id")
    @JsonProperty("course_id")
    private String courseId;
    @SerializedName("resource_id")
    @JsonProperty("resource_id")
    private String resourceId;
    @SerializedName("resource_type")
    @JsonProperty("resource_type")
    private int resourceType;
    @SerializedName("location")
    @JsonProperty("location")
    private long location;
    @SerializedName("cata_id")
    @JsonProperty("cata_id")
    private String cataId;
    @SerializedName("cata_type")
    @JsonProperty("cata_type")
    private int cataType;

    public String getCourseId() {
        return courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public long getLocation() {
        return location;
    }

    public String getCataId() {
        return cataId;
    }

    public int getCataType() {
        return cataType;
    }

    public static class Builder {

        private final BizParam mParam = new BizParam();

        public Builder setCourseId(String courseId) {
            mParam.courseId = courseId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            mParam.resourceId = resourceId;
            return this;
        }

        public Builder setResourceType(int resourceType) {
            mParam.resourceType = resourceType;
            return this;
        }

        public Builder setLocation(long location) {
            mParam.location = location;
            return this;
        }

        public BizParam build() {
            return mParam;
        }
    }
}
