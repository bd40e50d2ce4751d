package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Shows under a sent message who has read it (the row's read tip).
 */
public interface IMessageReadStatusPresenter {

    void setView(View view);

    void setMessageReadStatus(Context context, ISDPMessage message);

    /** The row leaves the list: pending lookups stop. */
    void destroy();

    /** The row's read tip. */
    interface View {

        void setUnreadTipVisibility(boolean visible);

        void setReadText(CharSequence text);

        void setReadTextColor(int color);

        void setReadTipClick(android.view.View.OnClickListener listener);
    }
}
