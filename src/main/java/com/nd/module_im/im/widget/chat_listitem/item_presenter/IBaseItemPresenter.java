package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Binds the parts that all chat rows share to a message.
 */
public interface IBaseItemPresenter {

    void setData(ISDPMessage message);

    /** Shows the delay mark when the message took long to arrive. */
    void setDelayStatus(ISDPMessage message);

    /** The row leaves the list. */
    void quit();

    /** The shared parts of a row. */
    interface View {
        void setNameTextViewVisibility(boolean visible);

        void setName(String name);

        void setUserInfoVisiable(boolean visible);

        /** Shows the user info (of a group member) beside the name. */
        void setUserInfo(String userUri);

        void setFailedSendVisibility(boolean visible);

        void setProgressBarVisibility(boolean visible);

        void setDelayTextVisibility(boolean visible);

        /** The kind of the sender is known (a user, an agent ...). */
        void onGetMessageEntity(MessageEntity entity);
    }
}
