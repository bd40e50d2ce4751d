/*
 * Reads server hosts from the app configuration and writes them into the URL holders used by the
 * course code: EleCourseUrl, ECourseUrl, NoteUtil and EleVideoHostHelper. Nothing is written until
 * initUrl runs. initUrl reads each host key under the channel key for the given component id. Six
 * hosts fall back to a built-in default when the value is empty. The calendar, web and web exam
 * hosts are passed on unchanged even when empty. The user data and resource gateway URLs come from
 * service beans rather than EleConfigPropertyUtils.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class SdpConfigUtil {

    /**
     * Service bean id for the shared elearning configuration. It is read only for the user data
     * host.
     */
    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";

    private static final String USER_DATA_HOST = "userdata_host";
    /**
     * Default passed to getProperty when the configuration bean exists but has no USER_DATA_HOST
     * entry.
     */
    private static final String USER_DATA_FORMAL_URL = "https://auxo-userdata-service.sdp.example";

    /**
     * Property key read from the service bean of baseUrlId, with FORMAL_RESOURCE_GATEWAY as its
     * default.
     */
    public static final String RESOURCE_GATEWAY_HOST_KEY = "ecourse_resource_gateway_host";
    public static final String FORMAL_RESOURCE_GATEWAY = "https://resource-gateway.sdp.example";

    private static final String E_COURSE_COMPONENT_ID = "com.nd.sdp.component.elearning-course";
    // 获取ChannelName
    public static final String KEY_E_COURSE_CHANNEL_NAME = LazyLoad.DEFAULT_COMPONENT_KEY;
    //获取课程的host
    public static final String KEY_E_COURSE_BASE_HOST = "host";
    //获取课程的host
    public static final String KEY_E_COURSE_BIZ_DATA_HOST = "biz_data_host";
    // 播放错误日志上传地址
    public static final String KEY_E_COURSE_PLAY_ERROR_HOST = "play_error";
    // note host
    public static final String KEY_E_COURSE_NOTE_HOST = "note_host";
    // video key host
    public static final String KEY_E_COURSE_NDVIDEO_HOST = "ndvideo-key";
    // 用于访问Timer的URL
    public static final String KEY_E_COURSE_TIMER_HOST = "timer_host";
    // 课程日程表
    public static final String KEY_E_COURSE_CALENDAR_HOST = "calendar_host";

    public static final String KEY_E_COURSE_WEB_HOST = "web_host";

    public static final String KEY_E_COURSE_WEB_EXAM_HOST = "web_exam_host";

    private static final String DEFAULT_BIZ_DATA_HOST = "http://auxo-course.edu.web.sdp.example";
    private static final String DEFAULT_PLAY_ERROE_HOST = "http://elearning-log.edu.web.sdp.example/v1/log/play/error";
    private static final String DEFAULT_TIMER_HOST = "https://timermgr.k8s.example";
    private static final String DEFAULT_URL_HOST = "http://auxo-gateway.edu.web.sdp.example";
    private static final String DEFAULT_VIDEO_KEY_HOST = "http://ndvideo-key.sdp.example";
    private static final String DEFAULT_URL_NOTE_HOST = "http://elearning-note-api.edu.web.sdp.example";

    public SdpConfigUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void initUrl() {
        // Uses the course component id as the lookup id for every host.
        initUrl(E_COURSE_COMPONENT_ID);
    }

    /**
     * Both service bean lookups are guarded against a missing bean. The resource gateway lookup at
     * the end falls back to its default when no bean exists for baseUrlId.
     */
    public static void initUrl(String baseUrlId) {
        IConfigBean serviceConfigBean = getServiceBean(ELE_CONFIG_COMPONENT_ID);
        // When the configuration service bean is missing, setUserDataUrl is not called, so
        // EleCourseUrl keeps whatever user data URL it already held.
        if (serviceConfigBean != null) {
            String sdpUserDataUrl = serviceConfigBean.getProperty(USER_DATA_HOST, USER_DATA_FORMAL_URL);
            EleCourseUrl.INSTANCE.setUserDataUrl(sdpUserDataUrl);
        }

        // Each host below follows the same pattern: it is read by baseUrlId, channel key and host
        // key. A null or empty result, tested with TextUtils.isEmpty, is replaced by the matching
        // DEFAULT_ constant, so an empty string in the configuration counts as a missing entry.
        String host = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_BASE_HOST);
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_URL_HOST;
        }
        EleCourseUrl.INSTANCE.setBaseUrl(host);

        String auxoApiHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_BIZ_DATA_HOST);
        if (TextUtils.isEmpty(auxoApiHost)) {
            auxoApiHost = DEFAULT_BIZ_DATA_HOST;
        }
        EleCourseUrl.INSTANCE.setAuxoApiUrl(auxoApiHost);

        String playErrorUrl = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_PLAY_ERROR_HOST);
        if (TextUtils.isEmpty(playErrorUrl)) {
            playErrorUrl = DEFAULT_PLAY_ERROE_HOST;
        }
        EleCourseUrl.INSTANCE.setPlayErrorUrl(playErrorUrl);

        String noteHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_NOTE_HOST);
        if (TextUtils.isEmpty(noteHost)) {
            noteHost = DEFAULT_URL_NOTE_HOST;
        }
        // The note host is stored in NoteUtil rather than EleCourseUrl.
        NoteUtil.setBizUrlHost(noteHost);

        String videoKeyHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_NDVIDEO_HOST);
        if (TextUtils.isEmpty(videoKeyHost)) {
            videoKeyHost = DEFAULT_VIDEO_KEY_HOST;
        }
        // The video key host is stored in EleVideoHostHelper, outside the course URL holders.
        EleVideoHostHelper.INSTANCE.setVideoKeyHost(videoKeyHost);

        String timerHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_TIMER_HOST);
        if (TextUtils.isEmpty(timerHost)) {
            timerHost = DEFAULT_TIMER_HOST;
        }
        EleCourseUrl.INSTANCE.setTimerUrl(timerHost);

        //课程日历Host
        String calendarHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_CALENDAR_HOST);
        // No default applies here. The calendar, web and web exam hosts are stored even when null
        // or empty.
        ECourseUrl.setCalendarHost(calendarHost);

        String webHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_WEB_HOST);
        ECourseUrl.setWebHost(webHost);

        String webExamHost = EleConfigPropertyUtils.getServerHost(baseUrlId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_WEB_EXAM_HOST);
        ECourseUrl.setWebExamHost(webExamHost);

        // Read from the service bean for baseUrlId, not through EleConfigPropertyUtils like the
        // other hosts. The default applies when the bean or the property is absent.
        IConfigBean courseServiceBean = getServiceBean(baseUrlId);
        String resGateway = courseServiceBean == null ? FORMAL_RESOURCE_GATEWAY
                : courseServiceBean.getProperty(RESOURCE_GATEWAY_HOST_KEY, FORMAL_RESOURCE_GATEWAY);
        EleCourseUrl.INSTANCE.setResourceGatewayUrl(resGateway);
    }

    private static IConfigBean getComponentBean(String baseUrlId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getComponentConfigBean(baseUrlId);
    }

    /**
     * Looks up the service bean for the given id through AppFactory's config manager. Both callers
     * in initUrl treat a null result as no bean being configured.
     */
    private static IConfigBean getServiceBean(String baseUrlId){
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager.getServiceBean(baseUrlId);
    }

}
