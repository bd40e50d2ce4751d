/*
 * Stores the three values every handler hands to the factory: the framework event name, the method
 * name that keys dispatch, and the sync flag used at registration; subclasses add only
 * onRecieveEvent.
 */
package com.nd.anroid.im.groupshare.component.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件处理基类
 *
 */
public abstract class ReceiveEvent_Base implements IReceiveEvent {
    private String mEventName;
    private String mMethodName;
    private boolean mIsSyn;

    public ReceiveEvent_Base(String eventName, String methodname, boolean isSyn) {
        mEventName = eventName;
        mMethodName = methodname;
        mIsSyn = isSyn;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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
