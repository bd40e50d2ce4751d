package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An exam of a course, with the user's state in it. Its source type says which state applies:
 * 0 a standard exam (user_exam_vo), 1 an online exam (online_exam_user_vo), 2 an offline exam
 * (offline_exam_user_vo).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExamItem {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    /** Time allowed, in seconds; 0 when unlimited. */
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("exam_source_type")
    private int examSourceType;
    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("exam_chance")
    private int examChance;
    @JsonProperty("passing_score")
    private float passingScore;
    /** The study progress (percent) the user needs before the exam opens. */
    @JsonProperty("progress_percent_condition")
    private int progressPercentCondition;
    /** 1: the user is enrolled in the course on entering the exam. */
    @JsonProperty("course_regist_type")
    private int courseRegistType;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("enough_study_hour")
    public boolean enoughStudyHour;
    @JsonProperty("user_exam_vo")
    private UserExamVo userExamVo;
    @JsonProperty("online_exam_user_vo")
    private OnlineExamUserVo onlineExamUserVo;
    @JsonProperty("offline_exam_user_vo")
    public OfflineExamVo offlineExamUserVo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExamSourceType() {
        return examSourceType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getExamChance() {
        return examChance;
    }

    public float getPassingScore() {
        return passingScore;
    }

    public int getProgressPercentCondition() {
        return progressPercentCondition;
    }

    public int getCourseRegistType() {
        return courseRegistType;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public UserExamVo getUserExamVo() {
        return userExamVo;
    }

    public OnlineExamUserVo getOnlineExamUserVo() {
        return onlineExamUserVo;
    }

    /** The user's state in a standard exam. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserExamVo {
        @JsonProperty("status")
        private int status;
        /** Chances left. */
        @JsonProperty("exam_chance")
        private int examChance;
        @JsonProperty("enough_study_hour")
        private boolean enoughStudyHour;
        /** 1: enrolled in the course. */
        @JsonProperty("user_course_regist_status")
        private int userCourseRegistStatus;
        /** The user's best attempt; null before any. */
        @JsonProperty("max_user_data")
        private MaxUserData maxUserData;

        public int getStatus() {
            return status;
        }

        public int getExamChance() {
            return examChance;
        }

        public boolean isEnoughStudyHour() {
            return enoughStudyHour;
        }

        public int getUserCourseRegistStatus() {
            return userCourseRegistStatus;
        }

        public MaxUserData getMaxUserData() {
            return maxUserData;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MaxUserData {
        @JsonProperty("score")
        private float score;

        public float getScore() {
            return score;
        }
    }

    /** The user's state in an online exam. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OnlineExamUserVo {
        @JsonProperty("is_passed")
        private Boolean isPassed;
        @JsonProperty("highest_score")
        private Float highestScore;
        @JsonProperty("highest_accuracy")
        private Float highestAccuracy;
        @JsonProperty("user_exam_session_count")
        private long userExamSessionCount;

        public Boolean isPassed() {
            return isPassed;
        }

        public Float getHighestScore() {
            return highestScore;
        }

        public Float getHighestAccuracy() {
            return highestAccuracy;
        }

        public long getUserExamSessionCount() {
            return userExamSessionCount;
        }
    }
}
