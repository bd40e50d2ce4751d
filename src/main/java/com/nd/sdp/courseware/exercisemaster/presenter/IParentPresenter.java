/*
 * Services a parent gives its sub presenters: routing activity results and player events to them,
 * sending calls and events to the page, tracking sub presenters for their lifecycle, and looking
 * up request codes.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;

public interface IParentPresenter {
    /**
     * A later registration for the same request code replaces the earlier processor.
     */
    void registerActivityResultProcessor(int requestCode, IActivityResultProcessor processor);
    void unRegisterActivityResultProcessor(IActivityResultProcessor processor);

    /**
     * 预订调用H5 方法
     */
    public void registerPlayerProcessor(String eventName, IPlayerEventProcessor processor);
    void unRegisterPlayerProcessor(String eventName, IPlayerEventProcessor processor);
    boolean playerInvoke(String type, String data);
    void triggerEvent(String eventName, String eventData);
    void addSubPresenter(BaseSubPresenter presenter);
    void removeSubPresenter(BaseSubPresenter presenter);
    /**
     * Returns -1 when no positive code is configured for the key.
     */
    int getActivityCode(@NonNull ActivityKey key);
    Activity getActivity();
}
