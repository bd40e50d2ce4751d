/*
 * Implements IConcernObserver with empty bodies for all three callbacks, letting a subclass
 * override just the concern events it needs.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ConcernObserverAdapter implements IConcernObserver {
    public ConcernObserverAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInitConcern() {

    }

    @Override
    public void onAddConcern(Concern user) {

    }

    @Override
    public void onDeleteConcern(String uid) {

    }
}
