/*
 * Handles the answer-a-question policy. A confirm dialog explains the requirement, and confirming
 * passes the question from the stored policy to the screen where the user types an answer for the
 * group.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqAnswerActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

/**
 * 说明：回答问题弹出框
 */
public class AnswerJoinRequest extends BaseJoinRequest {

    private static final int MAX_ANSWER_LENGTH = 60;

    public AnswerJoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        // The dialog is built on the caller's context. Cancel just dismisses it, and no join is
        // sent.
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_answer)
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
                        // Reads the first policy parameter as a question. This needs setPolicy to
                        // have run first, as NeedNextProcessor does, and needs that parameter to
                        // be a ParamQ.
                        String question = ((ParamQ) mPolicy.getParam().get(0)).getQuestion();
                        GroupVerificationReqAnswerActivity.start(context, gid, question);
                    }
                })
                .show();
    }
}
