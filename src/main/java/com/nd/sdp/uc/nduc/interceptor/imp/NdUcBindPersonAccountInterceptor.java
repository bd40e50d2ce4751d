/*
 * Ensures an organisation account has a linked personal account when the login page config turns
 * on "org_bind_person_account". Only "org" accounts are checked; every other type, or a disabled
 * switch, passes straight on. An auto-login with the stored "bound" preference also passes;
 * otherwise the current org user's info is read, and an account id of zero or less starts the bind
 * activity while a positive id stores the preference and continues. That preference is the state
 * shared across logins that lets later auto-logins skip the lookup.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

public class NdUcBindPersonAccountInterceptor implements Interceptor {
    private static final String TAG = NdUcBindPersonAccountInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // 是否开启组织帐号绑定个人帐号，由登录页配置控制
        boolean switched = UcComponentUtils.getLoginPageConfig().getPropertyBool("org_bind_person_account", false);

        Bundle bundle = interceptorParam.getExtras();
        String accountType = bundle.getString("account_type");
        if ("org".equals(accountType) && switched) {
            boolean autoLogin = bundle.getBoolean("auto_logined");

            // Both must hold: a manual login always rechecks with the SDK even when the preference
            // is already set.
            if (autoLogin && PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgBindPersonAccount()) {
                Logger.i(TAG, "组织帐户已经绑定个人帐户");
                callback.onContinue(interceptorParam);
            } else {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                try {
                    CurrentUserInfo currentUserInfo = currentUser.getCurrentUserInfo();
                    // A non-positive account id is treated as no linked personal account.
                    if (currentUserInfo.getAccountIdWithOrgUser() <= 0) {
                        startBindPersonAccount(interceptorParam, callback, accountType);
                    } else {
                        setOrgBindPersonAccount(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
                }
            }
        } else {
            callback.onContinue(interceptorParam);
        }
    }

    private void startBindPersonAccount(final InterceptorParam interceptorParam, final InterceptorCallback callback, final String accountType) {
        ((LoginedCheckInterceptorCallback) callback).onStartCheckStep(NdUcBindPersonAccountActivity.class, interceptorParam.getExtras(), new LoginedCheckInterceptorCallback.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent bundle) {
                // On success an "org" account becomes "org_and_person" and the preference is
                // stored so later auto-logins skip the check; any other result interrupts.
                if (resultCode == Activity.RESULT_OK) {
                    if ("org".equals(accountType)) {
                        interceptorParam.withString("account_type", "org_and_person");
                        setOrgBindPersonAccount(interceptorParam.getContext());
                    } else if ("third_login".equals(accountType)) {
                        interceptorParam.withString("account_type", "person");
                    }
                    callback.onContinue(interceptorParam);
                } else {
                    callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                            interceptorParam.getContext().getString(R.string.nduc_interrupted_bind_org_account)
                    ));
                }
            }
        });
    }

    private void setOrgBindPersonAccount(Context context) {
        PreferencesConfig.getInstance(context).setOrgBindPersonAccount(true);
    }
}
