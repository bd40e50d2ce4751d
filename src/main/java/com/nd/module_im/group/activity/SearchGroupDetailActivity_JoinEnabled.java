/*
 * Adds joining to the searched-group detail page: the join button is made visible, a progress
 * dialog covers the request, and the join outcome becomes navigation or a message. pending shows
 * the dialog and clearPending dismisses it, and onJoinFailed calls clearPending itself before it
 * chooses a reaction. Subclasses supply what the join button does and may override onJoinSuccess,
 * which here always opens the chat.
 */
package com.nd.module_im.group.activity;

import android.app.ProgressDialog;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * Detail view of group you searched(support join)
 */
@Keep
public abstract class SearchGroupDetailActivity_JoinEnabled extends SearchGroupDetailActivity implements IJoinGroupPresenter.IView {
    /**
     * Kept between calls so pending can hand the previous dialog back to
     * ActivityUtil.showProgressDialog; clearPending dismisses it but keeps the reference.
     */
    private ProgressDialog mProgressDialog;

    public SearchGroupDetailActivity_JoinEnabled() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initComponentValue() {
        super.initComponentValue();
        mBtnJoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJoinFailed(Throwable throwable) {
        // Dismissed first so the progress dialog does not stay over the chat screen or the
        // full-group dialog.
        clearPending();

        ResourceException e = CommonUtils.getResourceException(throwable);
        if (e != null) {
            // The duplicate-member code is checked before the 409 status, so a 409 that carries
            // that code still leads into the chat.
            if (e.getExtraErrorInfo() != null &&
                    "IMG/MEMBER_DUPLICATE".equals(e.getExtraErrorInfo().getCode())) {
                goChatActivity();//已经是群成员了，直接进入到聊天界面
                return;
            } else if (e.getStatus().getCode() == 409) {
                // A 409 without that code is treated as the group being full and shown as a dialog
                // naming the group.
                showFullDialog();
                return;
            }
        }

        // Any other error, including one that is not a ResourceException, becomes a toast from
        // GroupExceptionUtil, which falls back to the generic join-failed text.
        displayMessage(GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_apply_join_group_failed));
    }

    private void showFullDialog() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.im_chat_interest_member_full_text, mGroupName))
                .positiveText(R.string.im_chat_interest_dialog_pos)
                .negativeText(R.string.im_chat_interest_dialog_neg)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming closes this page as well as the dialog; the negative button
                        // only dismisses the dialog and leaves the page open.
                        dialog.dismiss();
                        finish();//关闭本页面
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onJoinSuccess(long gid, GroupJoinResultType pType) {
        goChatActivity();
    }

    @Override
    protected void displayMessage(String msg) {
        // Null or empty messages are dropped, so callers may pass a lookup that found no text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.display(this, msg);
        }
    }

    @Override
    public void pending() {
        // No dialog is shown once the activity is finishing, since a dialog attached to a closing
        // window would outlive it.
        if (!isFinishing()) {
            mProgressDialog = ActivityUtil.showProgressDialog(this, mProgressDialog, "",
                    getString(R.string.im_chat_requesting_now));
            mProgressDialog.show();
        }
    }

    @Override
    public void clearPending() {
        if (mProgressDialog != null) {
            ImMaterialDialogUtil.dismissDialog(mProgressDialog);
        }
    }
}
