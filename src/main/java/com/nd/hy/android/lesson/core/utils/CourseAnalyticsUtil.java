package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.platform.course.core.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The lesson's analytics events, fired through the app factory's analytics event
 * ({@link BaseAnalyticsUtil}); the course component's events keep their names here, the lesson's own
 * clicks are sent as "ele2_course_" events with the ids they name.
 */
public class CourseAnalyticsUtil {

    private static final String EVENT_PREFIX = "e101_course_";

    public static void ele2CourseApply() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_apply");
    }

    public static void ele2CourseCollect() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_collect");
    }

    public static void ele2CourseEvacheck() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_evacheck");
    }

    public static void ele2CourseContinue() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_continue");
    }

    public static void ele2CourseRecord(String operateParamMapValue) {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_record", operateParamMapValue);
    }

    public static void ele2CourseStartCourse(String courseId) {
        study(EVENT_PREFIX + "study_start", courseId);
    }

    public static void ele2CourseContinueCourse(String courseId) {
        study(EVENT_PREFIX + "study_continue", courseId);
    }

    public static void ele2CourseStartClick(String courseId) {
        event("ele2_course_startclick", "course_id", courseId);
    }

    public static void ele2CourseEnterCourse(String courseId) {
        event("ele2_course_entercourse", "course_id", courseId);
    }

    public static void ele2CourseOutPageAnyway(String courseId) {
        event("ele2_course_outpageanyway", "course_id", courseId);
    }

    public static void ele2CourseViewEvaluateClick(String courseId) {
        event("ele2_course_viewevaluateclick", "course_id", courseId);
    }

    public static void ele2CourseViewtabClickandSlid(String courseId) {
        event("ele2_course_viewtabclickandslid", "course_id", courseId);
    }

    public static void ele2CourseViewrankClick(String courseId, String rankType) {
        event("ele2_course_viewrankclick", "course_id", courseId, "rank_type", rankType);
    }

    public static void ele2CourseFavouritechangeClick(String courseId, boolean favourite) {
        event("ele2_course_favouritechangeclick", "course_id", courseId, "favourite", String.valueOf(favourite));
    }

    public static void ele2CourseStartpkClick(String courseId, String pkId) {
        event("ele2_course_startpkclick", "course_id", courseId, "pk_id", pkId);
    }

    public static void ele2CoursePracticeClick(String courseId, String lessonId, String contextId) {
        event("ele2_course_practiceclick", "course_id", courseId, "lesson_id", lessonId, "context_id", contextId);
    }

    public static void ele2CourseEvaluatingClick(String courseId, String lessonId, String contextId) {
        event("ele2_course_evaluatingclick", "course_id", courseId, "lesson_id", lessonId, "context_id", contextId);
    }

    public static void ele2CourseViewelecontentClick(String courseId, String resourceId, String lessonId, String contextId) {
        event("ele2_course_viewelecontentclick", "course_id", courseId, "resource_id", resourceId,
                "lesson_id", lessonId, "context_id", contextId);
    }

    private static void study(String name, String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("op_time", System.currentTimeMillis());
        map.put("object_id", courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(name, map);
    }

    /** keysAndValues: key, value, key, value... */
    private static void event(String name, String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        BaseAnalyticsUtil.triggerAnalyticsEvent(name, map);
    }
}
