/*
 * Broadcasts alarm changes through one static RxJava subject shared by the whole process.
 * Producers call notifyAlarmChanged, and observers get each later change on the Android main
 * thread.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class AlarmChangedNotifier {
    /**
     * A PublishSubject replays nothing, so a subscriber only sees alarms pushed after it
     * subscribed.
     */
    private static PublishSubject<IAlarm> mAlarmChangedSubject = PublishSubject.create();

    public AlarmChangedNotifier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null alarms are dropped rather than forwarded.
     */
    public static void notifyAlarmChanged(IAlarm pAlarm){
        if(pAlarm != null){
            mAlarmChangedSubject.onNext(pAlarm);
        }
    }

    /**
     * asObservable hides the subject so callers cannot push values; subscription setup runs on the
     * IO scheduler and delivery switches to the main thread.
     */
    public static Observable<IAlarm> getAlarmChangedObservable(){
        return mAlarmChangedSubject.asObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
