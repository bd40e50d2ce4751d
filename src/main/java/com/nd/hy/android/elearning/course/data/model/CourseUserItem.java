package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A learner of a course (table course_user_list, kept per course in the order the service gave:
 * rank), with the list's total kept on every item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserItem extends BaseModel {

    private String courseId;
    private int rank;
    private int total;
    @JsonProperty("user_info")
    private UserInfo userInfo;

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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserInfo {
        @JsonProperty("name")
        private String name;
        @JsonProperty("code")
        private String code;
        @JsonProperty("avatar_url")
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
