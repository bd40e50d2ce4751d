/*
 * Fetches the app's server maintenance window and advance-notice (herald) settings, stores them in
 * shared preferences, and uses them to show either a maintenance page or a delayed advance-notice
 * page. A request is submitted to the app factory executor. It GETs the configured host plus a
 * fixed path with an app id header, records the query time, passes the herald to the
 * advance-notice logic, and starts the maintenance page when the current time is inside the window
 * and the app is in the foreground. The preference keys declared here are the state shared by the
 * request path, shouldAskServer, shouldRequestMaintenanceData and isShowAdvanceNotice. Two static
 * flags limit fetching and notice display within one process.
 */
package com.nd.component.maintenance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.component.MaintenanceAdvanceNoticeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停服
 */
public final class MaintenanceHelper {

    private static final String TAG = MaintenanceHelper.class.getSimpleName();

    /** 本应用是否正在停服 */
    public static final String IS_SERVER_MAINTENANCE = "is_server_maintenance";

    /** 记录上次向服务端请求停服信息的时间，若距离当前时间超过24小时，则应该请求 */
    public static final String LAST_QUERY_MAINTENANCE_TIME = "last_query_maintenance_time";

    /** 停服开始时间 */
    public static final String SERVER_MAINTENANCE_START_TIME = "server_maintenance_start_time";
    /** 停服结束时间 */
    public static final String SERVER_MAINTENANCE_END_TIME = "server_maintenance_end_time";
    /** 图片地址 */
    public static final String SERVER_MAINTENANCE_IMAGE_URL = "server_maintenance_image_url";
    /** 服务端停服查询地址对应配置文件中的键值 */
    public static final String DOMAIN_MAINTENANCE_HOST = "domain_maintenance_host";
    /** 服务端停服服务端API路径 */
    public static final String DOMAIN_MAINTENANCE_PATH = "/v0.1/maintenance/config";
    /** 默认的客户端没有指定服务端地址时使用的地址 */
    public static final String DEFAULT_SERVER_MAINTENANCE_HOST = "https://portal-app-config.example";
    /** 是否展示过本次停服预告,记录每次启动，仅展示一次 */
    public static boolean sHasShowAdvanceNotice = false;
    /** 是否从服务端获取过维护数据，记录每次启动，仅获取一次 */
    public static boolean sHasGotMaintenanceData = false;

    /** 是否有预告 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_OPEN = "maintenance_advance_notice_open";
    /** 预告的展示频次 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_RATE = "maintenance_advance_notice_rate";
    /** 预告时间 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_TIME = "maintenance_advance_notice_time";
    /** 预告天数 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_DAY = "maintenance_advance_notice_day";
    /** 预告的内容 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_MESSAGE = "maintenance_advance_notice_message";
    /** 预告展示的时间 */
    public static final String MAINTENANCE_ADVANCE_NOTICE_LAST_TIME = "maintenance_advance_notice_last_time";
    /** 用户是否未关闭预告，收到新的预告信息时置 true */
    public static final String MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN = "maintenance_advance_notice_custom_open";

    /** 每天只显示一次 */
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_0 = 0;
    /** 显示多次 */
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_1 = 1;
    /** 预告时间内只显示一次 */
    public static final int MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_2 = 2;

    /** 一天的毫秒数 */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Every member is static, so an instance carries no state.
     */
    public MaintenanceHelper() {
    }

