package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * Login-check step that asks a personal account without a bound mobile to bind one, when the
 * component config opens mobile binding.
 */
public class NdUcBindMobileInterceptor implements Interceptor {
    private static final String TAG = NdUcBindMobileInterceptor.class.getSimpleName();

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        if (!RemoteDataHelper.personAccountLogined() || !ConfigPropertyHelper.openBindMobile()) {
            callback.onContinue(interceptorParam);
            return;
        }
        boolean autoLogined = interceptorParam.getExtras().getBoolean("auto_logined");
        if (autoLogined && PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindMobile()) {
            Logger.i(TAG, "个人帐户已经绑定手机");
            callback.onContinue(interceptorParam);
            return;
        }
        try {
            ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
            CurrentUserInfo currentUserInfo = personUser.getCurrentUserInfo();
            if (currentUserInfo.getMobileStatus() == 1) {
                setPersonAccountBindMobile(interceptorParam.getContext());
                callback.onContinue(interceptorParam);
            } else {
                startBindMobile(interceptorParam, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onInterrupt(ExceptionUtil.newInterruptedException(e));
        }
    }

    /**
     * The cast assumes the callback is a LoginedCheckInterceptorCallback, as NdUcCheckViewModel
     * passes.
     */
    private void startBindMobile(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        ((LoginedCheckInterceptorCallback) callback).onStartCheckStep(NdUcBindMobileActivity.class,
                interceptorParam.getExtras(), new LoginedCheckInterceptorCallback.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            setPersonAccountBindMobile(interceptorParam.getContext());
                            callback.onContinue(interceptorParam);
                        } else {
                            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                                    interceptorParam.getContext().getString(R.string.nduc_interrupted_bind_mobile)));
                        }
                    }
                });
    }

    private void setPersonAccountBindMobile(Context context) {
        PreferencesConfig.getInstance(context).setPersonAccountBindMobile(true);
    }
}
