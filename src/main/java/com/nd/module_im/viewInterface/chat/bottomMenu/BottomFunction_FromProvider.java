package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A chat input menu entry that a component's data provider offers (see
 * {@link BottomFunctionDynUtils}, under the component's id): its page opens through the chat's
 * listener like a dynamic entry's.
 */
@Keep
public class BottomFunction_FromProvider extends BaseBottomFunction {

    private final int mIconResId;
    private final int mTitleResId;
    private final String mUrl;
    private final IConversation mConversation;
    private final BottomFunction_DynChatInput.TypeClickListener mListener;
    private final String mServerConfigCode;

    public BottomFunction_FromProvider(String compId, int iconResId, int titleResId, String url,
                                       IConversation conversation,
                                       BottomFunction_DynChatInput.TypeClickListener listener,
                                       String serverConfigCode) {
        mIconResId = iconResId;
        mTitleResId = titleResId;
        mUrl = url;
        mConversation = conversation;
        mListener = listener;
        mServerConfigCode = serverConfigCode;
    }

    public String getUrl() {
        return mUrl;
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
            mListener.onClick(context, mUrl, mConversation);
        }
    }
}
