/*
 * Holds one training course record that is filled from JSON through the Jackson property names on
 * each field and stored as a row through DBFlow's BaseModel. TrainCourse_Adapter uses the getters
 * and setters to copy every annotated field to and from the `TrainCourse` table. trainCourseId
 * serves as the table's primary key. Two boolean helpers read coded integers: courseType 0 and
 * experienceType 1. The selection flag is kept in memory only.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Description：培训课程
 * <p>
 */
public class TrainCourse extends BaseModel implements Serializable {

    //课程
    public static final int SOURCE_COURSE = 0;
    //每课
    public static final int SOURCE_LESSON = 1;
    //试题
    public static final String BUSINESSTYPE_EXERCISE_COURSE = "exercise_course";
    //线下
    public static final String BUSINESSTYPE_OFFLINE_COURSE = "offline_course";
    //老师推送
    public static final String BUSINESSTYPE_TEACHING_COURSE = "teaching_course";

    /**
     * Filled from the JSON key "id". TrainCourse_Adapter uses it as the only primary-key column,
     * so exists() and getPrimaryConditionClause() look rows up by this value.
     */
    @JsonProperty("id")
    private String trainCourseId;

    @JsonProperty("cmp_url")
    private String cmpUrl;

    @JsonProperty("train_id")
    private String trainId;

    @JsonProperty("course_id")
    private String courseId;

    /**
     * isRequire() reads this field; only the value 0 makes it return true, and every other value,
     * including negatives, returns false.
     */
    @JsonProperty("course_type")
    private int courseType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("front_cover_object_id")
    private String frontCoverObjectId;

    @JsonProperty("front_cover_url")
    private String frontCoverUrl;

    @JsonProperty("summary")
    private String summary;

    /**
     * hour and finishHour are doubles, so fractional values such as 1.5 survive both JSON and
     * storage; the adapter writes them to REAL columns.
     */
    @JsonProperty("hour")
    private double hour;

    @JsonProperty("finish_hour")
    private double finishHour;

    /**
     * isExperienceType() treats only the value 1 as true. For example, 0 or 2 both give false,
     * while getExperienceType() still returns the raw number.
     */
    @JsonProperty("experience_type")
    private int experienceType;

    @JsonProperty("progress")
    private int progress;

    @JsonProperty("finish_resource_count")
    private int finishResourceCount;      //已完成的资源数

    @JsonProperty("resource_total_count")
    private int resourceTotalCount;       //课程资源总数

    @JsonProperty("period_display_type")
    private int periodDisplayType;

    /**
     * Boxed Integer, unlike the other numeric fields, so "not sent" stays null instead of
     * collapsing to 0. The adapter stores a SQL NULL for it and reads NULL back as null.
     */
    @JsonProperty("source")
    private Integer source;

    @JsonProperty("business_type")
    private String businessType;

    @JsonProperty("pass_status")
    private int passStatus;

    /**
     * Has no JSON property annotation and is not among the adapter's table columns. It is never
     * stored in the table, and a course loaded through newInstance() and loadFromCursor() always
     * starts unselected.
     */
    private boolean isSelected;

    /**
     * A public no-argument constructor is required: TrainCourse_Adapter.newInstance() calls it
     * before loadFromCursor() fills the fields, and Jackson needs one to create the object before
     * setting properties.
     */
    public TrainCourse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public int getPassStatus() {
        return passStatus;
    }

    /**
     * May return null when the JSON had no "source" or the stored column was NULL; callers that
     * unbox to int must check first.
     */
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setExperienceType(int experienceType) {
        this.experienceType = experienceType;
    }

    public int getExperienceType() {
        return experienceType;
    }

    /**
     * Derived from experienceType on every call, so a later setExperienceType() changes the answer
     * at once; nothing is cached.
     */
    public boolean isExperienceType() {
        return experienceType == 1;
    }

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontCoverObjectId() {
        return frontCoverObjectId;
    }

    public void setFrontCoverObjectId(String frontCoverObjectId) {
        this.frontCoverObjectId = frontCoverObjectId;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getHour() {
        return hour;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public double getFinishHour() {
        return finishHour;
    }

    public void setFinishHour(double finishHour) {
        this.finishHour = finishHour;
    }

    /**
     * Derived from courseType == 0 on each call. A course loaded from a row whose courseType
     * column is NULL also reads as required, because loadFromCursor() sets 0 in that case.
     */
    public boolean isRequire() {
        return courseType == 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }
}
