/*
 * Shows a toast after a join request is rejected, with the message chosen by the policy that the
 * result carries, if any.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 拒绝后，处理单类
 */
public class RejectProcessor implements IJoinResultProcessor {

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {

        // This is the default message. It is replaced only when the result is a
        // GroupJoinResultWithPolicy whose policy is non-null and of type ANSWER_RIGHT or PASSWORD.
        // Every other case keeps the generic rejection text.
        int resId = R.string.im_chat_application_was_rejected;
        if(result instanceof GroupJoinResultWithPolicy) {
            IJoinPolicy policy = ((GroupJoinResultWithPolicy) result).getPolicy();
            if(policy != null) {
                if(policy.getType() == JoinPolicyType.ANSWER_RIGHT) {
                    resId = R.string.im_chat_answer_error;
                } else if(policy.getType() == JoinPolicyType.PASSWORD) {
                    resId = R.string.im_chat_password_error;
                }
            }

        }
        ToastUtils.display(context, resId);
    }
}
