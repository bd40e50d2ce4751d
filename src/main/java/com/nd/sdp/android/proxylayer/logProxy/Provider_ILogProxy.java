/*
 * Hands the service loader a one-element list holding AppFactoryLogger.class. @Keep makes ProGuard
 * and R8 keep this class and its name intact, which matters when it is reached only by reflection.
 */
package com.nd.sdp.android.proxylayer.logProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryLogger;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ILogProxy implements IServiceProvider {
    public Provider_ILogProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(AppFactoryLogger.class);
    }
}
