package com.nd.sdp.replugin.live;

import com.nd.sdp.android.serviceloader.IExtServiceProvider;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * 外部服务提供者
 */

public abstract class IServiceCheckerProvider implements IExtServiceProvider<IServiceChecker> {
    @Override
    public Iterator<IServiceChecker> iterator(ClassLoader classLoader) {
        return ServiceLoader.load(IServiceChecker.class, classLoader).iterator();
    }
}
