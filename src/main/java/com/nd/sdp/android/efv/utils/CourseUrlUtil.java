package com.nd.sdp.android.efv.utils;

import com.nd.hy.ele.common.widget.util.H5AuthUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.android.efv.service.EfvUrl;

/**
 * 课程入口url工具类
 */
public class CourseUrlUtil {


    /**
     * Query pieces shared by the builders; each key constant already ends with '=', so its value
     * is appended right after it.
     */
    private static final String QUES = "?";
    private static final String SET_INSTANCE_ID = "aSetInstId=";
    private static final String APP_ID = "sdp-app-id=";
    private static final String AND = "&";
    private static final String LANG = "lang=";
    private static final String NODE_ID = "playNodeId=";

    /**
     * 播放资源
     *
     * @param setInstId 课程id
     * @param nodeId    资源id
     */
    public static String getResPlayUrl(String setInstId, String nodeId) {
        // 加载活动框架url
        StringBuilder stringBuilder = new StringBuilder();
        // The '?' comes after the '#' route, so the query lives inside the hash fragment. With
        // setInstId "c1" and nodeId "n2" the result reads
        // host/ele-activity-frame-web/h5.html#/study/h5?aSetInstId=c1&playNodeId=n2&sdp-app-id=…&lang=…
        stringBuilder.append(EfvUrl.INSTANCE.getActivityFrameWebUrl()+"/ele-activity-frame-web/h5.html#/study/h5").
                append(QUES).
                append(SET_INSTANCE_ID).
                append(setInstId).
                append(AND).
                append(NODE_ID).
                append(nodeId).
                append(AND).
                append(APP_ID).
                append(SdpUtil.getAppId()).
                append(AND).
                append(LANG).
                append(LanguageUtil.getAppLang());
        String url = stringBuilder.toString();
        // The mac is computed over every parameter before it, so it has to stay the last one
        // appended; anything added after it would not be covered.
        url += "&__mac=" + H5AuthUtil.getMac(url);
        return url;
    }

    /**
     * 得到目录页的url
     *
     * @param setInstId 课程id
     */
    public static String getCatalogUrl(String setInstId) {
        // 加载活动框架url
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(EfvUrl.INSTANCE.getActivityFrameWebUrl()+"/ele-activity-frame-web/h5.html#/chapter").
                append(QUES).
                append(SET_INSTANCE_ID).
                append(setInstId).
                append(AND).
                append(APP_ID).
                append(SdpUtil.getAppId()).
                append(AND).
                append(LANG).
                append(LanguageUtil.getAppLang());
        // Unlike the player and continue-learning URLs, this one carries no __mac parameter.
        return stringBuilder.toString();
    }

    /**
     * 获得点评页面的url
     *
     * @param objectId   点评对象的id
     * @param objectName 点评对象的名称
     */
    public static String getAppraiseUrl(String objectId, String objectName) {
        StringBuilder urlBuilder = new StringBuilder();

        // biz_code is fixed to course, and is_indicator is appended as the literal text "true".
        urlBuilder.append("cmp://com.nd.sdp.component.elearning-appraise-pro/")
                .append("stars")
                .append("?")
                .append("biz_code=course")
                .append("&object_id=").append(objectId)
                .append("&object_name=").append(objectName)
                .append("&is_indicator=").append(true);

        return urlBuilder.toString();
    }

    /**
     * 获得继续学习页面的url
     *
     * @param setInstId 课程id
     */
    public static String getContinueStudyUrl(String setInstId) {
        // 加载活动框架url
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(EfvUrl.INSTANCE.getActivityFrameWebUrl()+"/ele-activity-frame-web/router/h5/activity_set_learning").
                append(QUES).
                append(SET_INSTANCE_ID).
                append(setInstId).
                append(AND).
                append(APP_ID).
                append(SdpUtil.getAppId()).
                append(AND).
                append(LANG).
                append(LanguageUtil.getAppLang());
        String s = stringBuilder.toString();
        // Signed the same way as getResPlayUrl, with the mac taken over the full URL and appended
        // last.
        s += "&__mac=" + H5AuthUtil.getMac(s);
        return s;
    }

    /**
     * 获得考试页面的url
     */
    public static String getExamUrl() {
        // Uses the unified host from SdpUtil rather than the activity-frame host held by EfvUrl.
        return SdpUtil.getUnifiedUrl() + "/portal/m/course/examlist";
    }
}
