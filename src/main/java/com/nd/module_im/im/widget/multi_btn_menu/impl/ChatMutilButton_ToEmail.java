/*
 * Send-to-email button of the multi-select menu. A tap asks the presenter to forward to email, and
 * does nothing once destroy has cleared the presenter.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

/**
 * <p>classDesc: 聊天底部菜单转发到邮箱 </p>
 */

public class ChatMutilButton_ToEmail extends ChatMutilButtonBase {

    public ChatMutilButton_ToEmail(Context context, IChatFragmentPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int getIconId() {
        // ChatMutilButtonUtils adds this button only when the email plugin component is available.
        return R.drawable.chat_bottom_email_send_icon;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.im_chat_mutil_btn_menu_view_desc_3;
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.doOnMultiForward2EmailClicked();
                }
            }
        };
    }
}
