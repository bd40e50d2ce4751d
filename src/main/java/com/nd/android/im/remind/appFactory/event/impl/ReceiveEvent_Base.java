package com.nd.android.im.remind.appFactory.event.impl;

import com.nd.android.im.remind.appFactory.event.IReceiveEvent;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 主要用于其他APP提醒事件的注册与接收
 *
 */
public abstract class ReceiveEvent_Base implements IReceiveEvent {
    /**
     * The M event name.
     */
    private String mEventName;
    /**
     * The M method name.
     */
    private String mMethodName;
    /**
     * The M is syn.
     */
    private boolean mIsSyn;

    /**
     * Instantiates a new Receive event base.
     *
     * @param eventname the eventname
     * @param methodname the methodname
     * @param isSyn      the is syn
     */
    public ReceiveEvent_Base(String eventname, String methodname, boolean isSyn) {
        mEventName = eventname;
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
