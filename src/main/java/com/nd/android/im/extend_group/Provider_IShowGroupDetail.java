/*
 * Supplies two handlers for showing group details: the policy-aware one and the plain one.
 */
package com.nd.android.im.extend_group;

import android.support.annotation.Keep;

import com.nd.module_im.group.impl.route.ShowGroupDetailWithPolicy;
import com.nd.module_im.group.impl.showDetail.ShowGroupDetail;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IShowGroupDetail implements IServiceProvider {
    public Provider_IShowGroupDetail () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // ShowGroupDetailRoute sorts what it loads and stops at the first handler that returns
        // true, so the sorted order decides which handler wins.
        return Arrays.asList(
                ShowGroupDetailWithPolicy.class,
                ShowGroupDetail.class);
    }
}
