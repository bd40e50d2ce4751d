/*
 * An abstract base for check interceptors. It stores the MldController for subclasses and gives
 * onResult an empty body, so subclasses override only what they need; process is left to each
 * subclass.
 */
package com.nd.sdp.uc.nduc.interceptor;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;

/**
 * 校验拦截器基类
 */

public abstract class CheckInterceptor implements Interceptor, OnResultListener {

    /**
     * Set once in the constructor and exposed to subclasses through getMldController.
     */
    private final MldController mMldController;

    public CheckInterceptor(MldController mldController) {
        this.mMldController = mldController;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle bundle) {

    }

    protected MldController getMldController() {
        return mMldController;
    }
}
