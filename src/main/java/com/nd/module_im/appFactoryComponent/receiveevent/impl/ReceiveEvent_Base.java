package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;

/**
 * An IM event with its event name, the method name it is delivered under, and whether it is
 * synchronous; subclasses do the handling.
 */
public abstract class ReceiveEvent_Base implements IReceiveEvent {

    private final String mEventName;
    private final String mMethodName;
    private final boolean mIsSyn;

    public ReceiveEvent_Base(String pEventName, String pMethodName, boolean pIsSyn) {
        mEventName = pEventName;
        mMethodName = pMethodName;
        mIsSyn = pIsSyn;
    }

    @Override
    public String getEventName() {
        return mEventName;
    }

    @Override
    public String getMethodName() {
        return mMethodName;
    }

    @Override
    public boolean isSyn() {
        return mIsSyn;
    }
}
