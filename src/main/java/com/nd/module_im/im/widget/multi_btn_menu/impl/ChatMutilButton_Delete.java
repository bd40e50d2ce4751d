/*
 * Delete button of the multi-select menu. On a tap it asks for confirmation, and on OK it lets the
 * presenter delete the checked messages.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;

/**
 * <p>classDesc: 聊天底部菜单删除 </p>
 */

public class ChatMutilButton_Delete extends ChatMutilButtonBase {

    public ChatMutilButton_Delete(Context context, IChatFragmentPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int getIconId() {
        return R.drawable.chat_bottom_delete;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.im_chat_mutil_btn_menu_view_desc_2;
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the presenter was released by destroy, when no message is
                // checked, or when there is no conversation.
                if (mPresenter == null || ParamUtils.isListEmpty(mPresenter.getMultiCheckList())
                    || mPresenter.getConversation() == null) {
                    return;
                }

                // Builds the dialog from the inflated button's context. mView is set here because
                // this listener is only attached inside getView.
                new MaterialDialog.Builder(mView.getContext())
                    .title(R.string.im_chat_prompt)
                    .content(R.string.im_chat_ensure_delete)
                    .negativeText(R.string.im_chat_cancel)
                    .negativeColorRes(R.color.im_chat_gray)
                    .positiveText(R.string.im_chat_ok)
                    .positiveColorRes(R.color.im_chat_light_green)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Runs only on OK; a new dialog is built and shown on each tap.
                            mPresenter.deleteMultiCheckMessages();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Cancel takes no action of its own.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .build()
                    .show();
            }
        };
    }
}
