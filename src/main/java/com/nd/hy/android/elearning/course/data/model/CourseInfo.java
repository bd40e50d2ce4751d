/*
 * Holds one course's details as a mutable bean. Jackson fills it from JSON, with each annotated
 * field bound to the snake_case key named in its annotation, and it extends DBFlow's BaseModel so
 * the same object can also serve as a database model. Most getters and setters are plain field
 * accessors. The exceptions are the list accessors for resourceTypeInfo and priorCourses, which
 * copy lists on the way in and out, and setCourseUserData, which overlays a fixed group of
 * per-user progress and enrolment values from a CourseUserData. The nested ResourceTypeInfoEntity,
 * ModulSetting and PriorCourse types describe list elements, and each has a DBFlow TypeConverter
 * that turns a list of that type into one String and back through ConvertUtils.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程信息
 *
 */
public class CourseInfo extends BaseModel {
    /**
     * 课程ID
     */
    @JsonProperty(value = "id")
    private String id;
    /**
     * Bound to "unit_id". Its setter sits above the public-methods marker but behaves like the
     * other setters: a plain assignment with no checks.
     */
    @JsonProperty(value = "unit_id")
    private String unitId;
    /**
     * A boxed Integer, so if "period_display_type" is missing or null it stays null instead of
     * becoming 0; callers that unbox the getter's result must handle null.
     */
    @JsonProperty(value = "period_display_type")
    private Integer periodDisplayType;
    /**
     * 名称
     */
    @JsonProperty(value = "title")
    private String title;
    /**
     * 课程无缩略图的图片资源ID
     */
    @JsonProperty(value = "pic_id")
    private String picId;
    /**
     * 图标
     */
    @JsonProperty(value = "pic_url")
    private String picUrl;
    /**
     * 视频ID
     */
    @JsonProperty(value = "video_id")
    private String videoId;
    /**
     * 视频连接
     */
    @JsonProperty(value = "video_url")
    private String videoUrl;
    /**
     * 学习人数
     */
    @JsonProperty(value = "user_count")
    @Deprecated
    private int userCount;
    /**
     * 适合人群
     */
    @JsonProperty(value = "user_suit")
    private String userSuit;
    /**
     * 描述
     */
    @JsonProperty(value = "description")
    private String description;
    /**
     * 课程状态
     * 0:学习中
     * 1:暂停学习
     * 2:非活动状态（被删除等）
     * 3：尚未开始学习
     * 4:学习完成
     * 5:学习结束
     */
    @JsonProperty(value = "course_status")
    private int courseStatus;
    /**
     * 总课时
     */
    @JsonProperty(value = "total_time")
    private int totalTime;
    /**
     * 已修课时
     */
    @JsonProperty(value = "effective_time")
    private int effectiveTime;

    /**
     * 有效期时间值，返回天数，如15d
     */
    @JsonProperty(value = "effective_period")
    private float effectivePeriod;
    /**
     * 课时单位
     */
    @JsonProperty(value = "period_unit")
    private String periodUnit;
    /**
     * 进度状态
     * 0:未完成
     * 1:已完成
     * 3:尚未开始学习
     */
    @JsonProperty(value = "progress_status")
    private int progressStatus;
    /**
     * 课程报名方式
     * 0:用户主动去报名
     * 1:用于被动的接受者
     * 2:用于自由注册报名的课程
     */
    @JsonProperty(value = "course_regist_type")
    private int courseRegistType;
    /**
     * 有效课程天数
     * 0:代表永久的
     */
    @JsonProperty(value = "total_period")
    private float totalPeriod;
    /**
     * 用户报名状态
     */
    @JsonProperty(value = "user_regist_status")
    @Deprecated
    private int userRegistStatus;

    /**
     * Reached only through copying accessors. The setter stores a copy and the getter hands out a
     * copy, so neither side can change the other's list later, though the element objects
     * themselves are shared.
     */
    @JsonProperty(value = "resource_type_info")
    @Deprecated
    private List<ResourceTypeInfoEntity> resourceTypeInfo;

