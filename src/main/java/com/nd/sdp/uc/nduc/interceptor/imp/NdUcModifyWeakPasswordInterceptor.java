/*
 * Checks the password carried in the login extras and asks the user to change it when it is weak.
 * A missing or empty password, as when the login used no password, passes straight on. A weak
 * password shows a dialog: cancel interrupts the chain, while confirm starts the weak-password
 * activity with the same extras and continues only when it returns RESULT_OK. Nothing is stored,
 * so the check runs again on every login that carries a password.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.DialogInfo;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;

public class NdUcModifyWeakPasswordInterceptor implements Interceptor {
    private static final String TAG = NdUcModifyWeakPasswordInterceptor.class.getSimpleName();
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        String psw = interceptorParam.getExtras().getString("password");
        // TextUtils.isEmpty covers both null and an empty string.
        if (TextUtils.isEmpty(psw)) {
            callback.onContinue(interceptorParam);
            return;
        }

        // The password counts as strong only if its length is valid, it has no spaces and its
        // composition is valid; failing any one opens the dialog.
        if (ValidatorUtil.isPasswordLengthValid(psw) && !ValidatorUtil.containSpace(psw) && ValidatorUtil.isPasswordComposeValid(psw)) {
            callback.onContinue(interceptorParam);
        } else {
            // Only a LoginedCheckInterceptorCallback can show the dialog and start the activity;
            // any other callback interrupts with a callback error.
            if (callback instanceof LoginedCheckInterceptorCallback) {
                final LoginedCheckInterceptorCallback loginedCheckInterceptorCallback = (LoginedCheckInterceptorCallback) callback;
                loginedCheckInterceptorCallback.showTipDialog(new DialogInfo()
                        .withTitle(R.string.nduc_tip)
                        .withMsg(R.string.nduc_modify_weak_password_dialog_tip)
                        .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The user declined to change a weak password, so the login chain
                                // stops here.
                                callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg("Intercepted by user!!!"));
                            }
                        })
                        .withPositiveButton(R.string.nduc_title_modify_weak_password, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = interceptorParam.getExtras();
                                loginedCheckInterceptorCallback.onStartCheckStep(NdUcModifyWeakPasswordActivity.class, bundle, new LoginedCheckInterceptorCallback.ResultCallback() {
                                    @Override
                                    public void onResult(int resultCode, Intent bundle) {
                                        // On success an analytics event is recorded and the chain
                                        // continues; any other result code, including a cancel,
                                        // interrupts with the weak-password message.
                                        if (resultCode == Activity.RESULT_OK) {
                                            EventAnalyzeUtil.beforeLoginCheckWithChangeWeakPwd();
                                            callback.onContinue(interceptorParam);
                                        } else {
                                            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                                                    interceptorParam.getContext().getString(R.string.nduc_interrupted_modify_weak_password)
                                            ));
                                        }
                                    }
                                });
                            }
                        }));
            } else {
                callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithCallbackError());
            }
        }
    }
}
