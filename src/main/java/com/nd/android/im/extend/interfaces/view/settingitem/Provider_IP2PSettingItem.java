/*
 * Registers RemindMsgSettingItem as the only class this provider supplies for one-to-one chat
 * setting items.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.support.annotation.Keep;

import com.nd.android.im.remindview.remindItem.RemindMsgSettingItem;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IP2PSettingItem implements IServiceProvider {
    public Provider_IP2PSettingItem () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // The result is a fixed-size list with a single element. Copy it before changing its
        // contents.
        return Arrays.asList(
                RemindMsgSettingItem.class);
    }
}
