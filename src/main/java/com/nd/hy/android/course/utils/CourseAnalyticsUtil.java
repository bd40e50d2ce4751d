/*
 * Sends course and video analytics events through BaseAnalyticsUtil.triggerAnalyticsEvent in three
 * shapes: an event name alone, a name with one string value, or a name with a map of parameters.
 * The map-based methods share one pattern: each builds a fresh map holding op_time, taken when the
 * method runs, and object_id, adds its own extra keys, and sends it under a name built from one of
 * the two prefixes. No state is kept between calls, so the methods can be called in any order.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.platform.course.core.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseAnalyticsUtil {
    /**
     * Event names are built by concatenation, e.g. EVENT_PREFIX + "study_start" sends
     * "e101_course_study_start".
     */
    private static final String EVENT_PREFIX = "e101_course_";
    /**
     * Used by the video methods, e.g. EVENT_PREFIX_VIDEO + "drag" sends "e101_video_drag".
     */
    private static final String EVENT_PREFIX_VIDEO = "e101_video_";
    /**
     * Filled with System.currentTimeMillis() at the moment the tracking method runs, so it is a
     * Long in epoch milliseconds.
     */
    private static final String EVENT_PARAM_OP_TIME = "op_time";       //操作时间
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";   //资源ID或课程ID

    /**
     * Every member is static, so an instance is never needed to send an event.
     */
    public CourseAnalyticsUtil() {

    }

    public static void ele2CourseShare() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_share");
    }

    public static void ele2CourseCollect() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_collect");
    }

    public static void ele2CourseEvacheck() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_evacheck");
    }

    public static void ele2CourseApply() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_apply");
    }

    public static void ele2CourseContinue() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_continue");
    }

    public static void ele2CourseLdlist() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_ldlist");
    }

    /**
     * The caller's string is passed to the two-argument overload unchanged, with no map wrapper;
     * the same holds for ele2CoursePlay and ele2CourseSetItem.
     */
    public static void ele2CourseRecord(String operateParamMapValue) {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_record", operateParamMapValue);
    }

    public static void ele2CoursePlay(String operateParamMapValue) {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play", operateParamMapValue);
    }

    public static void ele2CourseFeedback() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_feedback");
    }

    public static void ele2CourseSet() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_set");
    }

    public static void ele2CourseSetItem(String operateParamMapValue) {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_setitem", operateParamMapValue);
    }

    public static void ele2CourseToexam() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_toexam");
    }

    /**
     * Both values go into the map as given; a HashMap accepts null values, so a null id or name is
     * sent as a null entry.
     */
    public static void ele2CourseVideoBack(String id, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_videoback", map);
    }

    /**
     * 预览课程下的资源时埋点
     */
    public static void ele2CoursePreview(String objectId, String courseId) {
        // A raw Map lets the Long timestamp and the String ids share one map; ele2CourseVideoDrag
        // relies on the same thing to add Integer positions.
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, objectId);
        map.put("course_id", courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "resource_preview", map);
    }

    /**
     * 开始课程学习时埋点
     */
    public static void ele2CourseStartCourse(String courseId) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, courseId);
        // Here object_id holds the course id, whereas in ele2CoursePreview it holds the resource
        // id and the course id goes under course_id.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_start", map);
    }

    /**
     * 继续课程学习时埋点
     */
    public static void ele2CourseContinueCourse(String courseId) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_continue", map);
    }

    /**
     * 自动进入下一个资源时埋点
     */
    public static void ele2CourseNextResourceAuto(String objectId, String nextResourceId, String courseId) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, objectId);
        // Along with object_id and course_id, this gives the event three ids: the current
        // resource, the resource being moved to, and the course.
        map.put("next_resource_id", nextResourceId);
        map.put("course_id", courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "next_resource_auto", map);
    }

    /**
     * 视频播放埋点
     */
    public static void ele2CourseVideoPlay(String videoId, String context) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, videoId);
        // The caller's context string is stored under the key context_id; the pause and restart
        // events store it the same way.
        map.put("context_id", context);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "play", map);
    }

    /**
     * 视频暂停埋点
     */
    public static void ele2CourseVideoPause (String videoId, String context) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, videoId);
        map.put("context_id", context);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "pause", map);
    }

    /**
     * 视频重新播放埋点
     */
    public static void ele2CourseVideoRestart (String videoId, String context) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, videoId);
        map.put("context_id", context);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "restart", map);
    }

    /**
     * 视频拖动进度埋点
     */
    public static void ele2CourseVideoDrag (String videoId, int beginPos, int endPos, String context) {
        Map map = new HashMap();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put(EVENT_PARAM_OBJECT_ID, videoId);
        // beginPos and endPos are autoboxed to Integer and sent in whatever unit the caller uses;
        // no check is made that endPos differs from beginPos.
        map.put("begin_pos", beginPos);
        map.put("end_pos", endPos);
        map.put("context_id", context);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "drag", map);
    }
}
