package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;

/**
 * A remind kept on the device only; it fires at its next fire time while it runs.
 */
public interface ILocalRemind extends IRemind {

    long getNextFireTime();

    boolean isRunning();
}
