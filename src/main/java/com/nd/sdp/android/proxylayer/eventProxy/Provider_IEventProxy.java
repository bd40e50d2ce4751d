/*
 * Implements IServiceProvider by naming AppFactoryEvent as the one class it provides. provide
 * returns a fixed-size list from Arrays.asList, so adding to it throws
 * UnsupportedOperationException.
 */
package com.nd.sdp.android.proxylayer.eventProxy;

import android.support.annotation.Keep;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryEvent;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IEventProxy implements IServiceProvider {
    public Provider_IEventProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            AppFactoryEvent.class
        );
    }
}
