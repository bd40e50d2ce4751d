package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A learner of a course with the user centre's display data (table course_user_display_list,
 * kept per course in rank order), with the list's total kept on every item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplayItem extends BaseModel {

    private String courseId;
    private int rank;
    private int total;
    @JsonProperty("uc_user_display")
    private UcUserDisplayEntity ucUserDisplay;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public UcUserDisplayEntity getUcUserDisplay() {
        return ucUserDisplay;
    }

    /** The user centre's display data of a user: avatar, display name, organisation's user code. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UcUserDisplayEntity {
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("display_name")
        private String displayName;
        @JsonProperty("org_exinfo")
        private UcOrgExInfo orgExinfo;

        public String getIcon() {
            return icon;
        }

        public String getDisplayName() {
            return displayName;
        }

        public UcOrgExInfo getOrgExinfo() {
            return orgExinfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UcOrgExInfo {
            @JsonProperty("org_user_code")
            private String orgUserCode;

            public String getOrgUserCode() {
                return orgUserCode;
            }
        }
    }
}
