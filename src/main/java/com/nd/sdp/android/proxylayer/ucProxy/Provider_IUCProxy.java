/*
 * Registers AppFactoryUC as the IUCProxy implementation that UCProxy's service-loader lookup can
 * find.
 */
package com.nd.sdp.android.proxylayer.ucProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryUC;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IUCProxy implements IServiceProvider {

    public Provider_IUCProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a fixed-size, single-element list.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                AppFactoryUC.class
            );
    }
}
