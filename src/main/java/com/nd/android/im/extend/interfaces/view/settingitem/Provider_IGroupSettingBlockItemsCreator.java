/*
 * Offers three group-setting block item creators through provide: the nickname editor, the join
 * policy creator and TestCreator.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.support.annotation.Keep;

import com.nd.module_im.group.setting.activity.TestCreator;
import com.nd.module_im.group.setting.item.impl.JoinPolicyItemCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.group.member.setting.GroupSettingItemCreator_EditNick;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IGroupSettingBlockItemsCreator implements IServiceProvider {
    public Provider_IGroupSettingBlockItemsCreator () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // Each call builds a new fixed-size list that keeps the classes in the order written here.
        return Arrays.asList(
                GroupSettingItemCreator_EditNick.class,
                JoinPolicyItemCreator.class,
                TestCreator.class);
    }
}
