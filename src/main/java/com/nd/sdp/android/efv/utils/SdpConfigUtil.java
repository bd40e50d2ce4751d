/*
 * Resolves the service hosts used by the course and video code and publishes them to EfvUrl and
 * EleVideoHostHelper. Hosts come from the app-factory config bean of a component, with each key
 * falling back to a built-in default and all of them falling back when no bean exists. The
 * component id can be set beforehand with setComponentId; the no-argument initUrl uses a fixed id
 * when none was set. Each call ends by marking EfvUrl as initialized, and CourseUrlUtil reads the
 * activity-frame host written here when it builds page URLs.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class SdpConfigUtil {

    /**
     * 配置文件的组件id
     */
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";

    /**
     * 配置文件的key
     */
    private static final String RESOURCE_HOST = "elFullscreenVideo_resourceGateway";
    private static final String VIDEOKEY_HOST = "videokey_host";
    private static final String BIZ_COURSE_GATEWAY_HOST = "bizCourseGateway_host";
    private static final String BIZ_COURSE_API_HOST = "bizCourseApi_host";
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";

    /**
     * 正式域名
     */
    private static final String RESOURCE_FORMAL_URL = "https://resource-gateway.example";
    private static final String BIZ_COURSE_GATEWAY_FORMAL_URL = "https://biz-course-gateway.example";
    private static final String BIZ_COURSE_API_FORMAL_URL = "https://biz-course-api.example";
    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://ele-activity-frame-web.example";

    /**
     * Shared static state: setComponentId writes it, and if it is still empty when initUrl runs it
     * is permanently replaced by COMPONENT_ID.
     */
    private static String componentId;

    public static void setComponentId(String componentId) {
        SdpConfigUtil.componentId = componentId;
    }


    public static void initUrl() {
        checkComponentId();
        initUrl(componentId);
    }

    /**
     * 初始化数据
     *
     * @param componentId 组件id
     */
    public static void initUrl(String componentId) {
        String resourceHost = RESOURCE_FORMAL_URL;
        // Unlike the other hosts, the video key host has no default: it stays null without a bean,
        // and is empty when the bean lacks the key.
        String videoKeyHost = null;
        String bizCourseGatewayHost = BIZ_COURSE_GATEWAY_FORMAL_URL;
        String bizCourseApiHost = BIZ_COURSE_API_FORMAL_URL;
        String activityFrameWebHost = ACTIVITY_FRAME_WEB_FORMAL_URL;
        IConfigBean bean = getServiceBean(componentId);
        if (bean != null) {
            resourceHost = bean.getProperty(RESOURCE_HOST, RESOURCE_FORMAL_URL);
            videoKeyHost = bean.getProperty(VIDEOKEY_HOST, "");
            bizCourseGatewayHost = bean.getProperty(BIZ_COURSE_GATEWAY_HOST, BIZ_COURSE_GATEWAY_FORMAL_URL);
            bizCourseApiHost = bean.getProperty(BIZ_COURSE_API_HOST, BIZ_COURSE_API_FORMAL_URL);
            activityFrameWebHost = bean.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
        }

        // The video helper is only updated when a host was configured; otherwise it keeps whatever
        // it already held.
        if (!TextUtils.isEmpty(videoKeyHost)) {
            EleVideoHostHelper.INSTANCE.setVideoKeyHost(videoKeyHost);
        }
        EfvUrl.INSTANCE.setResourceUrl(resourceHost);
        EfvUrl.INSTANCE.setBizCourseGatewayUrl(bizCourseGatewayHost);
        EfvUrl.INSTANCE.setBizCourseApiUrl(bizCourseApiHost);
        EfvUrl.INSTANCE.setActivityFrameWebUrl(activityFrameWebHost);
        // Set last, after every URL has been written.
        EfvUrl.INSTANCE.setHasInit();
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(componentId)) {
            componentId = COMPONENT_ID;
        }
    }

    /**
     * 获得组件的配置
     *
     * @param componentId 组件的id
     * @return 配置
     */
    private static IConfigBean getServiceBean(String componentId) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        // A null result here makes initUrl keep the built-in defaults.
        return manager.getServiceBean(componentId);
    }
}
