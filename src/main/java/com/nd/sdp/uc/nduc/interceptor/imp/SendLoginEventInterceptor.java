/*
 * Interceptor step that sends the login event for the context carried in the parameter and then
 * passes the same parameter to the next step. Sending the event does not decide whether the chain
 * continues.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 发送登录事件的拦截器
 */
public class SendLoginEventInterceptor extends CheckInterceptor {

    private static final String TAG = SendLoginEventInterceptor.class.getSimpleName();

    public SendLoginEventInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(InterceptorParam param, InterceptorCallback callback) {
        UcComponentUtils.sendLoginEvent(param.getContext());
        callback.onContinue(param);
    }
}
