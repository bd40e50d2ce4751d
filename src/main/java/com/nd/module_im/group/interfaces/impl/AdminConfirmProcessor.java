/*
 * Handles a join that is pending approval by showing one toast saying the group owner must grant
 * it; the result, group id and view are not used.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 说明：需要群主同意结果
 */
public class AdminConfirmProcessor implements IJoinResultProcessor {
    public AdminConfirmProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        ToastUtils.display(context, R.string.im_chat_need_group_owner_grant);
    }
}
