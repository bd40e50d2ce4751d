/*
 * Registers CommonSettingItemCreator_FriendSetting as the only class this IServiceProvider hands
 * out for common setting item creators.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.support.annotation.Keep;

import com.nd.im.friend.ui.view.CommonSettingItemCreator_FriendSetting;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ICommonSettingItemCreator implements IServiceProvider {
    public Provider_ICommonSettingItemCreator () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list. A caller that wants to add or remove entries
        // must copy it first.
        return Arrays.asList(
                CommonSettingItemCreator_FriendSetting.class);
    }
}
