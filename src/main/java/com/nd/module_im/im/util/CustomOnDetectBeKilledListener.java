/*
 * Relays the core's kill-detection result into a shared static subject, so subscribers obtained
 * from getBeKillObservable receive each reported value.
 */
package com.nd.module_im.im.util;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 接收进程被系统回收的检测结果，并通过Observable分发给订阅者
 */

@Keep
@Service(OnDetectBeKilledListener.class)
public class CustomOnDetectBeKilledListener implements OnDetectBeKilledListener{


    /**
     * A BehaviorSubject replays its latest value, so a late subscriber still gets the most recent
     * result.
     */
    public static BehaviorSubject<Boolean> sBooleanBehaviorSubject = BehaviorSubject.create();

    public CustomOnDetectBeKilledListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDetectBeKilled(boolean isBeKilled) {
        sBooleanBehaviorSubject.onNext(isBeKilled);
    }

    public static Observable<Boolean> getBeKillObservable(){
        // asObservable hides the subject, so callers can subscribe but cannot push values.
        return sBooleanBehaviorSubject.asObservable();
    }
}
