/*
 * Supplies three group-setting click interceptors: one for opening the member screen, one for
 * transferring the group, and one for adding members.
 */
package com.nd.android.im.extend_group;

import android.support.annotation.Keep;

import com.nd.module_im.group.setting.impl.AddMemberInterceptor;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.view.interceptor.GoMemberActivityInterceptor;
import com.nd.sdp.im.bigconv.view.interceptor.TransferGroupInterceptor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IGroupSettingItemClickInterceptor implements IServiceProvider {
    public Provider_IGroupSettingItemClickInterceptor () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // GroupSettingItemClickInterceptor loads these through getFromServiceLoaderAndSort, so the
        // order in which they are tried comes from that sorting.
        return Arrays.asList(
                GoMemberActivityInterceptor.class,
                TransferGroupInterceptor.class,
                AddMemberInterceptor.class);
    }
}
