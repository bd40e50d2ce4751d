/*
 * Supplies four classes for ICreateGroupSubAction: the final action with invitation, the final
 * action, the action with policy, and the simple action.
 */
package com.nd.android.im.extend_group;

import android.support.annotation.Keep;

import com.nd.module_im.group.impl.createGroup.CreateGroupActionWithPolicy;
import com.nd.module_im.group.impl.createGroup.CreateGroupFinalAction;
import com.nd.module_im.group.impl.createGroup.CreateGroupSimpleAction;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_invitation.impl.CreateGroupFinalActionWithInvitation;

@Keep
public final class Provider_ICreateGroupSubAction implements IServiceProvider {
    public Provider_ICreateGroupSubAction () {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }



    @Override
    public Collection<Class> provide() {
        // CreateGroupSubActionFactory re-sorts what it loads by step and priority, so this listing
        // order does not by itself set the order of the steps.
        return Arrays.asList(
                CreateGroupFinalActionWithInvitation.class,
                CreateGroupFinalAction.class,
                CreateGroupActionWithPolicy.class,
                CreateGroupSimpleAction.class);
    }
}
