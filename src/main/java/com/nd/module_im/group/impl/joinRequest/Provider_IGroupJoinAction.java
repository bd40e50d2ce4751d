/*
 * Service-loader provider that lists the IGroupJoinAction implementations offered as services. It
 * returns a fixed one-element list holding NewJoinAction, which matches that class's Service
 * annotation.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

/**
 * 服务化的策略接口实现类加载器
 */
@Keep
public final class Provider_IGroupJoinAction implements IServiceProvider {
    public Provider_IGroupJoinAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{NewJoinAction.class});
    }
}
