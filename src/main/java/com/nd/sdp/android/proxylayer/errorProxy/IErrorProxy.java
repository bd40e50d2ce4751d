/*
 * Contract for error sinks. Each call names a business area and an error code, may add a trace id
 * and a message, and carries a non-null throwable. Ranking comes from Sortable.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.proxylayer.Sortable;

public interface IErrorProxy extends Sortable {
    void onError(String pBiz, int pCode, @Nullable String pTraceId, @NonNull Throwable pThrowable);
    void onError(String pBiz, int pCode, @NonNull Throwable pThrowable);
    void onError(String pBiz, int pCode, @Nullable String pTraceId, @Nullable String pMsg, @NonNull Throwable pThrowable);
    void onFatalError(String pBiz, int pCode, @Nullable String pTraceId, @NonNull Throwable pThrowable);
    void onFatalError(String pBiz, int pCode, @Nullable String pTraceId, @Nullable String pMsg, @NonNull Throwable pThrowable);
}
