/*
 * Handles an accepted join: it tells the user the join succeeded, opens the group's chat and, if
 * the view asks for it, finishes the screen that made the request.
 */
package com.nd.module_im.group.interfaces.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 说明：允许无条件加群的结果处理
 */
public class AcceptProcessor implements IJoinResultProcessor {

    public AcceptProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        ToastUtils.display(context, R.string.im_chat_join_success);
        // The chat is opened before the caller is finished, so it starts from a context that is
        // still live.
        ChatActivityJumpUtils.getInstance().goChatActivity(context, String.valueOf(gid), "", "", true);

        if (view.isFinishAfterJoinSuccess()) {
            // The context may be a theme wrapper, so it is unwrapped to find the Activity. If none
            // is found, nothing is finished.
            Activity newActivity = StyleUtils.contextThemeWrapperToActivity(context);
            if (newActivity != null) {
                newActivity.finish();
            }
        }
    }
}
