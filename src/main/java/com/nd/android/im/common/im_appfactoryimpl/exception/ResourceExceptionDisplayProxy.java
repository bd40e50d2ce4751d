package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.ResourceExceptionWrapper;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Display text of an http error from the app factory's dao (a {@link ResourceExceptionWrapper}):
 * the server's message.
 */
@Service(IErrorDisplayProxy.class)
@Keep
public class ResourceExceptionDisplayProxy implements IErrorDisplayProxy {

    @Override
    public Class getSupportExceptionClass() {
        return ResourceExceptionWrapper.class;
    }

    @Override
    public String getDisplayMessage(Context pContext, Throwable pThrowable) {
        return ExceptionTexts.display(pContext, pThrowable.getMessage());
    }
}
