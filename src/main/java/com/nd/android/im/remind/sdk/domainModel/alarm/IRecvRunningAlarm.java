package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

/**
 * A received alarm that is still ringing; the user ends it with {@link #finish()}.
 */
public interface IRecvRunningAlarm extends IReceiveAlarm {

    /**
     * Tells the server the user finished the alarm.
     */
    Observable<Boolean> finish();
}
