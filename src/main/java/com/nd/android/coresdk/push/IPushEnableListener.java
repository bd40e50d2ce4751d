/*
 * Lets the host block push binding; bindPush binds only when this emits true.
 */
package com.nd.android.coresdk.push;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import rx.Observable;

@Keep
public interface IPushEnableListener {
    @NonNull
    Observable<Boolean> getPushEnable(Context context);
}