    /**
     * Unlike resourceTypeInfo, its accessors store and return the list reference itself. Changes a
     * caller makes to that list show up in this object, and the reverse.
     */
    @JsonProperty(value = "modul_setting_vos")
    @Deprecated
    private List<ModulSetting> modulSettings;

    /**
     * Int companion to the float effectivePeriod. setCourseUserData overwrites both from the same
     * source in one call.
     */
    @JsonProperty(value = "effective_period_raw")
    private int effectivePeriodRaw;

    /**
     * Int companion to the float totalPeriod; unlike effectivePeriodRaw, setCourseUserData leaves
     * it untouched.
     */
    @JsonProperty(value = "total_period_raw")
    private int totalPeriodRaw;

    @JsonProperty(value = "fav_id")
    @Deprecated
    private String favId;
    /**
     * The field is named isFav, with accessors isFav() and setFav(). The setter's parameter shares
     * the field's name, so the assignment has to go through this.
     */
    @JsonProperty(value = "is_fav")
    @Deprecated
    private boolean isFav;
    /**
     * URL类型数
     */
    @JsonProperty(value = "url_count")
    private int urlCount;
    @JsonProperty(value = "vr_count")
    @Deprecated
    private int vrCount;
    /**
     * 资源总数
     */
    @JsonProperty(value = "resource_total_count")
    private int resourceTotalCount;
    /**
     * 已完成资源总数
     */
    @JsonProperty(value = "finish_resource_count")
    private int finishResourceCount;
    /**
     * 学习进度百分比
     */
    @JsonProperty(value = "progress_percent")
    private Integer progressPercent;
    /**
     * 课程下的资源是否允许下载
     */
    @JsonProperty(value = "resource_downloadable")
    private boolean resourceDownloadable;
    /**
     * 学习人数
     */
    @JsonProperty(value = "regist_num")
    @Deprecated
    private int registNum;
    /**
     * 是否已经访问过了
     */
    @JsonProperty(value = "is_accessed")
    private Boolean isAccessed;
    /**
     * 课件视频个数
     */
    @JsonProperty(value = "video_count")
    private int videoCount;
    /**
     * 课件文档个数
     */
    @JsonProperty(value = "document_count")
    private int documentCount;
    /**
     * 课件试题排列个数
     */
    @JsonProperty(value = "exercise_count")
    @Deprecated
    private int exerciseCount;
    /**
     * 课件考试个数
     */
    @JsonProperty(value = "exam_count")
    private int examCount;
    /**
     * 是否单资源课程
     */
    @JsonProperty(value = "single_resource")
    private boolean singleResource;
    /**
     * 当前登录用户的ID
     */
    private String userId;

    /**
     * 最大可访问次数
     */
    @JsonProperty(value = "limit_access_count")
    @Deprecated
    private int limitAccessCount;
    /**
     * 剩下可访问次数
     */
    @JsonProperty(value = "available_access_count")
    private int availableAccessCount;
    /**
     * 注册起时间
     */
    @JsonProperty(value = "regist_start_time")
    @Deprecated
    private String registStartTime;
    /**
     * 注册止时间
     */
    @JsonProperty(value = "regist_end_time")
    @Deprecated
    private String registEndTime;
    /**
     * 开课时间
     */
    @JsonProperty(value = "course_start_time")
    private String courseStartTime;
    /**
     * 结课时间
     */
    @JsonProperty(value = "course_end_time")
    private String courseEndTime;
    /**
     * 用户状态码 :1说明用户已经选过该课程，0说明用户尚未选过该课程
     */
    @JsonProperty(value = "status_code")
    private int statusCode;

    /**
     * 评价人数
     */
    @JsonProperty(value = "appraise_total_number")
    @Deprecated
    private int appraiseTotalNumber;

    /**
     * 评价星级
     */
    @JsonProperty(value = "appraise_avg_star")
    @Deprecated
    private float appraiseAvgStar;

    /**
     * 当期课程的分享链接
     */
    @JsonProperty(value = "share_web_link")
    private String shareWebLink;
    /**
     * 课程是否可进入，ture不可访问，false可以访问   只有未开课时为true
     */

