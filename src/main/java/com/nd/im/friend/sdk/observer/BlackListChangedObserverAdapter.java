/*
 * Empty implementation of IBlackListChangedObserver in which every callback does nothing, so a
 * subclass overrides only the blacklist events it cares about.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BlackListChangedObserverAdapter implements IBlackListChangedObserver {
    public BlackListChangedObserverAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInited() {
        // no op
    }

    @Override
    public void onAddBlackList(String uid) {
        // no op
    }

    @Override
    public void onRemoveBlackList(String uid) {
        // no op
    }
}
