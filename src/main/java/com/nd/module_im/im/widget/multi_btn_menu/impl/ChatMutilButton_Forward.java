/*
 * Forward button of the multi-select menu. A tap hands forwarding of the checked messages to the
 * presenter, and does nothing once destroy has cleared the presenter.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

/**
 * <p>classDesc: 聊天底部菜单转发类</p>
 */

public class ChatMutilButton_Forward extends ChatMutilButtonBase {

    public ChatMutilButton_Forward(Context context, IChatFragmentPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int getIconId() {
        // Icon and description are read once, when getView inflates the button.
        return R.drawable.chat_bottom_forward;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.im_chat_mutil_btn_menu_view_desc_1;
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.doOnMultiForwardClicked();
                }
            }
        };
    }
}
