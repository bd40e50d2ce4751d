package com.nd.android.im.common.im_appfactoryimpl;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.logProxy.ILogProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The proxy layer's log implementation on the app factory: every level goes to the framework's
 * {@link Logger}.
 */
@Service(ILogProxy.class)
@Keep
public class AppFactoryLogger implements ILogProxy {

    @Override
    public void d(String pTag, String pMessage) {
        Logger.d(pTag, pMessage);
    }

    @Override
    public void i(String pTag, String pMessage) {
        Logger.i(pTag, pMessage);
    }

    @Override
    public void w(String pTag, String pMessage) {
        Logger.w(pTag, pMessage);
    }

    @Override
    public void e(String pTag, String pMessage) {
        Logger.e(pTag, pMessage);
    }

    @Override
    public void v(String pTag, String pMessage) {
        Logger.v(pTag, pMessage);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
