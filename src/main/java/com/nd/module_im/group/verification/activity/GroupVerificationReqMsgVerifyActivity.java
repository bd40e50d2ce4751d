/*
 * Message-only join screen launched with just a group id. The hint extra is filled with the
 * standard input hint string, and a successful request shows a toast and closes the screen
 * whatever the result.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

public class GroupVerificationReqMsgVerifyActivity extends GroupVerificationReqOnlyMsgActivity {

    public static void start(Context context, long groupId) {
        Intent intent = new Intent(context, GroupVerificationReqMsgVerifyActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.putExtra(PARAM_GROUP_HINT_MSG, context.getString(R.string.im_chat_group_verification_input_hint));
        context.startActivity(intent);
    }

    @Override
    public void doRequestSuccess(GroupJoinResult result) {
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }
}