    @JsonProperty(value = "sequential")
    private boolean sequential;
    /**
     * 解锁方式(0：手动解锁,1：自动解锁)
     */
    @JsonProperty(value = "unlock_type")
    private int unlockType;
    /**
     * 我的课程下，课程是否进入图标
     */
    @JsonProperty(value = "can_scan_user_enroll_voucher")
    @Deprecated
    private boolean canScanUserEnrollVoucher;
    /**
     * 是否已通过全部先修课（配选课）
     */
    @JsonProperty(value = "pass_all_prior_course")
    @Deprecated
    private boolean passAllPriorCourse;
    /**
     * 前驱课程列表（配选课）
     */
    @JsonProperty(value = "prior_course_vos")
    @Deprecated
    private List<PriorCourse> priorCourses;

    /**
     * 课程总结
     */
    @JsonProperty(value = "summary")
    private String summary;
    /**
     * YY课堂对应的上下文
     */
    @JsonProperty(value = "context_id")
    private String contextId;
    @JsonProperty(value = "custom_id")
    private String customId;
    /**
     * 是否有凭证
     */
    @JsonProperty(value = "has_enroll_voucher")
    @Deprecated
    private boolean hasEnrollVoucher;
    /**
     * 课程部分配置项：[支持列表view]
     */
    @JsonProperty(value = "biz_view_config")
    private HashMap bizViewConfig;
    /**
     * 是否通过（单课程/学习计划）
     */
    @JsonProperty(value = "pass_status")
    private int passStatus;

    /**
     * 租户配置
     */
    @JsonProperty(value = "tenant_configs")
    public TenantConfig tenantConfig;

    /**
     * Public no-argument constructor of the kind Jackson's default deserialization and DBFlow
     * loading use. It sets no fields, so every primitive starts at 0 or false and every reference
     * at null until data arrives.
     */
    public CourseInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    // *************以下为公共方法****************

    public String getUnitId() {
        return unitId;
    }