    /**
     * 处理停服--请求服务端，并决定是否显示停服页面，以及显示停服页面需要的图片地址
     * @param context
     * @param requestNecessary 是否必须请求服务端停服信息，true-无论当前应用是否已经接收过停服信息以及当前是否显示停服页面，均会进行服务器请求
     * @param allowUpdateAgain 是否允许再次更新，即在已经请求过服务器的情况下，是否可以再次请求
     */
    public static synchronized void dealWithServerMaintenance(final Context context, final boolean requestNecessary, final boolean allowUpdateAgain) {
        // The class lock is held only while the task is submitted. The HTTP call runs later on the
        // executor thread, where requestMaintenanceData takes the same class lock again.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestMaintenanceData(context, requestNecessary, allowUpdateAgain);
            }
        });
    }

    /**
     * 向服务器请求停服数据，记录请求时间，如果返回结果处于停服状态，则跳转到停服页面
     * @param context
     * @param requestNecessary 是否必须请求服务器
     * @param allowUpdateAgain 是否允许再次请求
     */
    public static synchronized void requestMaintenanceData(Context context, boolean requestNecessary, boolean allowUpdateAgain) {
        // A request is sent when forced, or when the maintenance page is not on top and either
        // this process has not fetched yet or a repeat is allowed. Example: requestNecessary
        // false, allowUpdateAgain false and sHasGotMaintenanceData true give false, so nothing is
        // sent and the top-activity check is still made.
        if (requestNecessary || ((allowUpdateAgain || !sHasGotMaintenanceData) && !isMaintenanceActivityRunningTop(context))) {
            // The flag is set before the request, so a request that later fails still counts as
            // this process's one fetch for callers passing allowUpdateAgain false.
            sHasGotMaintenanceData = true;
            //创建http请求
            ClientResource cr = new ClientResource(getServerMaintenanceUrl());
            // The app id is read with an empty default and sent as the sdp-app-id header.
            String appId = AppFactory.instance().getEnvironment("appid","");
            cr.addHeader("sdp-app-id", appId);
            try {
                //获取服务端数据
                String result = cr.get();
                //收到结果的时间
                long currentTime = getCurrentTime();
                //更新查询停服结果的时间
                SharedPreferencesUtil lastQueryMaintenanceTime = new SharedPreferencesUtil(context);
                // The query time is written only after get() returns without throwing, even when
                // the body is null or has no items. shouldAskServer and
                // shouldRequestMaintenanceData both read it.
                lastQueryMaintenanceTime.putLong(LAST_QUERY_MAINTENANCE_TIME, currentTime);
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    // When items is missing or is not an object, only the query time changes in
                    // storage.
                    JSONObject items = jsonObject.optJSONObject("items");
                    if (items != null) {
                        //这里为停服的开始时间和结束时间，为服务端时间，而非请求时本地时间
                        long startTime = items.optLong("start_time");
                        // optLong yields 0 for a missing key, so a response without end_time can
                        // never be inside the window: with start 0 and end 0, currentTime < 0 is
                        // false.
                        long endTime = items.optLong("end_time");
                        JSONObject images = items.optJSONObject("images");
                        JSONArray androidImages = images != null ? images.optJSONArray("android") : null;
                        // Herald handling runs before the image check, so the window times and
                        // notice settings are stored even when the response has no android image.
                        dealAdvanceNotice(context,items,startTime,endTime);
                        if (androidImages != null && androidImages.length() > 0) {
                            // Only the first android entry is used. If it is not an object,
                            // getJSONObject throws a JSONException, which is caught below.
                            JSONObject androidImage = androidImages.getJSONObject(0);
                            String imageUrl = androidImage.optString("url");
                            //根据当前时间与停服开始、结束时间判断是否处于停服状态
                            boolean isServerMaintenance = startTime < currentTime && currentTime < endTime;
                            //将相关信息存放到sharedpreference中
                            saveMaintenanceInfo(context, isServerMaintenance, startTime, endTime, imageUrl);
                            // The window excludes both ends. With start 1000 and end 2000, a
                            // current time of 1500 is in maintenance and 2000 is not. The result
                            // is saved before this branch, so a false result clears an earlier
                            // stored maintenance flag.
                            if (isServerMaintenance) {
                                //当前应用处于停服时间段，显示停服页面
                                boolean isAppForeground = SdkEnvironment.isAppForeground();
                                Logger.i(TAG, "当前应用是否在前台：" + isAppForeground);
                                // In the background the page is not started. The stored flag lets
                                // isShowAdvanceNotice open it later when that method runs with the
                                // app in the foreground.
                                if (isAppForeground) {
                                    goMaintenancePage(context, imageUrl);
                                }
                            }
                        }
                    }
                }

            } catch (ResourceException e) {
                // On a network failure, neither the query time nor any stored maintenance data is
                // updated.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将停服相关信息存放到sharedpreference中
     * @param context
     * @param isServerMaintenance
     * @param startTime
     * @param endTime
     * @param imageUrl
     */
    public static void saveMaintenanceInfo(Context context, boolean isServerMaintenance, long startTime, long endTime, String imageUrl) {
	    // All four keys are overwritten unconditionally. saveAdvanceNoticeInfo also writes the
	    // start and end keys, and in requestMaintenanceData both calls receive the same values.
	    SharedPreferencesUtil spUtil =  new SharedPreferencesUtil(context);
	    
	    spUtil.putBoolean(IS_SERVER_MAINTENANCE, isServerMaintenance);
        // 设定停服的开始时间和结束时间
        spUtil.putLong(SERVER_MAINTENANCE_START_TIME, startTime);
        spUtil.putLong(SERVER_MAINTENANCE_END_TIME, endTime);
        //设定图片地址
        spUtil.putString(SERVER_MAINTENANCE_IMAGE_URL, imageUrl);
	}

    /**
     * 展示停服页面
     * @param context
     * @param imageUrl
     */
    public static void goMaintenancePage(final Context context, final String imageUrl) {
        // The top-activity check runs on the calling thread. The activity start is posted to the
        // UI handler so it runs on the main thread.
        if (!isMaintenanceActivityRunningTop(context)) {
            AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    Intent intent =  new Intent();
                    // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes the
                    // task's existing activities, so the maintenance page is left alone in its
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(context, MaintenanceActivity.class);
                    // The image URL extra uses the same key string as the stored preference.
                    intent.putExtra(SERVER_MAINTENANCE_IMAGE_URL, imageUrl);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 当前运行activity是否为停服预告页
     * @param context
     * @return
     */
    public static boolean isShowingMaintenanceAdvanceNotice(Context context) {
        String top = Tools.getTopActivityName(context);
        // The top activity's full class name is compared. TextUtils.equals gives false when the
        // top name is null.
        boolean result = TextUtils.equals(top, MaintenanceAdvanceNoticeActivity.class.getName());
        Logger.i(TAG, "当前运行activity是否为停服预告页面：" +result);
        return result;
    }

    /**
     * 跳转到停服预告页面
     * @param context
     */
    public static synchronized void showMaintenanceAdvanceNotice(final Context context) {
        //延迟5秒后显示
        AppFactory.instance().getIApfApplication().getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 5000 ms after the call. If a notice page is already on top,
                // inner_event_finish is triggered for it before a new notice page is started.
                if (isShowingMaintenanceAdvanceNotice(context)) {
                    Logger.d(TAG,"正在显示停服预告,关闭先");
                    // 通知正在显示的预告页关闭
                    AppFactory.instance().getIApfEvent().triggerEvent(context, "inner_event_finish", null);
                }
                Intent intent =  new Intent();
                // Only NEW_TASK is set here, without the CLEAR_TASK used for the maintenance page,
                // so existing activities are not cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context,MaintenanceAdvanceNoticeActivity.class);
                context.startActivity(intent);
            }
        }, 5000);
    }

    /**
     * 判断应用是否需要向服务端询问停服信息
     * 本地记录处于停服状态时，如果已过停服结束时间，或处于停服时间内且距上次查询超过24小时，则需要询问服务端
     * @param context
     * @return
     */
    public static boolean shouldAskServer(Context context) {
	    SharedPreferencesUtil spUtil =  new SharedPreferencesUtil(context);
        //本地记录应用是否停服
        boolean isInMaintenance = spUtil.getBoolean(IS_SERVER_MAINTENANCE);
        Logger.i(TAG, "本地记录应用是否停服 ： " + isInMaintenance);
        // When the stored flag is false, the method returns false regardless of how old the last
        // query is.
        if (isInMaintenance) {
            //本地记录停服时间，如果当前时间不在停服时间，则说明停服已结束
            long startTime = spUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
            long endTime = spUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
            //本地时间
            long currentTime = getCurrentTime();

            // Past the stored end the window is over. For example, end 2000 and current 2500
            // return true. Missing times default to 0, so with the flag set and no stored end
            // time, any positive current time returns true.
            if (currentTime > endTime) {
                //已经开服
                Logger.i(TAG, "本地判断已开服");
                return true;
            } else if (startTime < currentTime && currentTime < endTime) {
                //需要检查自上次查询后是否超过了24小时，如果超过了，就应该发起查询请求
                long lastQueryMaintenanceTime = spUtil.getLong(LAST_QUERY_MAINTENANCE_TIME, 0);
                // DAY_MILLIS is 86,400,000. A last query time of 0 makes the difference the whole
                // current time, so a never-recorded query always passes this check.
                if (currentTime - lastQueryMaintenanceTime >= DAY_MILLIS) {
                    //大于24小时，需要询问服务端
                    Logger.i(TAG,"距离上次向服务端查询超过了24小时，应该查询");
                    return true;
                }
            }
        }
        // Also reached when the flag is set but the current time is at or before the stored start.
        return false;
    }

	/**
     * 获取当前系统时间
     * @return
     */
    public static long getCurrentTime() {
        // Wall-clock milliseconds, so every stored time comparison follows the device clock.
        return System.currentTimeMillis();
    }

    /**
     * 获取服务端停服版本查询URL
     * @return 服务端停服版本查询URL
     */
    public static String getServerMaintenanceUrl() {
        // The path begins with a slash, so the host is expected without a trailing one.
        return getServerMaintenanceHost() + DOMAIN_MAINTENANCE_PATH;
    }

    /**
     * 获取服务端停服版本查询的服务端域名
     * @return 服务端停服版本查询的服务端域名
     */
    public static String getServerMaintenanceHost(){
        IConfigManager cfgManager = AppFactory.instance().getConfigManager();
        if (cfgManager != null) {
            //获取配置文件中停服服务端地址的配置路径
            IConfigBean mainConfigBean = cfgManager.getServiceBean("com.nd.smartcan.appfactory.main_component");
            if (mainConfigBean != null) {
                // The host comes from the main component's service bean. A null or empty value
                // falls back to the default, as does a missing config manager or bean below.
                String host = mainConfigBean.getProperty(DOMAIN_MAINTENANCE_HOST, null);
                if (!TextUtils.isEmpty(host)) {
                    Logger.i(TAG, "由应用框架根据当前服务环境获取应用停服查询地址 host = " + host);
                    return host;
                } else {
                    Logger.i(TAG, "无法获取应用停服查询地址，改用默认地址 host = " + DEFAULT_SERVER_MAINTENANCE_HOST);
                    return DEFAULT_SERVER_MAINTENANCE_HOST;
                }
            }
        }
        return DEFAULT_SERVER_MAINTENANCE_HOST;
    }

    /**
     * 当前运行activity是否为停服页面
     */
    public static boolean isMaintenanceActivityRunningTop(Context context){
        String top = Tools.getTopActivityName(context);
        // Same check as isShowingMaintenanceAdvanceNotice, but against the maintenance page class.
        boolean result = TextUtils.equals(top, MaintenanceActivity.class.getName());
        Logger.i(TAG, "当前运行activity是否为停服页面：" +result);
        return result;
    }

    /**
     * 处理预告信息
     * @param context
     * @param items 接口返回信息
     * @param startTime 停服开始时间
     * @param endTime 停服结束时间
     */
    public static void dealAdvanceNotice(Context context, JSONObject items,long startTime, long endTime) {
        if (items != null) {
            try {
                // Without a herald object, the stored notice settings are left untouched.
                JSONObject jsonObject = items.optJSONObject("herald");
                if (jsonObject == null) {
                    Logger.d(TAG,"停服预告没有herald！");
                } else{
                    // Defaults when keys are absent: open is true, and advance_day and rate are 0.
                    // Advance day 0 sets the notice time to now, and rate 0 means once per day.
                    boolean isOpen = jsonObject.optBoolean("open",true);
                    int advance_day = jsonObject.optInt("advance_day");
                    int rate = jsonObject.optInt("rate");
                    String message = jsonObject.optString("message");
                    boolean temp = saveAdvanceNoticeInfo(context, isOpen, advance_day,
                            rate,message, startTime, endTime);
                    // 这里temp为true说明Herald的配置信息有变更。
                    if (temp) {
                        // The per-process flag is reset only on a settings change, so a new herald
                        // can show again even if a notice was already shown in this process.
                        setHasShowAdvanceNotice(false);
                        //是否显示预告
                        if (isShowAdvanceNotice(context)) {
                            // isShowAdvanceNotice sets the shown flag when it returns true, so
                            // later checks in this process return false until the flag is reset.
                            showMaintenanceAdvanceNotice(context);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from saving or from the display check is logged here, and the
                // caller then continues processing the response.
                Logger.w(TAG, e.getMessage());
            }
        }
     }

     /**
     * 停服预告的显示逻辑：
     *  1）当前不显示停服页面，且不处于停服状态
     *  2）应用在前台
     *  3）未到停服开始时间，若已处于停服时间内则显示停服页面
     *  4）本次启动未显示过预告（sHasShowAdvanceNotice）
     *  5）服务端开启预告，且用户没有关闭预告
     *  6）已到预告时间
     *  7）按展示频次：rate = 2 预告时间内只显示一次；rate = 0 每天只显示一次
     */
    public static synchronized boolean isShowAdvanceNotice(Context context) {
        Logger.d(TAG,"开始判断是否显示停服预告...");
        try {
            // Checks run in order and the first failing one returns false.
            if (isMaintenanceActivityRunningTop(context)) {
                Logger.d(TAG,"当前显示停服页面，不显示停服预告！");
                return false;
            }
            SharedPreferencesUtil spUtil =  new SharedPreferencesUtil(context);
            //是否处于停服状态
            boolean isInMaintenance = spUtil.getBoolean(IS_SERVER_MAINTENANCE);
            // This flag holds the last server result, or true if set by the window check below.
            if(isInMaintenance){
                Logger.d(TAG,"当前处于停服状态，不显示停服预告！");
                return false;
            }
            //判断应用是否前台运行
            boolean isAppForeground = SdkEnvironment.isAppForeground();
            Logger.d(TAG, "当前应用是否在前台：" + isAppForeground);
            if(!isAppForeground){
                Logger.d(TAG,"当前应用不在前台，不显示停服预告！");
                return false;
            }

            //判断是否已到停服开始时间
            long serverStartTime = spUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
            long currentTime = getCurrentTime();
            // Once the stored start time is reached, no notice is shown. A missing start time
            // defaults to 0, which any current time passes. Inside the window, the method marks
            // maintenance and opens the maintenance page as a side effect before returning false.
            if(currentTime >= serverStartTime){
                //判断是否仍处于停服时间内
                boolean isServerEndTime = currentTime <  spUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
                if(isServerEndTime){
                    Logger.d(TAG,"当前处于停服时间内，要显示停服页面，不显示停服预告！");
                    //设定停服状态为正在停服
                    spUtil.putBoolean(IS_SERVER_MAINTENANCE, true);
                    // The image URL comes from the last saved maintenance response.
                    String imageUrl = spUtil.getString(SERVER_MAINTENANCE_IMAGE_URL);
                    goMaintenancePage(context,imageUrl);
                }

                Logger.d(TAG,"当前停服已经结束，不显示停服预告！");
                return false;
            }
            //本次启动是否已显示过预告
            if(sHasShowAdvanceNotice){
                // This is a per-process flag, cleared by dealAdvanceNotice when herald settings
                // change.
                Logger.d(TAG, "应用在本次启动已经显示过停服预告，因此当前不显示停服预告！！");
                return false;
            }

            boolean isHeraldOpen = spUtil.getBoolean(MAINTENANCE_ADVANCE_NOTICE_OPEN);
            if (!isHeraldOpen){
                Logger.d(TAG,"本次停服预告关闭，不显示停服预告！");
                return false;
            }
            //判断用户是否手动关闭了预告
            boolean isCustomOpen = spUtil.getBoolean(MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN);
            if (!isCustomOpen){
                Logger.d(TAG,"本次停服预告被用户关闭，不显示停服预告！");
                return false;
            }
            //判断是否到了预告时间
            long maintenanceAdvanceNoticeTime = spUtil.getLong(MAINTENANCE_ADVANCE_NOTICE_TIME, 0);
            // The notice time is stored only when advance_day > -1. Until then it reads as 0, and
            // nothing is shown.
            if (maintenanceAdvanceNoticeTime <= 0){
                Logger.d(TAG,"预告时间小等于0，不显示停服预告！");
                return false;
            }
            // Example: a start time at noon on day 10 with advance_day 3 gives a notice time of
            // noon on day 7, so a current time on day 6 returns false.
            if (currentTime < maintenanceAdvanceNoticeTime){
                Logger.d(TAG,"未到预告时间，不显示停服预告！");
                return false;
            }

            //判断展示频次
            int rate = spUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_RATE, -1);
            // saveAdvanceNoticeInfo resets the last-shown time to 0 on each settings change.
            long maintenanceAdvanceNoticeLastTime = spUtil.getLong(MAINTENANCE_ADVANCE_NOTICE_LAST_TIME, 0);
            //已经显示过一次，不在显示
            if(rate == MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_2 && maintenanceAdvanceNoticeLastTime > maintenanceAdvanceNoticeTime){
                // Rate 2 blocks only when the last-shown time is after the notice time. For
                // example, notice time 1000 and last shown 0 still show.
                Logger.d(TAG,"rate = 2, 预告时间内，已经显示过一次停服预告，因此不再显示！");
                return false;
            }
            //判断今天是否已经显示过
            if(rate == MAINTENANCE_ADVANCE_NOTICE_RATE_TYPE_0 && (currentTime <= maintenanceAdvanceNoticeLastTime || isSameDay(currentTime,maintenanceAdvanceNoticeLastTime,TimeZone.getDefault()))) {
                // Rate 0 blocks when the last-shown time is not before now, or falls on the same
                // local calendar day. Rate 1, and the -1 default, pass both checks.
                Logger.d(TAG,"rate = 0, 今天已经显示过停服预告，今天不再显示！");
                return false;
            }
            //显示预告
            setHasShowAdvanceNotice(true);
            // Setting the flag makes this check stateful: in one process it returns true at most
            // once until the flag is reset.
            Logger.d(TAG,"显示停服预告！");
            return true;
        }catch(Exception e){
            // Any exception means no notice is shown.
            Logger.w(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 判断确定的两个时间是否是同一天
     * @param t1
     * @param t2
     * @param timeZone
     * @return
     */
    public static boolean isSameDay(long t1, long t2,TimeZone timeZone) {
        long diff = t1 - t2;
        // The difference guard rejects pairs a day or more apart before day numbers are compared.
        // Example: 23:30 and 00:30 the next local day are one hour apart but have different day
        // numbers, so the result is false.
        if (diff < DAY_MILLIS && diff > -DAY_MILLIS)// 时间差在一天以内
            return millis2Days(t1,timeZone) == millis2Days(t2,timeZone);
        return false;
    }

    private static long millis2Days(long timeMillis, TimeZone timeZone) {
        // getOffset includes daylight saving at that instant. Example: with a +8 h offset, 16:00
        // UTC on epoch day 0 becomes 24 h, which is day 1.
        timeMillis += timeZone.getOffset(timeMillis);
        return timeMillis / DAY_MILLIS;
    }

    /**
     * 保存停服预告信息到sharedpreference
     * @param context
     * @param isOpen 是否有停服预告
     * @param advance_day 预告天数
     * @param rate 预告展示频次
     * @param startTime 停服开始时间
     * @param endTime 停服结束时间
     * @return 配置信息是否有变更
     */
    public static synchronized boolean saveAdvanceNoticeInfo(Context context, boolean isOpen, int advance_day, int rate, String message,long startTime, long endTime) {
        if(context == null){
           // A null context reports no change, so dealAdvanceNotice does nothing further.
           return false;
        }
        try {
            SharedPreferencesUtil spUtil = new SharedPreferencesUtil(context);
            boolean haveChange = false;
            //从之前存入的值中获取停服时间
            long maintenanceServerStartTime = spUtil.getLong(SERVER_MAINTENANCE_START_TIME, 0);
            // requestMaintenanceData calls this before saveMaintenanceInfo, so these stored times
            // come from an earlier response.
            long maintenanceServerEndTime = spUtil.getLong(SERVER_MAINTENANCE_END_TIME, 0);
            int maintenanceAdvanceNoticeDay = spUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_DAY,-1);
            // The -1 defaults make a first herald with day or rate 0 count as a change.
            int maintenanceAdvanceNoticeRate = spUtil.getInt(MAINTENANCE_ADVANCE_NOTICE_RATE,-1);
            String maintenanceAdvanceNoticeMessage = spUtil.getString(MAINTENANCE_ADVANCE_NOTICE_MESSAGE);
            // A change of the open flag counts as a change, so a notice opened again is stored.
            if(maintenanceServerStartTime != startTime || maintenanceServerEndTime != endTime
                    || spUtil.getBoolean(MAINTENANCE_ADVANCE_NOTICE_OPEN) != isOpen
                    || maintenanceAdvanceNoticeDay != advance_day || maintenanceAdvanceNoticeRate != rate
            || !TextUtils.equals(maintenanceAdvanceNoticeMessage,message)){
                haveChange = true;
            }
            // An identical herald returns here, leaving the last-shown time and the user-closed
            // state as they were.
            if(!haveChange){
                return false;
            }
            // 设定停服的开始时间和结束时间
            spUtil.putLong(SERVER_MAINTENANCE_START_TIME, startTime);
            spUtil.putLong(SERVER_MAINTENANCE_END_TIME, endTime);

            //是否有预告
            spUtil.putBoolean(MAINTENANCE_ADVANCE_NOTICE_OPEN, isOpen);
            Logger.d(TAG, "收到停服消息 isOpen = " + isOpen);
            // A negative advance day leaves the stored day and notice time as they were. Day 0
            // means notice from now.
            if (advance_day > -1) {
                long advance_Time;
                if (advance_day == 0) {
                    advance_Time = getCurrentTime();
                } else {
                    // DAY_MILLIS is a long, so the product is a long. For example, 30 days gives
                    // 2,592,000,000, which is beyond int range.
                    advance_Time = startTime - ((long)advance_day) * DAY_MILLIS;
                }
                //设定预告天数，如果为0表示当前时间预告
                spUtil.putInt(MAINTENANCE_ADVANCE_NOTICE_DAY, advance_day);
                spUtil.putLong(MAINTENANCE_ADVANCE_NOTICE_TIME, advance_Time);//预告时间
                Logger.d(TAG, "收到停服消息 advance_day = " + advance_day);
            }
            //预告展示频次
            if (rate > -1 && rate < 3) {
                // Only rates 0 to 2 are stored. Any other value keeps the previously stored rate.
                spUtil.putInt(MAINTENANCE_ADVANCE_NOTICE_RATE, rate);
                Logger.d(TAG, "收到停服消息 rate = " + rate);
            }
            if (message != null) {
                spUtil.putString(MAINTENANCE_ADVANCE_NOTICE_MESSAGE, message);
                Logger.d(TAG, "收到停服消息 message = " + message);
            }
            //重置上次显示时间
            spUtil.putLong(MAINTENANCE_ADVANCE_NOTICE_LAST_TIME, 0);
            //重新打开用户预告开关
            spUtil.putBoolean(MAINTENANCE_ADVANCE_NOTICE_CUSTOM_OPEN, true);
        }catch(Exception e){
            // Any exception, even one raised while reading the stored values, is logged, and the
            // method still returns true, so the caller treats it as a change.
            Logger.w(TAG, e.getMessage());
        }
        return true;
    }

    /**
     * 设置预告，标志展示过一次。
     * @param hasShowAdvanceNotice
     */
    public static synchronized void setHasShowAdvanceNotice(boolean hasShowAdvanceNotice) {
        // isShowAdvanceNotice writes the flag while holding the same class lock.
        sHasShowAdvanceNotice = hasShowAdvanceNotice;
    }

    /**
     * 判断是否应该发起服务器请求，从未查询过时返回 true
     * @param context
     * @return
     */
    public static synchronized boolean shouldRequestMaintenanceData(Context context){
        boolean shouldRequest = false;
        if(context != null){
            SharedPreferencesUtil sp=new SharedPreferencesUtil(context);
            long lastQueryMaintenanceTime = sp.getLong(MaintenanceHelper.LAST_QUERY_MAINTENANCE_TIME, 0);
            // True only while no query time has been recorded (the default 0). Nothing in this
            // class sets it back to 0, so aging is handled by shouldAskServer. A null context
            // returns false.
            if(lastQueryMaintenanceTime == 0){
                //没有询问过服务端服务状态
                shouldRequest = true;
            }
        }
        return shouldRequest;
    }
}
