/*
 * Implements IServiceProvider by naming AppFactoryDaoCreator as the one class it provides. The
 * Keep annotation stops code shrinking from removing the class, and the constructor's
 * Boolean.FALSE branch never runs.
 */
package com.nd.sdp.android.proxylayer.httpProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryDaoCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IHttpDaoProxyCreator implements IServiceProvider {
    public Provider_IHttpDaoProxyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            AppFactoryDaoCreator.class
        );
    }
}
