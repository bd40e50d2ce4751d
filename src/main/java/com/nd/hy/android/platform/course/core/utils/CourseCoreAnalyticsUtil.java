/*
 * Builds analytics events for course screens and hands each one to
 * BaseAnalyticsUtil.triggerAnalyticsEvent, either by name alone or with a parameter map. Every
 * method with parameters builds a new map for each call, so calls share no state and can come in
 * any order. Event names take three forms. Some are fixed literals starting with ele2_course_.
 * Some are a prefix constant plus a suffix. The rest join five segments with underscores: domain,
 * component, page group, action and trigger, built from the constants below.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CourseSDK 相关统计事件工具类
 *
 */
public class CourseCoreAnalyticsUtil {

    /**
     * 操作的对象id
     */
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    /**
     * 操作时间
     */
    private static final String EVENT_PARAM_OP_TIME = "op_time";

    /**
     * 自定义事件的前缀
     */
    private static final String EVENT_PREFIX = "e101_course_";

    /**
     * 视频事件前缀
     */
    private static final String EVENT_PREFIX_VIDEO = "e101_video_";

    /**
     * 事件名各段的前缀
     */
    private static final String EVENT_PREFIX_DOMAIN = "edu";
    /**
     * These segment constants combine as domain_component_page_action_trigger; for example
     * ele2CourseShareClick yields edu_mobileclass_homepage_share_click.
     */
    private static final String EVENT_PREFIX_COMPONENT = "mobileclass";
    private static final String EVENT_PREFIX_HOMEPAGE = "homepage";
    private static final String EVENT_PREFIX_DOWNLOAD = "download";
    private static final String EVENT_PREFIX_CHAPTER = "chapter";
    private static final String EVENT_PREFIX_EXAM = "exam";
    /**
     * The value is sent verbatim inside event names, so changing its spelling gives every
     * introduction event a new name.
     */
    private static final String EVENT_PREFIX_INTRODUCTION = "intrduction";

    public CourseCoreAnalyticsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sends the tab name with the course id and name under the fixed event ele2_course_tab_switch.
     * The keys here are lower case without underscores, unlike the course_id key used by the edu_
     * events further down.
     */
    public static void ele2CourseTabSwith(String name,String courseid, String coursename) {
        Map<String, String> event = new HashMap<>();
        event.put("name", name);
        event.put("courseid", courseid);
        event.put("coursename", coursename);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_tab_switch", event);
    }

