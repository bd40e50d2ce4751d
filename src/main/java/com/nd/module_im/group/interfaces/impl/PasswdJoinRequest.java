/*
 * Handles the password policy in three steps. A confirm dialog explains the need, and confirming
 * opens a password input dialog. The entered password is then sent as the join message through a
 * new JoinRequstManager that reports back to the same view.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.dialog2.GroupJoinPasswordDialog;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 说明：输入密码弹出框
 */
public class PasswdJoinRequest extends BaseJoinRequest {
    public PasswdJoinRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_passwd)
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
                        // The password dialog is created only after the first dialog is confirmed,
                        // so cancelling the first dialog sends nothing.
                        GroupJoinPasswordDialog dlg = new GroupJoinPasswordDialog(context,
                                new GroupJoinPasswordDialog.GroupJoinPsdCallback() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void callback(CharSequence password) {
                                        // A new manager with the default handlers, so the retry
                                        // result is dispatched like the first one. For example,
                                        // another NeedNextProcess result with the password policy
                                        // opens this flow again.
                                        JoinRequstManager requstManager = new JoinRequstManager();
                                        // Passes the stored policy as the fallback, so a retry
                                        // result with a null policy still carries the password
                                        // policy for dispatch.
                                        requstManager.setPolicy(mPolicy);
                                        // The typed password becomes the message argument of the
                                        // join call.
                                        requstManager.doReqeust(context, gid, password.toString(), view);
                                    }
                                });
                        dlg.setTitle(R.string.im_chat_enter_group_join_passwd);
                        dlg.show();
                    }
                })
                .show();
    }
}
