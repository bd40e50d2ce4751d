/*
 * Supplies the service-loading framework with a fixed list of three classes through provide(): one
 * dispatcher implementation and two upgrade listener classes. The class holds no state.
 */
package com.nd.android.coresdk.common.dbUpgrade.interfaces;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.dbUpgrade.impl.DefaultDbUpgradeDispatcher;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.DbUpgradeListener;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatDbUpgradeListener;

/**
 * IDbUpgradeDispatcher
 *
 */
@Keep
final public class Provider_IDbUpgradeDispatcher implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list, so a caller that tries to add or remove entries
        // gets an UnsupportedOperationException.
        return Arrays.asList(DefaultDbUpgradeDispatcher.class,GroupChatDbUpgradeListener.class,DbUpgradeListener.class);
    }

    public Provider_IDbUpgradeDispatcher(){
        if(false){
            System.out.println(ImAppFix.class);
        }
    }
}
