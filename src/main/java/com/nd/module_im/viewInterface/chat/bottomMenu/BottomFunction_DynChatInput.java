package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A chat input menu entry that opens a page of another component: a click hands the page's
 * address and the conversation to the chat's listener, which fills in the chat's parameters (the
 * users of a one-to-one chat, the group of a group chat) and opens it.
 */
@Keep
public class BottomFunction_DynChatInput extends BaseBottomFunction {

    /** Opens a dynamic entry's page for a conversation. */
    public interface TypeClickListener {
        void onClick(Context context, String url, IConversation conversation);
    }

    private final int mIconResId;
    private final int mTitleResId;
    private final String mUri;
    private final IConversation mConversation;
    private final TypeClickListener mListener;
    private final String mServerConfigCode;

    public BottomFunction_DynChatInput(int iconResId, int titleResId, String uri, IConversation conversation,
                                       TypeClickListener listener, String serverConfigCode) {
        mIconResId = iconResId;
        mTitleResId = titleResId;
        mUri = uri;
        mConversation = conversation;
        mListener = listener;
        mServerConfigCode = serverConfigCode;
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(mTitleResId);
    }

    @Override
    public int getAppResId() {
        return mIconResId;
    }

    @Override
    public String getServerConfigCode() {
        return mServerConfigCode;
    }

    @Override
    public void onClick(Context context) {
        if (mListener != null) {
            mListener.onClick(context, mUri, mConversation);
        }
    }
}
