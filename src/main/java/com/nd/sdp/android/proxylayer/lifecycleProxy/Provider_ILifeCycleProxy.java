/*
 * Implements IServiceProvider by naming two lifecycle classes, ComponentLifeCycle_GroupTag then
 * ComponentLifeCycle_Group. provide returns them as a fixed-size list from Arrays.asList, and the
 * Keep annotation stops code shrinking from removing the class.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_tag.impl.ComponentLifeCycle_GroupTag;
import nd.sdp.android.im.reconstruct.ComponentLifeCycle_Group;

@Keep
public final class Provider_ILifeCycleProxy implements IServiceProvider {
    public Provider_ILifeCycleProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
            ComponentLifeCycle_GroupTag.class,
            ComponentLifeCycle_Group.class
        );
    }
}
