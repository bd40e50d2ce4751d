package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.environment.IEnvironmentProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

/**
 * The proxy layer's environment on the app factory: the application context and the language the
 * app runs in.
 */
@Service(IEnvironmentProxy.class)
@Keep
public class AppFactoryEnvironmentProxy implements IEnvironmentProxy {

    @Override
    public Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Override
    public String getLocaleLanguage() {
        Context context = getContext();
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
