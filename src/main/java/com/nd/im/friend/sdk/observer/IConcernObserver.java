/*
 * Callbacks for concern list initialisation, additions and deletions by uid.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.concern.model.Concern;

public interface IConcernObserver {
    void onInitConcern();
    void onAddConcern(Concern user);
    void onDeleteConcern(String uid);
}
