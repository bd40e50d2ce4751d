/*
 * Decides whether an alarm has outlived its expiry window, counted from its remind time.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.RemindConst;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

/**
 * 闹钟超时检查
 */
public class AlarmExpireCheck {
    /**
     * Expiry in seconds comes from the alarm, else from the local default config, else 900; it is
     * then turned into milliseconds. Example: with a remind time of 10:00 and no expiry set
     * anywhere, the alarm counts as expired only once more than 900000 ms have passed after 10:00.
     */
    public static boolean isExpire(IAlarm pAlarm){
        long triggerTs = pAlarm.getRemindTime().getTime();
        long alarmExpire = pAlarm.getReminderExpired();
        if(alarmExpire == 0){
            //未设置过期时间时，使用本地配置
            RemindConfig localConfig = RemindManager.getInstance().getDefaultRemindConfig();
            if (localConfig == null) {
            } else {
                alarmExpire = localConfig.getDefaultReminderExpired();
            }
        }

        if(alarmExpire == 0){
            alarmExpire = RemindConst.DEFAULT_REMINDER_EXPIRED;
        }

        //秒转毫秒
        alarmExpire *= 1000;

        return System.currentTimeMillis() - triggerTs > alarmExpire;
    }

    //过期天数
    public static int getExpireDay(){
        // Returns 1 and uses no input.
        return 1;
    }
}