    /**
     * Uses the overload that takes only an event name, so no parameter map is attached.
     */
    public static void ele2CourseExit() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_exit");
    }

    /**
     * This String overload and the Object[] overload further down share a name but emit different
     * events: ele2_course_resource_download here, e101_course_resource_download there.
     */
    public static void ele2CourseResourceDownload(String id, String name, String type) {
        Map<String, String> event = new HashMap<>();
        event.put("id", id);
        event.put("name", name);
        event.put("type", type);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_resource_download", event);
    }

    /**
     * Uses the same id, name and type keys as the download event, so the two differ only by event
     * name.
     */
    public static void ele2CoursePlay(String id, String name, String type) {
        Map<String, String> event = new HashMap<>();
        event.put("id", id);
        event.put("name", name);
        event.put("type", type);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play",event);
    }

    public static void ele2CourseDetail(String id, String name) {
        Map<String, String> event = new HashMap<>();
        event.put("id", id);
        event.put("name", name);
        // Unlike the other ele2_ literals, this name has a capital D in Detail and is sent exactly
        // as written.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_Detail",event);
    }

    public static void ele2CourseSection(String courseid, String resourceid, String name) {
        Map<String, String> event = new HashMap<>();
        event.put("courseid", courseid);
        event.put("resourceid", resourceid);
        event.put("name", name);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_section",event);
    }

    /**
     * 课程中文件下载 资源文件下载
     * 1. 类型：自定义
     * 2. 触发逻辑：查看课程—资源—文件下载
     *
     * @param objectIds 对象ID
     */
    public static void ele2CourseResourceDownload(Object[] objectIds, String context_id) {
        // The map is typed Object because it mixes a long timestamp, an array and a string;
        // turning these into event values is left to BaseAnalyticsUtil.
        Map<String, Object> map = new HashMap<>();
        // op_time records when this method runs, in epoch milliseconds, not when the download
        // itself finishes.
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 操作时间
        map.put("object_ids", objectIds); // 操作的对象id
        // The context id parameter is stored under course_id here, whereas the video event below
        // stores its context id under context_id.
        map.put("course_id", context_id); // 课程id
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "resource_download", map);
    }

    /**
     * 视频在非全屏 退出 全屏播放
     * 1、触发逻辑：观看视频—视频退出全屏
     * 2、触发时机：点击退出全屏后触发
     *
     * @param objectId 当前播放的视频id
     */
    public static void ele2CourseVideoFullScreenExit(String objectId, String context_id) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 操作时间
        map.put(EVENT_PARAM_OBJECT_ID, objectId); // 操作的对象id
        map.put("context_id", context_id); // 操作的上下文环境id
        // Resolves to the event name e101_video_fullscreen_exit.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "fullscreen_exit", map);
    }

    /**
     * 首页——进入课程
     * 1.触发逻辑：首页—进入课程大纲
     * 2.触发时机：点击进入课程
     *
     * @param courseid
     */
    public static void ele2CourseEnterCourse(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        // Builds edu_mobileclass_homepage_Entering_load; the capitalised Entering segment is part
        // of the sent name.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "Entering" + "_" + "load", event);
    }

    /**
     * 首页——进入学习
     * 1.触发逻辑：首页—点击开始学习
     * 2.触发时机：点击开始学习
     *
     * @param courseid
     */
    public static void ele2CourseStartClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "startele" + "_" + "click", event);
    }

    /**
     * 首页——收藏
     * 1.触发逻辑：首页—点击收藏or取消收藏
     * 2.触发时机：点击收藏
     * @param courseid
     */
    public static void ele2CourseFavouritechangeClick(String courseid, boolean is_fav) {
        // The map holds Object values because is_fav is a boolean. One event name covers both
        // adding and removing a favourite, and is_fav tells them apart.
        Map<String, Object> event = new HashMap<>();
        event.put("course_id", courseid);
        event.put("is_fav", is_fav);
        // Every favourite event carries the constant component tag e101-collection, whatever the
        // arguments.
        event.put("component", "e101-collection");
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "Favouritechange" + "_" + "click", event);
    }

    /**
     * 首页——分享
     * 1.触发逻辑：首页—点击分享
     * 2.触发时机：点击分享
     *
     * @param courseid
     */
    public static void ele2CourseShareClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "share" + "_" + "click", event);
    }

    /**
     * 首页——试学
     * 1.触发逻辑：首页—点击试学
     * 2.触发时机：点击试学
     *
     * @param courseid
     */
    public static void ele2CourseTryloadClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "tryload" + "_" + "click", event);
    }

    /**
     * 课程知识点——全选
     * 1.触发逻辑：课程大纲—点击全选
     * 2.触发时机：点击全选
     *
     * @param courseid
     */
    public static void ele2CourseChoiceAllClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        // Uses the download page group, giving edu_mobileclass_download_choiceall_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_DOWNLOAD +
                "_" + "choiceall" + "_" + "click", event);
    }

    /**
     * 课程知识点——下载
     * 1.触发逻辑：课程大纲—点击下载
     * 2.触发时机：点击下载
     *
     * @param courseid
     * @param resourceid_list
     */
    public static void ele2CourseLoadClick(String courseid, List<String> resourceid_list) {
        Map<String, Object> event = new HashMap<>();
        event.put("course_id", courseid);
        // The list is put into the map as the same object, not a copy. A null or empty list is
        // sent as given, with no check here.
        event.put("resource_id_list", resourceid_list);

        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_DOWNLOAD +
                "_" + "load" + "_" + "click", event);
    }

    /**
     * 课程知识点——放弃试学
     * 1.触发逻辑：课程大纲—放弃试学
     * 2.触发时机：点击放弃试学
     *
     * @param courseid
     */
    public static void ele2CourseGiveupeleClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        // Builds edu_mobileclass_homepage_giveupele_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "giveupele" + "_" + "click", event);
    }

    /**
     * 首页—切换“视图”
     * 1.触发逻辑：首页—滑动tab
     * 2.触发时机：点击切换视图
     *
     * @param courseid
     */
    public static void ele2CourseViewtabClickandSlid(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "Viewtab" + "_" + "clickandslid", event);
    }

    /**
     * 简介——查看评价
     * 1.触发逻辑：大纲—简介—查看评价
     * 2.触发时机：点击查看评价
     *
     * @param courseid
     */
    public static void ele2CourseViewEvaluateClick(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        // Uses the introduction segment, giving edu_mobileclass_intrduction_viewevaluate_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCTION +
                "_" + "viewevaluate" + "_" + "click", event);
    }

    /**
     * 课程章节——查看电子课本
     * 1.触发逻辑：大纲—课程知识点—查看电子课本
     * 2.触发时机：点击查看电子课本
     *
     * @param courseid    课程id
     * @param resourceid  资源id
     * @param lessonid     lesson_id
     * @param knowledgeid knowledge_id
     */
    public static void ele2CourseViewelecontentClick(String courseid, String resourceid, String lessonid, String knowledgeid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        event.put("resource_id", resourceid);
        event.put("lesson_id", lessonid);
        event.put("knowledge_id", knowledgeid);

        // Chapter events carry lesson and knowledge ids next to the course and resource ids. A
        // null argument is stored as a null value, since HashMap accepts null values.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_CHAPTER +
                "_" + "viewelecontent" + "_" + "click", event);
    }

    /**
     * 课程章节——进入随堂练习
     * 1.触发逻辑：大纲—课程知识点—随堂练习—进入随堂练习按钮
     * 2.触发时机：点击进入随堂练习按钮
     *
     * @param courseid    课程id
     * @param lessonid     lesson_id
     * @param knowledgeid knowledge_id
     */
    public static void ele2CoursePracticeClick(String courseid, String lessonid, String knowledgeid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        event.put("lesson_id", lessonid);
        event.put("knowledge_id", knowledgeid);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_CHAPTER +
                "_" + "practice" + "_" + "click", event);
    }

    /**
     * 考试——开始考试
     * 1.触发逻辑：大纲—成绩—进入考试按钮
     * 2.触发时机：点击进入考试按钮
     *
     * @param courseid    课程id
     * @param examid  考试id
     */
    public static void ele2CourseStartExamClick(String courseid, String examid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        event.put("exam_id", examid);
        // Builds edu_mobileclass_exam_starexam_click; the action segment is spelled starexam.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_EXAM +
                "_" + "starexam" + "_" + "click", event);
    }

    /**
     * 离开——随时离开
     * 1.触发逻辑：任意页面—点击右上角x按钮退出学习
     * 2.触发时机：点击右上角x按钮退出学习
     *
     * @param courseid
     */
    public static void ele2CourseOutPageAnyway(String courseid) {
        Map<String, String> event = new HashMap<>();
        event.put("course_id", courseid);
        // Uses the trigger segment anyway instead of click, giving
        // edu_mobileclass_homepage_outpage_anyway.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE +
                "_" + "outpage" + "_" + "anyway", event);
    }
}
