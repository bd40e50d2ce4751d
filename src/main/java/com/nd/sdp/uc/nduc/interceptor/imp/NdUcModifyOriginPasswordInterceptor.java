/*
 * Makes organisation accounts that still use their initial password change it before the login
 * chain goes on. Business type 1 skips the step entirely, and account types other than "org" or
 * "org_and_person" mark it done and continue. For org accounts a stored preference records that
 * the check is satisfied; when it is missing the SDK is asked whether the password is still the
 * initial one. If it is, a dialog offers a change: cancelling interrupts, confirming reads the org
 * name and org user code on a background executor, puts them into the params and starts the change
 * activity. The preference is stored only once the SDK says the password is not initial or the
 * change succeeds.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.DialogInfo;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyOriginPasswordActivity;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;

public class NdUcModifyOriginPasswordInterceptor implements Interceptor {
    private static final String TAG = NdUcModifyOriginPasswordInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        int businessType = ConfigPropertyHelper.getBusinessType();
        // Business type 1 continues without touching the preference, so a later run with another
        // business type still checks.
        if (businessType == 1) {
            callback.onContinue(interceptorParam);

        } else {
            Bundle bundle = interceptorParam.getExtras();
            String accountType = bundle.getString("account_type");
            if ("org".equals(accountType) || "org_and_person".equals(accountType)) {
                // True means the check was already passed on an earlier login, so no SDK call is
                // made.
                boolean isModifyed = PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgAccountOriginPassword();
                if (isModifyed) {
                    callback.onContinue(interceptorParam);
                    return;
                }

                try {
                    // May throw; the catch below turns any failure into an interrupt.
                    boolean isInitialPassword = NdUc.getIAuthenticationManager().getOrgUser().isInitialPassword();
                    if (isInitialPassword) {
                        // The dialog and activity need a LoginedCheckInterceptorCallback; any
                        // other callback interrupts with a callback error.
                        if (callback instanceof LoginedCheckInterceptorCallback) {
                            final LoginedCheckInterceptorCallback loginedCheckInterceptorCallback = (LoginedCheckInterceptorCallback) callback;
                            loginedCheckInterceptorCallback.showTipDialog(new DialogInfo()
                                    .withTitle(R.string.nduc_tip)
                                    .withMsg(R.string.nduc_title_modify_origin_password_tip)
                                    .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling leaves the preference unset, so the
                                            // prompt appears again on the next login.
                                            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg("Intercepted by user!!!"));
                                        }
                                    })
                                    .withPositiveButton(R.string.nduc_title_modify_weak_password, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The SDK lookup runs on a shared executor instead of
                                            // inside the click handler.
                                            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String orgName;
                                                    String accountName;
                                                    try {
                                                        CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserInfo();
                                                        orgName = currentUserInfo.getOrgName();
                                                        accountName = currentUserInfo.getOrgUserCode();
                                                    } catch (NdUcSdkException e) {
                                                        e.printStackTrace();
                                                        callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
                                                        return;
                                                    }

                                                    // Set before the extras are read on the following
                                                    // line, so the activity receives them as "org_name"
                                                    // and "account".
                                                    interceptorParam.withString("org_name", orgName);
                                                    interceptorParam.withString("account", accountName);


                                                    Bundle bundle = interceptorParam.getExtras();
                                                    loginedCheckInterceptorCallback.onStartCheckStep(NdUcModifyOriginPasswordActivity.class, bundle, new LoginedCheckInterceptorCallback.ResultCallback() {
                                                        @Override
                                                        public void onResult(int resultCode, Intent bundle) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                EventAnalyzeUtil.beforeLoginCheckEventWithChangeOrgPwd();
                                                                // Stored only after a successful change, so a failed
                                                                // or cancelled change is asked for again next time.
                                                                PreferencesConfig.getInstance(interceptorParam.getContext()).setOrgAccountOriginPassword(true);
                                                                callback.onContinue(interceptorParam);
                                                            } else {
                                                                callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                                                                        interceptorParam.getContext().getString(R.string.nduc_interrupted_modify_origin_password)
                                                                ));
                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }));
                        } else {
                            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithCallbackError());
                        }
                    } else {
                        // The password is no longer initial, so this is remembered and the SDK
                        // check is skipped on later logins.
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setOrgAccountOriginPassword(true);
                        callback.onContinue(interceptorParam);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
                }

            } else {
                // Account types that are not org accounts, including a missing type, are marked
                // done and passed on.
                PreferencesConfig.getInstance(interceptorParam.getContext()).setOrgAccountOriginPassword(true);
                callback.onContinue(interceptorParam);
            }
        }
    }
}
