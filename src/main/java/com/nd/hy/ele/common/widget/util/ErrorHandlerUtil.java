package com.nd.hy.ele.common.widget.util;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.io.IOException;

/**
 * Shows a failed request to the user: on a page's state view (network failure or load failure,
 * both offering retry) or as a toast with the error's message.
 */
public final class ErrorHandlerUtil {

    private ErrorHandlerUtil() {
    }

    public static void handlerErrorView(Throwable throwable, StateViewManager stateView) {
        if (stateView == null) {
            return;
        }
        if (isNetworkError(throwable)) {
            stateView.showNetWorkFail();
        } else {
            stateView.showLoadFail();
        }
    }

    public static void showErrorToast(Throwable throwable) {
        String message = throwable == null ? null : throwable.getMessage();
        if (TextUtils.isEmpty(message) || isNetworkError(throwable)) {
            ToastUtil.showShort(R.string.ele_common_request_fail);
        } else {
            ToastUtil.showShort(message);
        }
    }

    /** True when the request never reached the service (no network, timeout). */
    static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}
