/*
 * Extends the chain callback with what interceptors need while a user is logged in: showing a tip
 * dialog, and starting a check-step activity whose result returns through ResultCallback.
 */
package com.nd.sdp.uc.nduc.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.bean.DialogInfo;

/**
 * 有用户登录时
 * 划分出特定的一个回调
 */

public interface LoginedCheckInterceptorCallback extends InterceptorCallback {

    void showTipDialog(DialogInfo dialogInfo);

    void onStartCheckStep(Class<? extends Activity> clazz, Bundle bundle, ResultCallback callback);

    /**
     * Receives the request code and the result Intent of the activity started by onStartCheckStep.
     */
    interface ResultCallback {
        void onResult(int requestCode, Intent data);
    }
}
