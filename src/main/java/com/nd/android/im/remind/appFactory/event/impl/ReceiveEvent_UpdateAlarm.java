/*
 * Handles the update-alarm event. The JSON text in the content entry is parsed into a
 * DispatchAlarmChanged, and the business named by its biz code is looked up in RemindManager. Both
 * that business's received and created alarm lists are then told about the change. Each list
 * update runs on the shared network executor and delivers its result on the Android main thread.
 * Only the received-list path passes results on to AlarmDispatchFactory listeners. The handler
 * returns null at once, before either update finishes.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.appFactory.event.AlarmDispatchFactory;
import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.ExecutorService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接收到闹铃事件的实现方法
 *
 */
public class ReceiveEvent_UpdateAlarm extends ReceiveEvent_Base {
    /**
     * The constant TAG.
     */
    private static final String TAG = "REMIND_BUSINESS";
    /**
     * The host routes this full event name to the short method name below, and ReceiveEventFactory
     * stores handlers by that method name, so RemindComponent.receiveEvent sees "update_alarm".
     */
    private static final String Event_Update_Alarm = "com.nd.social.remindcomponent/update_alarm";
    private static final String Function_Name = "update_alarm";

    /** 同时允许使用的线程数. */
    private static final int Max_Thread_Num = 5;

    /** 线程池, 供接受消息时使用. */
    private static final ExecutorService mExecutor = ImComExecutor.getInstance().getNetThreadExector();

    public ReceiveEvent_UpdateAlarm() {
        super(Event_Update_Alarm, Function_Name, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, final MapScriptable par) {
        return onReceiveAlarmChanged(context, par);
    }

    /**
     * On receive alarm changed map scriptable.
     *
     * @param context the context
     * @param par     the par
     * @return the map scriptable
     */
    private MapScriptable onReceiveAlarmChanged(final Context context, final MapScriptable par) {
        // The content entry must hold the JSON text as a String; empty or missing content makes
        // the whole handler do nothing.
        String content = (String) par.get("content");

        if (!TextUtils.isEmpty(content)) {
            Log.e(TAG, "onReceiveAlarmChanged:" + content);
            DispatchAlarmChanged alarmChanged = null;
            try {
                // If parsing fails, the exception is printed and alarmChanged stays null, so no
                // list is touched.
                alarmChanged = ClientResourceUtils.stringToObj(content, DispatchAlarmChanged.class);
            } catch (ResourceException pE) {
                pE.printStackTrace();
            }

            if ( alarmChanged != null){
                // An unknown biz code gives a null business, and the change is dropped without
                // updating any list.
                IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(alarmChanged.getBizCode());
                if (business != null) {
                    Log.e(TAG, "update list");
                    final DispatchAlarmChanged finalAlarmChanged = alarmChanged;
                    // Both updates are started one after the other and run on their own; neither
                    // waits for the other, and neither affects the returned value.
                    updateReceivedList(business, finalAlarmChanged);
                    updateCreatedList(business, finalAlarmChanged);
                }
            }
        }

        return null;
    }

    /**
     * Update received list.
     *
     * @param pBusiness     the business
     * @param pAlarmChanged the alarm changed
     */
    private void updateReceivedList(final IAlarmBusiness pBusiness, final DispatchAlarmChanged pAlarmChanged) {
        Log.e(TAG, "updateReceivedList：" + pAlarmChanged.getAlarmID());
        // The list's onAlarmChanged returns an Observable. subscribeOn moves its work onto the
        // network executor, and observeOn brings the callbacks back to the main thread, so
        // listeners run on the UI thread.
        pBusiness.getReceivedAlarmList().onAlarmChanged(pAlarmChanged.getAlarmID(), pAlarmChanged)
                .subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IReceiveAlarm>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable pE) {
                        // Errors are only logged with the alarm id; listeners are not told that
                        // the update failed.
                        Log.e(TAG, "error:" + pE.getMessage() + " alarm id:" + pAlarmChanged.getAlarmID());
                    }

                    @Override
                    public void onNext(final IReceiveAlarm pAlarm) {
                        if (pAlarm != null) {
                            // The id comes from the alarm the list returned and is paired with the
                            // original message; a null alarm notifies no listener.
                            AlarmDispatchFactory.getInstance().onAlarmChanged(pAlarm.getAlarmID(), pAlarmChanged);
                        }
                    }
                });
    }

    /**
     * Update created list.
     *
     * @param pBusiness     the business
     * @param pAlarmChanged the alarm changed
     */
    private void updateCreatedList(final IAlarmBusiness pBusiness, final DispatchAlarmChanged pAlarmChanged) {
        // Subscribing is what starts the created-list update; its results and errors are
        // discarded, and no listener is notified from this path.
        pBusiness.getCreatedAlarmList().onAlarmChanged(pAlarmChanged.getAlarmID(), pAlarmChanged)
                .subscribeOn(Schedulers.from(mExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICreateAlarm>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable pE) {

                    }

                    @Override
                    public void onNext(final ICreateAlarm pAlarm) {

                    }
                });
    }
}
