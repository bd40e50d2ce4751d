package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Display text of the app factory's {@link DaoException}: the server's message.
 */
@Service(IErrorDisplayProxy.class)
@Keep
public class DaoExceptionDisplayProxy implements IErrorDisplayProxy {

    @Override
    public Class getSupportExceptionClass() {
        return DaoException.class;
    }

    @Override
    public String getDisplayMessage(Context pContext, Throwable pThrowable) {
        return ExceptionTexts.display(pContext, pThrowable.getMessage());
    }
}
