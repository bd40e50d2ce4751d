/*
 * Keeps the single instances of account-related classes, tagged with the user id they were created
 * for, so that Instance can replace the whole holder when the current user changes. Clearing works
 * differently from the base holder: it empties the shared map and then calls onDestroy on each
 * Destroyable in the snapshot, instead of calling clear on Clearable ones.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.singleInstanceInterface.Destroyable;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 本地InstanceHolder保存类
 * 根据账户的uid动态更新
 **/
@Keep
public class AccountInstanceHolder extends InstanceHolder {

    private long mUid;

    AccountInstanceHolder(long pUid) {
        mUid = pUid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    long getUid() {
        return mUid;
    }

    @Override
    protected void startClear(Map<Class<? extends SingleInstantiatable>, Object> pTemp) {
        // The map is emptied before destroying, so a later get builds a new instance rather than
        // returning one that has been destroyed.
        mInstanceMap.clear();
        Object instance;
        for (Map.Entry<Class<? extends SingleInstantiatable>, Object> stringObjectEntry : pTemp.entrySet()) {
            instance = stringObjectEntry.getValue();
            if (instance instanceof Destroyable) {
                LogProxy.d("InstanceHolder", "destroy: " + instance);
                ((Destroyable) instance).onDestroy();
            }
        }
    }
}
