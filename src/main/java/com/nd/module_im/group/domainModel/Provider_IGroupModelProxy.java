package com.nd.module_im.group.domainModel;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.view.BigGroupModel;

import java.util.Arrays;
import java.util.Collection;

/**
 * The group model proxies (marked {@code @Service(IGroupModelProxy.class)}), found by the service
 * loader by name.
 */
@Keep
public final class Provider_IGroupModelProxy implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.<Class>asList(BigGroupModel.class);
    }
}
