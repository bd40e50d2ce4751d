/*
 * Login-chain step that sends the logged-in event with the param's context through
 * UcComponentUtils and then passes the same param on, so the chain always continues.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

public class NdUcSendLoginEventInterceptor implements Interceptor {

    private static final String TAG = NdUcSendLoginEventInterceptor.class.getSimpleName();

    public NdUcSendLoginEventInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        // 通知用户已经登录
        UcComponentUtils.sendLoginEvent(interceptorParam.getContext());
        // Runs once sendLoginEvent returns; this step has no branch that stops the chain.
        callback.onContinue(interceptorParam);
    }
}
