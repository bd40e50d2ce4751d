/*
 * Collects the string keys, alarm action and request codes shared by the scheduled-download code,
 * plus one process-wide auto-download flag. The download window preferences are stored under names
 * built from these constants, and the four CODE values act both as PendingIntent request codes and
 * as the "code" extra that identifies which window edge fired.
 */
package com.nd.hy.android.platform.course.core.cache;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AutoDownloadConfig {
    /**
     * alarm的ACTION
     */
    public static final String DOWNLOAD_ALARM_ACTION = "com.nd.course.alarm";
    /**
     * alarm的request code
     */
    public static final String DOWNLOAD_MAX_REQUEST_CODE = "download_max_request_code";
    /**
     * Used as a prefix: DownloadAlarmHelper appends the current user id, giving each user a
     * separate preference file.
     */
    public static final String SP_REGULAR_DOWNLOAD_SETTING = "sp_course_regular_download_setting_";
    public static final String ENABLE_REGULAR_DOWNLOAD = "course_enable_regular_download";
    /**
     * 是否开启自动下载
     */
    public static final String ENABLE_AUTO_DOWNLOAD = "course_enable_auto_download";
    public static final String AUTO_DOWNLOAD_START_TIME_UNIT = "course_auto_download_start_time_unit";
    public static final String AUTO_DOWNLOAD_START_TIME = "course_auto_download_start_time";
    /**
     * 周期性 自动下载时段1开始时间
     */
    public static final String DOWNLOAD_START_TIME1 = "download_start_time1";
    /**
     * 周期性 自动下载时段1结束时间
     */
    public static final String DOWNLOAD_END_TIME1 = "download_end_time1";
    /**
     * 周期性 自动下载时段2开始时间
     */
    public static final String DOWNLOAD_START_TIME2 = "download_start_time2";
    /**
     * 周期性 自动下载时间段2结束时间
     */
    public static final String DOWNLOAD_END_TIME2 = "download_end_time2";
    /**
     * 时段1下载的开启
     */
    public static final int CODE_START1 = 101;
    /**
     * 时段1下载的关闭
     */
    public static final int CODE_END1 = 303;
    /**
     * 时段2下载的开启
     */
    public static final int CODE_START2 = 202;
    /**
     * 时段2下载的关闭
     */
    public static final int CODE_END2 = 404;
    /**
     * 是否开启自动下载
     */
    private static boolean isOpenAutoDownload = false;

    public AutoDownloadConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setIsOpenAutoDownload(boolean flag) {
        isOpenAutoDownload = flag;
    }

    /**
     * 获得当前是否开启自动下载
     *
     * @return 开启返回true
     */
    public static boolean isOpenAutoDownload() {
        return isOpenAutoDownload;
    }
}
