package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}}: the
 * business course with the user's progress, counts, periods, module settings and view config;
 * stored per user in course_new_vo by {@link CourseVo_Adapter} (its columns, in its order).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVo extends BaseModel implements Serializable {

    /** The signed-in user the row is kept for (set by the store, not sent by the gateway). */
    @JsonIgnore
    private String userId;
    @JsonProperty("id")
    private String businessCourseId;
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("pic_id")
    private String picId;
    @JsonProperty("pic_url")
    private String picUrl;
    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("video_url")
    private String videoUrl;
    @JsonProperty("user_suit")
    private String userSuit;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("description")
    private String description;
    @JsonProperty("course_status")
    private int courseStatus;
    @JsonProperty("total_time")
    private int totalTime;
    @JsonProperty("effective_time")
    private int effectiveTime;
    @JsonProperty("total_period")
    private double totalPeriod;
    @JsonProperty("effective_period")
    private double effectivePeriod;
    @JsonProperty("total_period_raw")
    private int totalPeriodRaw;
    @JsonProperty("effective_period_raw")
    private int effectivePeriodRaw;
    @JsonProperty("progress_percent")
    private int progressPercent;
    @JsonProperty("progress_status")
    private int progressStatus;
    @JsonProperty("pass_status")
    private int passStatus;
    @JsonProperty("evaluate_time")
    private String evaluateTime;
    @JsonProperty("pass_rule")
    private HashMap passRule;
    @JsonProperty("resource_total_count")
    private int resourceTotalCount;
    @JsonProperty("effective_resource_count")
    private int effectiveResourceCount;
    @JsonProperty("finish_resource_count")
    private int finishResourceCount;
    @JsonProperty("video_count")
    private int videoCount;
    @JsonProperty("document_count")
    private int documentCount;
    @JsonProperty("exercise_count")
    private int exerciseCount;
    @JsonProperty("available_access_count")
    private int availableAccessCount;
    @JsonProperty("regist_start_time")
    private String registStartTime;
    @JsonProperty("regist_end_time")
    private String registEndTime;
    @JsonProperty("course_start_time")
    private String courseStartTime;
    @JsonProperty("course_end_time")
    private String courseEndTime;
    @JsonProperty("status_code")
    private int statusCode;
    @JsonProperty("appraise_total_number")
    private int appraiseTotalNumber;
    @JsonProperty("appraise_avg_star")
    private float appraiseAvgStar;
    @JsonProperty("share_weblink")
    private String shareWeblink;
    @JsonProperty("sequential")
    private int sequential;
    @JsonProperty("is_fav")
    private boolean isFav;
    @JsonProperty("fav_id")
    private int favId;
    @JsonProperty("modul_setting_vos")
    private List<ModulSettingVo> modulSettingVos;
    @JsonProperty("resource_downloadable")
    private boolean resourceDownloadable;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("has_knowledge_catalog")
    private boolean hasKnowledgeCatalog;
    @JsonProperty("period_display_type")
    private int periodDisplayType;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("course_area")
    private String courseArea;
    @JsonProperty("sub_type")
    private int subType;
    @JsonProperty("course_config_vo")
    private CourseConfigVo courseConfigVo;
    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("adjacent_live")
    private HashMap adjacentLive;
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;
    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;
    @JsonProperty("create_user_id")
    private Long createUserId;
    @JsonProperty("project_settings")
    private List<ProjectSetting> projectSettings;
    @JsonProperty("biz_view_config")
    private HashMap bizViewConfig;
    @JsonProperty("document_copyable")
    private int documentCopyable;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUserSuit() {
        return userSuit;
    }

    public void setUserSuit(String userSuit) {
        this.userSuit = userSuit;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public double getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(double totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public double getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(double effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public int getTotalPeriodRaw() {
        return totalPeriodRaw;
    }

    public void setTotalPeriodRaw(int totalPeriodRaw) {
        this.totalPeriodRaw = totalPeriodRaw;
    }

    public int getEffectivePeriodRaw() {
        return effectivePeriodRaw;
    }

    public void setEffectivePeriodRaw(int effectivePeriodRaw) {
        this.effectivePeriodRaw = effectivePeriodRaw;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public HashMap getPassRule() {
        return passRule;
    }

    public void setPassRule(HashMap passRule) {
        this.passRule = passRule;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getEffectiveResourceCount() {
        return effectiveResourceCount;
    }

    public void setEffectiveResourceCount(int effectiveResourceCount) {
        this.effectiveResourceCount = effectiveResourceCount;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getAvailableAccessCount() {
        return availableAccessCount;
    }

    public void setAvailableAccessCount(int availableAccessCount) {
        this.availableAccessCount = availableAccessCount;
    }

    public String getRegistStartTime() {
        return registStartTime;
    }

    public void setRegistStartTime(String registStartTime) {
        this.registStartTime = registStartTime;
    }

    public String getRegistEndTime() {
        return registEndTime;
    }

    public void setRegistEndTime(String registEndTime) {
        this.registEndTime = registEndTime;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getAppraiseTotalNumber() {
        return appraiseTotalNumber;
    }

    public void setAppraiseTotalNumber(int appraiseTotalNumber) {
        this.appraiseTotalNumber = appraiseTotalNumber;
    }

    public float getAppraiseAvgStar() {
        return appraiseAvgStar;
    }

    public void setAppraiseAvgStar(float appraiseAvgStar) {
        this.appraiseAvgStar = appraiseAvgStar;
    }

    public String getShareWeblink() {
        return shareWeblink;
    }

    public void setShareWeblink(String shareWeblink) {
        this.shareWeblink = shareWeblink;
    }

    public int getSequential() {
        return sequential;
    }

    public void setSequential(int sequential) {
        this.sequential = sequential;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public List<ModulSettingVo> getModulSettingVos() {
        return modulSettingVos;
    }

    public void setModulSettingVos(List<ModulSettingVo> modulSettingVos) {
        this.modulSettingVos = modulSettingVos;
    }

    public boolean getResourceDownloadable() {
        return resourceDownloadable;
    }

    public void setResourceDownloadable(boolean resourceDownloadable) {
        this.resourceDownloadable = resourceDownloadable;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public boolean getHasKnowledgeCatalog() {
        return hasKnowledgeCatalog;
    }

    public void setHasKnowledgeCatalog(boolean hasKnowledgeCatalog) {
        this.hasKnowledgeCatalog = hasKnowledgeCatalog;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getCourseArea() {
        return courseArea;
    }

    public void setCourseArea(String courseArea) {
        this.courseArea = courseArea;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public CourseConfigVo getCourseConfigVo() {
        return courseConfigVo;
    }

    public void setCourseConfigVo(CourseConfigVo courseConfigVo) {
        this.courseConfigVo = courseConfigVo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public HashMap getAdjacentLive() {
        return adjacentLive;
    }

    public void setAdjacentLive(HashMap adjacentLive) {
        this.adjacentLive = adjacentLive;
    }

    public boolean getHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    public void setHasEnrollVoucher(boolean hasEnrollVoucher) {
        this.hasEnrollVoucher = hasEnrollVoucher;
    }

    public boolean getCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public void setCanScanUserEnrollVoucher(boolean canScanUserEnrollVoucher) {
        this.canScanUserEnrollVoucher = canScanUserEnrollVoucher;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public List<ProjectSetting> getProjectSettings() {
        return projectSettings;
    }

    public void setProjectSettings(List<ProjectSetting> projectSettings) {
        this.projectSettings = projectSettings;
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }

    public void setBizViewConfig(HashMap bizViewConfig) {
        this.bizViewConfig = bizViewConfig;
    }

    public int getDocumentCopyable() {
        return documentCopyable;
    }

    public void setDocumentCopyable(int documentCopyable) {
        this.documentCopyable = documentCopyable;
    }
}
