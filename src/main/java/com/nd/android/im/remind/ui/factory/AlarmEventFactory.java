/*
 * Registers and cancels exact wake-up alarms with the system AlarmManager for received alarms and
 * for local reminds, each keyed by an ID string that becomes the Intent action aimed at
 * AlarmReceiver. registerAlarm and registerLocalRemind check the business code against
 * RemindManager and then funnel into registerSystemAlarm. unregisterAlarm and replaceAlarm run
 * their work on the main thread, cancel the system alarm through unRegisterSystemAlarm, and drop
 * the alarm from AlarmDialogManager. replaceAlarm then calls registerAlarm again, so it is always
 * cancel first and re-register second.
 */
package com.nd.android.im.remind.ui.factory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.sdk.utils.RxTools;
import com.nd.android.im.remind.ui.broadcast.AlarmReceiver;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.app.factory.goodquestion.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A single enum constant gives one process-wide instance; it holds no mutable fields, so calls
 * from different threads share only the system services they reach.
 */
public enum AlarmEventFactory {

    INSTANCE;

    private static final String TAG = "REMIND_BUSINESS_factory";

    /**
     * Leaves the alarm unscheduled without error in three cases: missing overlay permission, a
     * remind type that includes SMS or PHONE, or a business code that is empty or unknown to
     * RemindManager.
     */
    public void registerAlarm(@NonNull final Context context, @NonNull final BaseReceiveAlarm alarm) {

        // The permission check comes first because the fired alarm is shown as a floating dialog;
        // without the permission, only a short toast tells the user.
        boolean hasPerm = AlarmUiUtils.checkFloatWindowPermission(context);
        if (!hasPerm) {
            Log.e(TAG, "has not permission");
            RxTools.runOnUiThread(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    Toast.makeText(context, R.string.remind_no_dialog_permission, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        List<RemindType> remindType = alarm.getRemindType();

        // Only in-app alarms get a system alarm; if the type list holds SMS or PHONE, even
        // alongside other types, the whole alarm is skipped.
        if (remindType.contains(RemindType.SMS) || remindType.contains(RemindType.PHONE)){
            Log.w(TAG, "sms or phone");
            return;
        }

        if (TextUtils.isEmpty(alarm.getBizCode())
                || RemindManager.getInstance().getAlarmBusiness(alarm.getBizCode()) == null) {
            Log.w(TAG, "registerAlarm: unregistered biz code" + alarm.getBizCode());
            return;
        }

        Date remindTime;

        // A delay of zero or less means the absolute remind time is used; otherwise the delay
        // value itself is read as epoch milliseconds, e.g. 1000 gives a Date one second after the
        // epoch.
        if (alarm.getRemindDelay() <= 0) {
            remindTime = alarm.getRemindTime();
        } else {
            remindTime = new Date(alarm.getRemindDelay());
        }

        Log.e(TAG, "register alarm:" + TimeUtils.getTimeString(remindTime.getTime())
                + " remindID:" + alarm.getRemindID());
        registerSystemAlarm(context, alarm.getAlarmID(), remindTime.getTime());
    }

    /**
     * pAction is both the Intent action and the ALARM_INFO extra, so AlarmReceiver can read the ID
     * either way.
     */
    private void registerSystemAlarm(Context pContext, String pAction, long pRemindTime) {
        Intent alarmIntent = new Intent(pContext, AlarmReceiver.class);
        alarmIntent.putExtra("ALARM_INFO", pAction);
        alarmIntent.setAction(pAction);

        // PendingIntent matching ignores extras, so the action alone tells alarms apart.
        // Registering the same ID again updates the existing PendingIntent and replaces the
        // earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(pContext, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The Calendar round trip returns the same milliseconds it was given; the trigger time is
        // exactly pRemindTime.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(pRemindTime));
        AlarmManager mgr = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
        // From M, setExactAndAllowWhileIdle lets the alarm fire during Doze. From KitKat, plain
        // set became inexact, so setExact is used. Before KitKat, set is already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e(TAG, "android version above M:" + pAction);
            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e(TAG, "android version above KITKAT:" + pAction);
            mgr.setExact(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pendingIntent);
        } else {
            Log.e(TAG, "android version above others:" + pAction);
            mgr.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * The cancel and the dialog removal both run on the main thread, directly if already there and
     * posted otherwise, and the system alarm is cancelled before the dialog entry is removed.
     */
    public void unregisterAlarm(final @NonNull Context context, final @NonNull BaseReceiveAlarm alarm) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            unRegisterSystemAlarm(context, alarm.getAlarmID());
            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
        } else {
            RxTools.runOnUiThread(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    unRegisterSystemAlarm(context, alarm.getAlarmID());
                    AlarmDialogManager.INSTANCE.removeAlarm(alarm);
                }
            });
        }
    }

    /**
     * If registerAlarm returns early (no permission, SMS or PHONE type, unknown business code),
     * the replace leaves the alarm removed and not rescheduled.
     */
    public void replaceAlarm(final @NonNull Context context, final @NonNull BaseReceiveAlarm alarm) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Log.d(TAG, "replaceAlarm main thread: " + alarm.getAlarmID() + "," + alarm.getRemindID());
            unRegisterSystemAlarm(context, alarm.getAlarmID());
            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
            registerAlarm(context, alarm);
        } else {
            // just(null) emits one item, and observeOn moves onNext to the main thread, so the
            // replace runs there once; any error is only printed.
            Observable.just(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            Log.d(TAG, "replaceAlarm work thread: " + alarm.getAlarmID() + "," + alarm.getRemindID());
                            unRegisterSystemAlarm(context, alarm.getAlarmID());
                            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
                            registerAlarm(context, alarm);
                        }
                    });
        }
    }

    /**
     * Local reminds use the remind ID as the action, while alarms use the alarm ID. The two sets
     * of IDs therefore share one action space under AlarmReceiver, and an equal string in both
     * would make one schedule replace the other.
     */
    public void registerLocalRemind(@NonNull Context pContext, @NonNull ILocalRemind pRemind) {
        String bizCode = pRemind.getBizCode();

        if (TextUtils.isEmpty(bizCode)
                || RemindManager.getInstance().getAlarmBusiness(bizCode) == null) {
            Log.e(TAG, "registerLocalRemind: unregistered biz code:" + bizCode);
            return;
        }

        Log.e(TAG, "register remind:" + pRemind.getRemindID()
                + " nextFireTime:" + TimeUtils.getTimeString(pRemind.getNextFireTime()));
        registerSystemAlarm(pContext, pRemind.getRemindID(), pRemind.getNextFireTime());
    }

    /**
     * Cancels without checking the business code, so a remind whose business was unregistered can
     * still be cancelled.
     */
    public void unRegisterLocalRemind(@NonNull Context pContext, @NonNull ILocalRemind pRemind) {
        Log.w(TAG, "unRegisterLocalRemind: " + pRemind);
        unRegisterSystemAlarm(pContext, pRemind.getRemindID());
    }

    /**
     * The Intent only needs the same component and action as the one registered; the extra is left
     * off because extras play no part in matching.
     */
    public void unRegisterSystemAlarm(@NonNull Context pContext, @NonNull String pAction) {
        Log.w(TAG, "unRegisterSystemAlarm: " + pAction);

        Intent alarmIntent = new Intent(pContext, AlarmReceiver.class);
        alarmIntent.setAction(pAction);

        // FLAG_CANCEL_CURRENT cancels any live PendingIntent for this action, and
        // AlarmManager.cancel then removes alarms whose Intent matches, so a fired alarm cannot
        // deliver after this.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(pContext, 0, alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(pendingIntent);
    }
}
