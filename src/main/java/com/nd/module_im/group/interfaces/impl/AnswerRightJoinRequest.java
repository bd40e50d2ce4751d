/*
 * Handles the policy that needs a correct answer. A confirm dialog explains the requirement, and
 * confirming passes the question from the stored policy to the input screen where the user enters
 * an answer for the group.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqInputMsgActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;

/**
 * 说明：回答正确弹出框
 */
public class AnswerRightJoinRequest extends BaseJoinRequest {

    private static final int MAX_ANSWER_LENGTH = 60;

    public AnswerRightJoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        // The dialog is built on the caller's context. Cancel just dismisses it, and no join is
        // sent.
        new MaterialDialog.Builder(context).title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_answer_right)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Reads the first policy parameter as a ParamQA and takes only its
                        // question. This needs setPolicy to have been called before the user
                        // confirms.
                        String question = ((ParamQA) mPolicy.getParam().get(0)).getQuestion();
                        GroupVerificationReqInputMsgActivity.start(context, gid, question);
                    }
                })
                .show();

    }

}
