/*
 * Names of the methods and events the course controller exposes, each a fully qualified string
 * under com.nd.hy.android.platform.course. As interface fields, they are implicitly public, static
 * and final.
 */
package com.nd.hy.android.platform.course.core.views.common;

/**
 * Controller 对外提供方法
 *
 */
public interface ExportMethodName {
    /**
     * 平台课程控制器
     */
    String REQUEST_PLATFORM_COURSE_INFO = "com.nd.hy.android.platform.course.RequestCourseInfo";
    String GET_PLATFORM_COURSE_INFO = "com.nd.hy.android.platform.course.GetCourseInfo";
    String IS_SINGLE_RESOURCE_MODE = "com.nd.hy.android.platform.course.IsSingleResourceMode";
    /**
     * The request and get names end in capitalized words, while getCatalogVisibleFlag and
     * openResource are camelCase; callers must use the exact text.
     */
    String GET_CATALOG_VISIBLE_FLAG = "com.nd.hy.android.platform.course.getCatalogVisibleFlag";

    /**
     * 请求目录
     */
    String REQUEST_PLATFORM_CATALOG = "com.nd.hy.android.platform.course.RequestCatalog";
    String GET_PLATFORM_CATALOG = "com.nd.hy.android.platform.course.GetCatalog";

    String EVENT_ON_OPEN_RESOURCE = "com.nd.hy.android.platform.course.openResource";
    /** 刷新学习记录 */
    String EVENT_ON_REFRESH_STUDY_RECORD = "com.nd.hy.android.platform.course.OnRefreshStudyRecord";
}
