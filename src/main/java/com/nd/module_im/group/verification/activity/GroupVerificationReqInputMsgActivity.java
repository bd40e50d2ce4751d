/*
 * Message-only join screen that reacts to the outcome of the request. A rejected join shows a
 * wrong-answer toast and closes the screen; an accepted join shows a success toast and opens the
 * group chat.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

public class GroupVerificationReqInputMsgActivity extends GroupVerificationReqOnlyMsgActivity {
    /**
     * Launches this screen with the group id and a hint text as intent extras.
     */
    public static void start(Context context, long groupId, String hintMsg) {
        Intent intent = new Intent(context, GroupVerificationReqInputMsgActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.putExtra(PARAM_GROUP_HINT_MSG, hintMsg);
        context.startActivity(intent);
    }

    @Override
    public void doRequestSuccess(GroupJoinResult result) {
        // Result types other than rejected or accepted leave the screen open and show no toast.
        if (result.getType() == GroupJoinResultType.GroupJoinRejected) {
            ToastUtils.display(this, R.string.im_chat_group_join_answer_wrong);
            finish();
        } else if (result.getType() == GroupJoinResultType.GroupJoinAccepted) {
            ToastUtils.display(this, R.string.im_chat_join_success);
            // The group chat is opened with the numeric group id converted to a string.
            ChatActivityJumpUtils.getInstance().goChatActivity(this, String.valueOf(mGroupID), "", "", true);
            finish();
        }
    }
}