    public Integer getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(Integer periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    @Deprecated
    public int getUserCount() {
        return userCount;
    }

    @Deprecated
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getUserSuit() {
        return userSuit;
    }

    public void setUserSuit(String userSuit) {
        this.userSuit = userSuit;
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

    public float getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(float totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public float getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(float effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public int getCourseRegistType() {
        return courseRegistType;
    }

    public void setCourseRegistType(int courseRegistType) {
        this.courseRegistType = courseRegistType;
    }

    @Deprecated
    public int getUserRegistStatus() {
        return userRegistStatus;
    }

    @Deprecated
    public void setUserRegistStatus(int userRegistStatus) {
        this.userRegistStatus = userRegistStatus;
    }

    @Deprecated
    public List<ResourceTypeInfoEntity> getResourceTypeInfo() {
        // A null field yields null; otherwise a fresh ArrayList. For example, a stored list of 3
        // entries returns a new 3-entry list: adding to or removing from it does not reach this
        // object, but the entries are the same objects.
        return resourceTypeInfo == null ? null : new ArrayList<>(resourceTypeInfo);
    }

    @Deprecated
    public void setResourceTypeInfo(List<ResourceTypeInfoEntity> resourceTypeInfo) {
        // A null argument is ignored and the previous list stays in place, so passing null never
        // clears the field.
        if (resourceTypeInfo != null) {
            this.resourceTypeInfo = new ArrayList<>(resourceTypeInfo);
        }
    }

    @Deprecated
    public List<ModulSetting> getModulSettings() {
        // Returns the stored reference, not a copy.
        return modulSettings;
    }

    @Deprecated
    public void setModulSettings(List<ModulSetting> modulSettings) {
        // Keeps the caller's list object as given, with no null check and no copy.
        this.modulSettings = modulSettings;
    }

    public int getEffectivePeriodRaw() {
        return effectivePeriodRaw;
    }

    public void setEffectivePeriodRaw(int effectivePeriodRaw) {
        this.effectivePeriodRaw = effectivePeriodRaw;
    }

    public int getTotalPeriodRaw() {
        return totalPeriodRaw;
    }

    public void setTotalPeriodRaw(int totalPeriodRaw) {
        this.totalPeriodRaw = totalPeriodRaw;
    }

    @Deprecated
    public String getFavId() {
        return favId;
    }

    @Deprecated
    public void setFavId(String favId) {
        this.favId = favId;
    }

    @Deprecated
    public boolean isFav() {
        return isFav;
    }

    @Deprecated
    public void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public int getUrlCount() {
        return urlCount;
    }

    public void setUrlCount(int urlCount) {
        this.urlCount = urlCount;
    }

    @Deprecated
    public int getVrCount() {
        return vrCount;
    }

    @Deprecated
    public void setVrCount(int vrCount) {
        this.vrCount = vrCount;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    /**
     * May return null, because the field is a boxed Integer that nothing in this class gives a
     * default.
     */
    public Integer getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(Integer progressPercent) {
        this.progressPercent = progressPercent;
    }

    public boolean isResourceDownloadable() {
        return resourceDownloadable;
    }

    public void setResourceDownloadable(boolean resourceDownloadable) {
        this.resourceDownloadable = resourceDownloadable;
    }

    @Deprecated
    public int getRegistNum() {
        return registNum;
    }

    @Deprecated
    public void setRegistNum(int registNum) {
        this.registNum = registNum;
    }

    /**
     * Returns the boxed field, so the result is null until something sets it. Code such as if
     * (info.isAccessed()) throws NullPointerException in that case.
     */
    public Boolean isAccessed() {
        return isAccessed;
    }

    public void setAccessed(Boolean accessed) {
        // Accepts null, which resets the state to unknown rather than to false.
        isAccessed = accessed;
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

    @Deprecated
    public int getExerciseCount() {
        return exerciseCount;
    }

    @Deprecated
    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public boolean isSingleResource() {
        return singleResource;
    }

    public void setSingleResource(boolean singleResource) {
        this.singleResource = singleResource;
    }

    /**
     * A second getter for the same singleResource field as isSingleResource(), so both always
     * return the same value.
     */
    public boolean getSingleResource() {
        return singleResource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Deprecated
    public int getLimitAccessCount() {
        return limitAccessCount;
    }

    @Deprecated
    public void setLimitAccessCount(int limitAccessCount) {
        this.limitAccessCount = limitAccessCount;
    }

    public int getAvailableAccessCount() {
        return availableAccessCount;
    }

    public void setAvailableAccessCount(int availableAccessCount) {
        this.availableAccessCount = availableAccessCount;
    }

    @Deprecated
    public String getRegistStartTime() {
        return registStartTime;
    }

    @Deprecated
    public void setRegistStartTime(String registStartTime) {
        this.registStartTime = registStartTime;
    }

    @Deprecated
    public String getRegistEndTime() {
        return registEndTime;
    }

    @Deprecated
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

    @Deprecated
    public int getAppraiseTotalNumber() {
        return appraiseTotalNumber;
    }

    @Deprecated
    public void setAppraiseTotalNumber(int appraiseTotalNumber) {
        this.appraiseTotalNumber = appraiseTotalNumber;
    }

    @Deprecated
    public float getAppraiseAvgStar() {
        return appraiseAvgStar;
    }

    @Deprecated
    public void setAppraiseAvgStar(float appraiseAvgStar) {
        this.appraiseAvgStar = appraiseAvgStar;
    }

    public String getShareWebLink() {
        return shareWebLink;
    }

    public void setShareWebLink(String shareWebLink) {
        this.shareWebLink = shareWebLink;
    }

    public boolean isSequential() {
        return sequential;
    }

    public void setSequential(boolean sequential) {
        this.sequential = sequential;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    @Deprecated
    public boolean isPassAllPriorCourse() {
        return passAllPriorCourse;
    }

    @Deprecated
    public void setPassAllPriorCourse(boolean passAllPriorCourse) {
        this.passAllPriorCourse = passAllPriorCourse;
    }

    @Deprecated
    public List<PriorCourse> getPriorCourses() {
        // Same copy-out rule as getResourceTypeInfo: null stays null, and otherwise a new list is
        // returned that shares the PriorCourse elements.
        return priorCourses == null ? null : new ArrayList<>(priorCourses);
    }

    @Deprecated
    public void setPriorCourses(List<PriorCourse> priorCourses) {
        // Null is ignored and the old list is kept. A non-null list is copied, so the caller can
        // reuse or modify its own list freely.
        if (priorCourses != null) {
            this.priorCourses = new ArrayList<>(priorCourses);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @Deprecated
    public boolean isHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    @Deprecated
    public void setHasEnrollVoucher(boolean hasEnrollVoucher) {
        this.hasEnrollVoucher = hasEnrollVoucher;
    }

    @Deprecated
    public boolean isCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    @Deprecated
    public void setCanScanUserEnrollVoucher(boolean canScanUserEnrollVoucher) {
        this.canScanUserEnrollVoucher = canScanUserEnrollVoucher;
    }

    public HashMap getBizViewConfig() {
        // A raw HashMap, so keys and values are typed as Object and readers must cast them. The
        // map is stored and returned by reference without a copy.
        return bizViewConfig;
    }

    public void setBizViewConfig(HashMap bizViewConfig) {
        this.bizViewConfig = bizViewConfig;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public int getPassStatus() {
        return passStatus;
    }

    /**
     * Overlays the per-user part of the course from a CourseUserData. Eleven values are copied
     * through this class's own setters; every other field, such as title, totalTime or
     * totalPeriodRaw, keeps its current value. If those values are set again afterwards, for
     * example by reloading the course, the overlaid ones are replaced, so the order of the two
     * steps decides which values win.
     */
    public void setCourseUserData(CourseUserData courseUserData) {
        // A null argument makes the whole call a no-op, leaving every field as it was.
        if (courseUserData == null) {
            return;
        }
        // Each value replaces the current one without a check, so a zero or empty value in the
        // source overwrites a non-zero one here. The copies don't depend on each other, so their
        // order doesn't matter.
        this.setEffectiveTime(courseUserData.getEffectiveTime());
        this.setEffectivePeriod(courseUserData.getEffectivePeriod());
        this.setEffectivePeriodRaw(courseUserData.getEffectivePeriodRaw());
        this.setProgressPercent(courseUserData.getProgressPercent());
        this.setProgressStatus(courseUserData.getProgressStatus());
        this.setFinishResourceCount(courseUserData.getFinishResourceCount());
        this.setCourseStartTime(courseUserData.getCourseStartTime());
        this.setCourseEndTime(courseUserData.getCourseEndTime());
        this.setStatusCode(courseUserData.getStatusCode());
        // Passed straight to setAccessed, so whatever the source reports replaces isAccessed,
        // including null if the source's type allows it.
        this.setAccessed(courseUserData.isAccessed());
        this.setPassStatus(courseUserData.getPassStatus());

    }

    /**
     * 资源在线信息
     *
     */
    @Deprecated
    public static class ResourceTypeInfoEntity {
        /**
         * 资源类型:1视频,2文档,3考试,4调查,5问卷,6课件
         */
        private int type;
        /**
         * 资源总数,暂时不和类型3组合使用
         */
        private int count;

        /**
         * Sets nothing, so type and count start at 0 until set. 0 is not among the type codes
         * listed in the field's doc comment.
         */
        public ResourceTypeInfoEntity() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * DBFlow converter between a list of ResourceTypeInfoEntity and the single String kept in
         * a database column. It holds no state, so one instance can serve any number of
         * conversions.
         */
        public static class ListConverter extends TypeConverter<String, List<ResourceTypeInfoEntity>> {
            public ListConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(List<ResourceTypeInfoEntity> model) {
                // Saving direction: DBFlow asks for the column value for the list. How the String
                // is produced, and what a null or empty list becomes, is up to ConvertUtils.
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ResourceTypeInfoEntity> getModelValue(String data) {
                // Loading direction: rebuilds the list from the stored String, passing the element
                // class so ConvertUtils knows to create ResourceTypeInfoEntity objects.
                return ConvertUtils.getModelListValue(data, ResourceTypeInfoEntity.class);
            }
        }
    }

    /**
     * 配置项
     *
     */
    @Deprecated
    public static class ModulSetting implements Serializable {
        /**
         * Comparison values for the status field; a status holding any other integer matches
         * neither constant.
         */
        public static final int MODULE_SETTING_NOT_ENABLED = 0;
        public static final int MODULE_SETTING_ENABLED = 1;
        // 模块类型
        public static final String MODULE_SETTING_TYPE_SHARE = "share";
        /**
         * Constants for values of the type field. As Strings they must be compared with equals
         * rather than ==.
         */
        public static final String MODULE_SETTING_TYPE_EVALUATE = "evaluate";
        public static final String MODULE_SETTING_TYPE_NOTE = "note";
        public static final String MODULE_SETTING_TYPE_CLASSMATE = "classmate";
        public static final String MODULE_SETTING_TYPE_FAQ = "faq";
        public static final String MODULE_SETTING_TYPE_RANK = "rank";
        public static final String MODULE_SETTING_TYPE_COUPONS = "coupons";
        public static final String MODULE_SETTING_TYPE_COLLECTION = "collection";

        /**
         * 名称
         */
        @JsonProperty(value = "name")
        private String name;
        /**
         * 类型
         */
        @JsonProperty(value = "type")
        private String type;
        /**
         * 是否开启 0：不开启 1:开启
         */
        @JsonProperty(value = "status")
        private int status;

        /**
         * No-argument constructor that sets nothing. name and type start null and status starts at
         * 0, which equals MODULE_SETTING_NOT_ENABLED, so an entry built without "status" reads as
         * disabled.
         */
        public ModulSetting() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getName() {
            return name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(final int status) {
            this.status = status;
        }


        /**
         * Same pattern as ResourceTypeInfoEntity.ListConverter, for lists of ModulSetting; the two
         * differ only in the element class handed to ConvertUtils.
         */
        public static class ModulSettingListConverter extends TypeConverter<String, List<ModulSetting>> {
            public ModulSettingListConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(List<ModulSetting> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ModulSetting> getModelValue(String data) {
                // ModulSetting.class tells ConvertUtils what type to build for each stored entry.
                return ConvertUtils.getModelListValue(data, ModulSetting.class);
            }
        }

    }

    /**
     * 先修课
     *
     */
    @Deprecated
    public static class PriorCourse {
        /**
         * 课程id
         */
        private String id;
        /**
         * 先修课名字
         */
        private String title;
        /**
         * 学习进度百分比
         */
        @JsonProperty(value = "progress_percent")
        private int progressPercent;
        /**
         * 排序序号
         */
        @JsonProperty(value = "sort_number")
        private int sortNumber;
        /**
         * 通过状态 是或否
         */
        @JsonProperty(value = "pass_status")
        private boolean passStatus;

        /**
         * Sets nothing, so progressPercent and sortNumber start at 0, passStatus at false, and id
         * and title at null.
         */
        public PriorCourse() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A primitive int here, unlike CourseInfo's boxed progressPercent, so an unset value reads
         * as 0 rather than null.
         */
        public int getProgressPercent() {
            return progressPercent;
        }

        public void setProgressPercent(int progressPercent) {
            this.progressPercent = progressPercent;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        /**
         * A boolean getter named with the get prefix rather than is. It reads the same field that
         * the annotation binds to "pass_status".
         */
        public boolean getPassStatus() {
            return passStatus;
        }

        public void setPassStatus(boolean passStatus) {
            this.passStatus = passStatus;
        }

        /**
         * Converter for lists of PriorCourse, built like the other two; only the element class
         * passed to ConvertUtils differs.
         */
        public static class PriorCourseListConverter extends TypeConverter<String, List<PriorCourse>> {
            public PriorCourseListConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(List<PriorCourse> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<PriorCourse> getModelValue(String data) {
                // PriorCourse.class lets ConvertUtils rebuild each stored entry as a PriorCourse.
                return ConvertUtils.getModelListValue(data, PriorCourse.class);
            }
        }
    }
}
