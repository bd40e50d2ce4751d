package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.net.UnknownHostException;

/**
 * Display text of an {@link UnknownHostException}: the network is not reachable.
 */
@Service(IErrorDisplayProxy.class)
@Keep
public class UnknownHostExceptionDisplayProxy implements IErrorDisplayProxy {

    @Override
    public Class getSupportExceptionClass() {
        return UnknownHostException.class;
    }

    @Override
    public String getDisplayMessage(Context pContext, Throwable pThrowable) {
        return pContext.getString(R.string.imui_network_unavailable);
    }
}
