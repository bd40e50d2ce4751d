/*
 * Registers GroupShareTopMenuCreator as the only class this provider supplies for group chat
 * top-menu creators that take the current conversation.
 */
package com.nd.android.im.extend.interfaces.view.topmenu;

import android.support.annotation.Keep;

import com.nd.anroid.im.groupshare.ui.menu.GroupShareTopMenuCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IChatTopMenuCreatorNew_GRP implements IServiceProvider {
    public Provider_IChatTopMenuCreatorNew_GRP () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // Each call returns a new one-element fixed-size list.
        return Arrays.asList(
                GroupShareTopMenuCreator.class);
    }
}
