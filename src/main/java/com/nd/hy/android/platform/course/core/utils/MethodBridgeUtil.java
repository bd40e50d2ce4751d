/*
 * Sends refresh and lookup requests through MethodBridge by string key. Each method forwards one
 * or two fixed keys, and the public constants name further bridge keys for other callers.
 * refreshAfterProgress is the only throttled and deferred path. It shares the static
 * lastRefreshTime across calls and posts its two refresh requests to the main thread. Every other
 * method calls the bridge immediately on the calling thread.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 调用所有的MethodBridge操作
 * 用于刷新页面数据
 */
public class MethodBridgeUtil {

    /**
     * Time in milliseconds of the last refresh run by refreshAfterProgress. It starts at 0, so the
     * first unfinished call passes the 30-second check. It is written inside the posted Runnable,
     * not when a request is accepted.
     */
    private static long lastRefreshTime; // 避免连续刷新

    // 打开上一节
    public static final String OPEN_LAST_RESOURCE = "com.nd.hy.android.course.fragment.openLastResource";

    // 打开下一节
    public static final String OPEN_NEXT_RESOURCE = "com.nd.hy.android.course.fragment.openNextResource";

    // 完课/未完课发生改变后，刷新课程信息
    public static final String REFRESH_COURSE_ON_RESUME = "com.nd.hy.android.course.fragment.CourseInfoFragment.refreshCourseOnResume";

    // 登陆成功后，刷新课程信息
    public static final String REFRESH_LOGIN_STATUS = "com.nd.hy.android.course.fragment.CourseInfoFragment.refreshLoginStatus";

    // 刷新考试列表
    public static final String REQUEST_REFRESH_EXAME_LIST = "com.nd.hy.android.course.fragment.CourseExamFragment.request";

    // 获取App Id 方法
    public static final String GET_APP_ID = "com.nd.hy.android.course.fragment.getAppId";


    public static final String GET_COURSE_INFO = "com.nd.hy.android.course.fragment.getCourseInfo";


    public static final String GET_VIDEO_PLAYER = "com.nd.hy.android.course.fragment.getVideoPlayer";

    public static final String GET_VIDEO_RESOURCE = "com.nd.hy.android.course.fragment.getVideoResource";

    public MethodBridgeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 刷新课程信息
     */
    public static void refreshAfterProgress(boolean isFinished) {
        long currentTime = System.currentTimeMillis();
        // A finished state skips the throttle. Otherwise a refresh is scheduled only when more
        // than 30000 ms have passed since the last one ran. With lastRefreshTime at 100000, a call
        // at 125000 is dropped and a call at 131000 is posted. Because lastRefreshTime changes
        // only when the Runnable runs, every call in the two seconds before that is also posted.
        if (isFinished || currentTime - lastRefreshTime > 30 * 1000) { // 在时间间隔30秒内不重复调用
            // Posting on the main looper runs both bridge calls on the UI thread after 2000 ms,
            // whatever thread called this method.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // currentTime is the value captured when the request was accepted, not the
                    // time the Runnable runs.
                    lastRefreshTime = currentTime;
                    // Course info is requested before the catalog, in that order, on every run.
                    MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo"); // 刷新报名信息
                    MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog"); // 刷新目录信息
                }
            }, 2 * 1000);
        }
    }

    /**
     * 刷新课程信息
     */
    public static void refreshCourseInfo() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo"); // 刷新报名信息
    }

    /**
     * 刷新目录
     */
    public static void refreshCatalog() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog"); // 刷新目录信息
    }

    /**
     * 登陆成功
     */
    public static void refreshAfterLogin() {
        MethodBridge.call(REFRESH_LOGIN_STATUS); //刷新课程Fragment登录状态
    }


    public static int getCatalogVisibleFlag() {

        // Passes 7 to callSafe along with the key and converts the returned value with intValue.
        return MethodBridge.callSafe("com.nd.hy.android.platform.course.getCatalogVisibleFlag", 7).intValue();

    }


    /**
     * 注册/登陆后，刷新课程信息
     */
    public static void refreshEnroll() {
        MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo"); // 刷新报名信息
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST); //刷新考试列表
    }

    /**
     * 完课/未完课发生改变后，刷新课程信息
     */
    public static void refreshEnrollOnResume() {
        MethodBridge.call(REFRESH_COURSE_ON_RESUME); // 刷新报名信息
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST); //刷新考试列表
    }

    /**
     * 刷新考试列表
     */
    public static void refreshExamList() {
        MethodBridge.call(REQUEST_REFRESH_EXAME_LIST); //刷新考试列表
    }
}
