/*
 * Receives either the fetched binder or the exception that caused the failure.
 */
package com.nd.sdp.android.plugin.capability;

import android.os.IBinder;

public interface IFetchBinderCallback {

    void onSuccess(IBinder binder);

    void onFailed(Exception e);
}
