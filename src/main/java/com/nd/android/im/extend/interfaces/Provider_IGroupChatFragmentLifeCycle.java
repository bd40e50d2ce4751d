/*
 * Service provider for IGroupChatFragmentLifeCycle implementations; provide() returns a fixed list
 * of four classes.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IGroupChatFragmentLifeCycle implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IGroupChatFragmentLifeCycle() {
        // Never runs: Boolean.FALSE unboxes to false, so construction has no side effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list, so callers can read it but cannot add or remove
        // entries. Entries keep the order written here.
        return java.util.Arrays.asList(
                com.nd.sdp.im.flow_interact_extender.GroupChatFragmentLifeCycle_FlowInteract.class
                ,
                com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsChatFragmentLifecycle.class
                ,
                nd.sdp.android.im.group_level.lifecycle.GroupChatFragmentLifecycle4Level.class
                ,
                com.nd.android.im.tmalarm.ui.business.groupAt.GroupChatLifeCycleImpl.class
        );
    }
}
