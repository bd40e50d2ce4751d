/*
 * Contract for a handler that gets one join result for a group id and reacts to it through the
 * given context and view.
 */
package com.nd.module_im.group.interfaces;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 说明：将调用加群接口的数据进行分发
 */
public interface IJoinResultProcessor {
    void onResult(Context ctx, GroupJoinResult result, long gid, JoinRequstManager.IView view);
}
