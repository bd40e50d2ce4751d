/*
 * Handles the attachment policy. A confirm dialog explains that a file is needed, and confirming
 * passes the tip text from the stored policy to the screen where the user attaches a file for the
 * group.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgFileActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * 说明：附件弹出框
 */
public class AttachmentJoinRequest extends BaseJoinRequest {

    private static final int MAX_ANSWER_LENGTH = 60;

    public AttachmentJoinRequest() {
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
                .content(R.string.im_chat_join_request_need_attachment)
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
                        // Reads the first policy parameter as a ParamTip and forwards its tip
                        // text. This needs setPolicy to have been called before the user confirms.
                        String tip = ((ParamTip) mPolicy.getParam().get(0)).getTip();
                        GroupVerificationReqMsgFileActivity.start(context, gid, tip);
                    }
                })
                .show();
    }
}
