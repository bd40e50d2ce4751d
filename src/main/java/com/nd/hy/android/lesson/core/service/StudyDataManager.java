package com.nd.hy.android.lesson.core.service;

import com.nd.hy.android.lesson.core.constant.BundleKey;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The lesson study page's data: the business course (from the course gateway, kept per user) as the
 * page's course info, its plugin configuration and its access rule.
 */
public class StudyDataManager {

    /** The rule of opening the course (the course SDK asks the same action). */
    private static final String ACTION_COURSE_ACCESS = "course_access";

    private static final Func1<CourseVo, PlatformCourseInfo> MAP_COURSE = new Func1<CourseVo, PlatformCourseInfo>() {
        @Override
        public PlatformCourseInfo call(CourseVo courseVo) {
            return courseVo == null ? null : mapPlatformCourseInfo(courseVo);
        }
    };

    private static final Func1<CourseActionRule, PlatformActionRule> MAP_RULE = new Func1<CourseActionRule, PlatformActionRule>() {
        @Override
        public PlatformActionRule call(CourseActionRule rule) {
            if (rule == null) {
                return null;
            }
            PlatformActionRule.CourseAction action = null;
            CourseActionRule.CourseAction source = rule.getAction();
            if (source != null) {
                action = new PlatformActionRule.CourseAction(source.getCode(), source.getMessage(),
                        source.getParams() == null ? null
                                : new PlatformActionRule.CourseAction.Params(source.getParams().getCmpLink()));
            }
            return new PlatformActionRule(rule.isResult(), action);
        }
    };

    /** The kept course, again whenever it is saved. */
    public Observable<PlatformCourseInfo> bindCourseInfo(String courseId) {
        return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId()).bind().map(MAP_COURSE);
    }

    /** The course from the gateway (kept as it comes). */
    public Observable<PlatformCourseInfo> getCourseInfo(String courseId) {
        return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId()).network().map(MAP_COURSE);
    }

    public Observable<BusinessCoursePluginConfig> getPluginConfig(String courseId, int type) {
        return EleCourseClient.getServiceApi().getPluginConfigs(courseId, type);
    }

    /** No rule is kept: the page asks the gateway each time. */
    public Observable<PlatformActionRule> queryActionRule(String courseId) {
        return Observable.empty();
    }

    public Observable<PlatformActionRule> requestActionRule(String courseId) {
        return EleCourseClient.getClientApi().actionRules(courseId, ACTION_COURSE_ACCESS).map(MAP_RULE);
    }

    /** The course as the page and its tabs read it: the course itself under "courseInfo", its parts under their keys. */
    static PlatformCourseInfo mapPlatformCourseInfo(CourseVo course) {
        PlatformCourseInfo info = new PlatformCourseInfo();
        info.setCourseId(course.getBusinessCourseId());
        info.setTitle(course.getTitle());
        info.setImageUrl(course.getPicUrl());
        info.setStatusCode(course.getStatusCode());
        info.setPassStatus(course.getPassStatus());
        info.setIsAccessed(course.getIsAccessed());
        ExtendData exData = new ExtendData();
        exData.put(BundleKey.COURSEINFO, course);
        exData.put(BundleKey.COURSEINFO_FAV_ID, course.getFavId());
        exData.put("courseInfo_is_fav", course.getIsFav());
        exData.put(BundleKey.COURSEINFO_CONTEXT_ID, course.getContextId());
        exData.put(BundleKey.COURSEINFO_CUSTOM_ID, course.getCustomId());
        exData.put(BundleKey.COURSEINFO_BUSINESS_TYPE, course.getBusinessType());
        exData.put(BundleKey.COURSEINFO_SUMMARY, course.getSummary());
        exData.put(BundleKey.COURSEINFO_SHARE_WEBLINK, course.getShareWeblink());
        exData.put(BundleKey.COURSEINFO_EVALUATE_TIME, course.getEvaluateTime());
        exData.put(BundleKey.COURSEINFO_COURSE_START_TIME, course.getCourseStartTime());
        exData.put("courseInfo_end_time", course.getCourseEndTime());
        exData.put("courseInfo_progress_percent", course.getProgressPercent());
        exData.put("courseInfo_prpgress_status", course.getProgressStatus());
        if (course.getModulSettingVos() != null) {
            exData.put(BundleKey.COURSEINFO_MODULE_SETTINGS, (Serializable) course.getModulSettingVos());
        }
        if (course.getBizViewConfig() != null) {
            exData.put(BundleKey.COURSEINFO_BIZ_VIEW, course.getBizViewConfig());
        }
        info.setExData(exData);
        return info;
    }
}
