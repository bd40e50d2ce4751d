package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

/**
 * A view provider that decides, per alarm, whether the alarm is still worth showing.
 */
public interface ICheckShowViewProvider extends IViewProvider {

    /**
     * Called off the main thread; may ask the server.
     */
    boolean isNeedShowSync(IAlarm pAlarm);
}
