/*
 * Base for the policy-driven join dialogs: it keeps the policy given to setPolicy in a protected
 * field that subclasses read when the user confirms.
 */
package com.nd.module_im.group.interfaces.impl;

import com.nd.module_im.group.interfaces.IJoinRequest;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 说明：保存IJoinPolicy数据，方便子类使用
 */
public abstract class BaseJoinRequest implements IJoinRequest {
    protected IJoinPolicy mPolicy;

    public BaseJoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setPolicy(IJoinPolicy policy) {
        mPolicy = policy;
    }
}
