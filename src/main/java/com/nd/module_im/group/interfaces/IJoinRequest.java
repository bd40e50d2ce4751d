/*
 * Contract for the follow-up step after a join attempt: the policy is set first, then request
 * drives the UI for one group.
 */
package com.nd.module_im.group.interfaces;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 说明：处理GroupJoinResultType.NeedNextProcess 的操作
 */
public interface IJoinRequest {
    void setPolicy(IJoinPolicy policy);
    void request(Context context, long gid, JoinRequstManager.IView view);
}
