/*
 * Handles results that need a further step. It picks a request class from the policy type in the
 * result, creates a new instance, gives it that policy and starts its request. The constructor
 * fills the policy-type table with six entries. A result that is not a GroupJoinResultWithPolicy,
 * or whose type is unmapped, does nothing.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.module_im.group.interfaces.IJoinRequest;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;

/**
 * 说明：分发IJoinPolicy处理
 */
public class NeedNextProcessor implements IJoinResultProcessor {
    /**
     * Stores classes rather than instances, so each result gets a new request object holding its
     * own policy.
     */
    private Map<JoinPolicyType, Class<? extends IJoinRequest>> mMap = new HashMap<>();

    public NeedNextProcessor() {
        mMap.put(JoinPolicyType.ADMIN_CONFIRM, AdminConfirmJoinRequest.class);
        mMap.put(JoinPolicyType.ANSWER, AnswerJoinRequest.class);
        mMap.put(JoinPolicyType.ANSWER_RIGHT, AnswerRightJoinRequest.class);
        mMap.put(JoinPolicyType.PASSWORD, PasswdJoinRequest.class);
        mMap.put(JoinPolicyType.PAY, PayJoinRequest.class);
        mMap.put(JoinPolicyType.ATTACHMENT, AttachmentJoinRequest.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        if (result instanceof GroupJoinResultWithPolicy) {
            // Needs a non-null policy on the result. JoinRequstManager fills a missing one from
            // its fallback before calling here.
            Class<? extends IJoinRequest> clz = mMap.get(((GroupJoinResultWithPolicy) result).getPolicy().getType());
            if (clz != null) {
                try {
                    // Reflection needs each mapped class to have a public no-argument constructor.
                    // A failure to create the object or run the request is printed and logged but
                    // not shown to the user.
                    IJoinRequest recv = clz.newInstance();
                    recv.setPolicy(((GroupJoinResultWithPolicy) result).getPolicy());
                    recv.request(context, gid, view);
                } catch (Exception e) {
                    e.printStackTrace();
                    GroupLogUtils.e("needNextProcessor", e);
                }
            }
        }
    }
}
