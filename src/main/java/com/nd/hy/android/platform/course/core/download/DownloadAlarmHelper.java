/*
 * Schedules and cancels broadcast alarms for timed downloads, each sent with one action and
 * limited to this app's package. The four-argument startAlarm sets up to four daily alarms for the
 * starts and ends of two download windows, each identified by a CODE value used as both request
 * code and "code" extra. The per-course startAlarm and clearAlarm handle one-shot alarms carrying
 * a course id. From KitKat on, the periodic path sets only a single exact alarm, so the next day's
 * alarm has to be set again, which restartSingleAlarm does for one code. refreshDownloadStatus
 * reads the user's stored windows and switches the download waiting list on or off through
 * DownloadHelper.
 */
package com.nd.hy.android.platform.course.core.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 设置下载的定时任务
 */
public class DownloadAlarmHelper {

    public DownloadAlarmHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动定时下载的Alarm
     */
    public static void startAlarm(Context context, Calendar startCld1, Calendar endCld1, Calendar startCld2,
                                  Calendar endCld2) {
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        // Limiting the intent to this package means only this app's receivers get the broadcast.
        intent.setPackage(context.getPackageName());
        Calendar cldNow = Calendar.getInstance();
        cldNow.setTimeInMillis(System.currentTimeMillis());
        long triggerAtMillis = 0;
        // 24*60*60*1000 = 86,400,000 ms, which fits in an int before being widened to long.
        long intervalMillis = 24 * 60 * 60 * 1000;  //一天的时间间隔


        //1. 开始事件1
        if(startCld1!=null){
            // A time already past today is moved forward by exactly one day: start 08:00 with now
            // 09:30 fires tomorrow at 08:00.
            if (startCld1.before(cldNow)) {
                //若设置时间比当前时间先，则设置时间为第二天的此时
                triggerAtMillis = startCld1.getTimeInMillis() + intervalMillis;
            } else {
                triggerAtMillis = startCld1.getTimeInMillis();
            }
            // The shared intent's code extra is overwritten before each getBroadcast, so every
            // alarm's request code and extra carry the same value.
            intent.putExtra("code", AutoDownloadConfig.CODE_START1);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, so
            // calling startAlarm again reschedules instead of adding a second alarm.
            PendingIntent sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

            setExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
        }


        // Each window edge is handled on its own; a null Calendar simply leaves that alarm unset.
        if(startCld2!=null){
            //2. 开始事件2
            if (startCld2.before(cldNow)) {
                //若设置时间比当前时间先，则设置时间为第二天的此时
                triggerAtMillis = startCld2.getTimeInMillis() + intervalMillis;
            } else {
                triggerAtMillis = startCld2.getTimeInMillis();
            }

            intent.putExtra("code", AutoDownloadConfig.CODE_START2);
            PendingIntent sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START2, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

            setExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
        }

        if(endCld1!=null){
            //3. 关闭事件1
            if (endCld1.before(cldNow)) {
                //若设置时间比当前时间先，则设置时间为第二天的此时
                triggerAtMillis = endCld1.getTimeInMillis() + intervalMillis;
            } else {
                triggerAtMillis = endCld1.getTimeInMillis();
            }

            intent.putExtra("code", AutoDownloadConfig.CODE_END1);
            PendingIntent sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

            setExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
        }

         if(endCld2!=null){
            //4. 关闭事件2
            if (endCld2.before(cldNow)) {
                //若设置时间比当前时间先，则设置时间为第二天的此时
                triggerAtMillis = endCld2.getTimeInMillis() + intervalMillis;
            } else {
                triggerAtMillis = endCld2.getTimeInMillis();
            }

            intent.putExtra("code", AutoDownloadConfig.CODE_END2);
            PendingIntent sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END2, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

            setExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
         }
    }

    /**
     * 启动Alarm
     *
     * @param context
     * @param triggerAtMillis 执行时间
     * @param courseId        课程id
     * @param requestCode     requestCode，每个Alarm的requestCode不能相同
     */
    public static void startAlarm(Context context, long triggerAtMillis, String courseId, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        // PendingIntent matching ignores extras, so the caller's requestCode alone keeps alarms
        // for different courses apart.
        intent.putExtra("course_id", courseId);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
            PendingIntent.FLAG_CANCEL_CURRENT);

        setExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
    }


    /**
     * Schedules a one-shot alarm, picking the call by API level: set() before KitKat, setExact()
     * up to Lollipop, and setExactAndAllowWhileIdle() from Marshmallow so it can also fire while
     * the device is idle.
     */
    public static void setExactAlarm(AlarmManager alarm, int type, long triggerAtMillis, PendingIntent operation) {
        Log.i("DownloadAlarmHelper", "startAlarm:" + TimeUtil.getDateWholeStr(new Date(triggerAtMillis)));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarm.set(type, triggerAtMillis, operation);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarm.setExact(type, triggerAtMillis, operation);
            } else {
                alarm.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
            }
        }
    }


    /**
     * 清除指定课程的Alarm
     *
     * @param context
     * @param requestCode
     */
    public static void clearAlarm(Context context, int requestCode, String courseId) {
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("course_id", courseId);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
            PendingIntent.FLAG_NO_CREATE);
        if (null != sender) {
            am.cancel(sender);
        }

    }

    /**
     * 重新设置alarm时间
     *
     * @param context
     * @param code
     */
    public static void restartSingleAlarm(Context context, int code) {
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        long triggerAtMillis = 0;
        long intervalMillis = 24 * 60 * 60 * 1000;  //一天的时间间隔

        //一天之后再次触发
        triggerAtMillis = System.currentTimeMillis() + intervalMillis;

        intent.putExtra("code", code);
        PendingIntent sender = PendingIntent.getBroadcast(context, code, intent,
            PendingIntent.FLAG_CANCEL_CURRENT);

        // Below KitKat this schedules nothing, because setRepeating on that path already repeats
        // daily.
        restartExactAlarm(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
    }

    /**
     * 重启alarm，仅在API 19及以上生效
     *
     * @param alarm
     * @param type
     * @param triggerAtMillis
     * @param intervalMillis
     * @param operation
     */
    public static void restartExactAlarm(AlarmManager alarm, int type, long triggerAtMillis, long intervalMillis, PendingIntent operation) {

        // Only API 19 and above need the re-arm; older versions leave the repeating alarm as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarm.setExact(type, triggerAtMillis, operation);
            } else {
                alarm.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
            }
        }
    }

    /**
     * 启动周期性的alarm
     */
    public static void setExactAlarm(AlarmManager alarm, int type, long triggerAtMillis, long intervalMillis,
                                      PendingIntent operation) {
        // Logs the trigger time, then schedules by API level as the one-shot variant does.
        Log.i("DownloadAlarmHelper", "startAlarm:" + TimeUtil.getDateWholeStr(new Date(triggerAtMillis)));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Only this branch uses intervalMillis; the exact branches fire once and rely on
            // restartSingleAlarm to re-arm.
            alarm.setRepeating(type, triggerAtMillis, intervalMillis, operation);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarm.setExact(type, triggerAtMillis, operation);
            } else {
                alarm.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
            }
        }
    }


    /**
     * 清除定时下载任务
     *
     * @param context
     */
    public static void clearAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        // No code extra is set here; since matching ignores extras, the request codes alone find
        // the four window alarms.
        intent.setPackage(context.getPackageName());

        //1. 取消开启事件1
        PendingIntent sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START1, intent,
            PendingIntent.FLAG_NO_CREATE);

        if (null != sender) {
            am.cancel(sender);
        }


        //2. 取消开启事件2
        sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START2, intent,
            PendingIntent.FLAG_NO_CREATE);

        if (null != sender) {
            am.cancel(sender);
        }

        //3. 取消关闭事件1
        sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END1, intent,
            PendingIntent.FLAG_NO_CREATE);

        if (null != sender) {
            am.cancel(sender);
        }


        //4. 取消关闭事件2
        sender = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END2, intent,
            PendingIntent.FLAG_NO_CREATE);

        if (null != sender) {
            am.cancel(sender);
        }

    }

    /**
     * 根据当前时间是否在定时下载时段内，切换下载等待队列
     *
     */
    public static void refreshDownloadStatus(Context context) {
        //1. 获取设置的时间
        SharedPreferencesUtil sharedUtil = new SharedPreferencesUtil(context, AutoDownloadConfig.SP_REGULAR_DOWNLOAD_SETTING
            + UCManagerUtil.getUserId());

        // When timed download is off, the method returns without touching the waiting list.
        boolean isOpen = sharedUtil.getBoolean(AutoDownloadConfig.ENABLE_REGULAR_DOWNLOAD);

        if (isOpen) {
            Calendar cldNow = Calendar.getInstance();
            cldNow.setTimeInMillis(System.currentTimeMillis());

            //时间段1
            Calendar startCld1 = TimeUtil.getHmCalender(sharedUtil.getString(AutoDownloadConfig.DOWNLOAD_START_TIME1, ""));
            Calendar endCld1 = TimeUtil.getHmCalender(sharedUtil.getString(AutoDownloadConfig.DOWNLOAD_END_TIME1, ""));
            //时间段2
            Calendar startCld2 = TimeUtil.getHmCalender(sharedUtil.getString(AutoDownloadConfig.DOWNLOAD_START_TIME2, ""));
            Calendar endCld2 = TimeUtil.getHmCalender(sharedUtil.getString(AutoDownloadConfig.DOWNLOAD_END_TIME2, ""));

            //当前时间是否在自定义的下载时间段内，若是则设置自动下载


            if (startCld1 != null && endCld1 != null) {
                // Moves the parsed hour and minute onto today's date so they can be compared with
                // now; e.g. window 01:00–05:00 at 03:00 today counts as inside.
                startCld1.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DATE));
                endCld1.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DATE));

                // The comparisons are strict, so a moment exactly equal to the start or the end
                // counts as outside.
                if (cldNow.after(startCld1) && cldNow.before(endCld1)) {
                    DownloadHelper.toggerDownloadWaitingList(true);
                    return;
                }
            }


            if (startCld2 != null && endCld2 != null) {
                startCld2.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DATE));
                endCld2.set(cldNow.get(Calendar.YEAR), cldNow.get(Calendar.MONTH), cldNow.get(Calendar.DATE));

                // Enables the waiting list and returns when now falls inside either window.
                if ((cldNow.after(startCld1) && cldNow.before(endCld1)) || (cldNow.after(startCld2) && cldNow.before(endCld2))) {
                    DownloadHelper.toggerDownloadWaitingList(true);
                    return;
                }

            }

            // Reached when no complete window contains now, which pauses waiting downloads.
            DownloadHelper.toggerDownloadWaitingList(false);
        }
    }


}
