package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The proxy layer's error report on the app factory: errors go to the framework's log with the
 * business, code and trace id.
 */
@Service(IErrorProxy.class)
@Keep
public class AppFactoryErrorProxy implements IErrorProxy {

    @Override
    public void onError(String pBiz, int pCode, @Nullable String pTraceId, @NonNull Throwable pThrowable) {
        onError(pBiz, pCode, pTraceId, null, pThrowable);
    }

    @Override
    public void onError(String pBiz, int pCode, @NonNull Throwable pThrowable) {
        onError(pBiz, pCode, null, null, pThrowable);
    }

    @Override
    public void onError(String pBiz, int pCode, @Nullable String pTraceId, @Nullable String pMsg, @NonNull Throwable pThrowable) {
        Logger.w(pBiz, text(pCode, pTraceId, pMsg, pThrowable));
    }

    @Override
    public void onFatalError(String pBiz, int pCode, @Nullable String pTraceId, @NonNull Throwable pThrowable) {
        onFatalError(pBiz, pCode, pTraceId, null, pThrowable);
    }

    @Override
    public void onFatalError(String pBiz, int pCode, @Nullable String pTraceId, @Nullable String pMsg, @NonNull Throwable pThrowable) {
        Logger.e(pBiz, text(pCode, pTraceId, pMsg, pThrowable));
    }

    private static String text(int pCode, String pTraceId, String pMsg, Throwable pThrowable) {
        StringBuilder sb = new StringBuilder().append("code=").append(pCode);
        if (pTraceId != null) {
            sb.append(" trace=").append(pTraceId);
        }
        if (pMsg != null) {
            sb.append(' ').append(pMsg);
        }
        return sb.append(": ").append(pThrowable.getMessage()).toString();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
