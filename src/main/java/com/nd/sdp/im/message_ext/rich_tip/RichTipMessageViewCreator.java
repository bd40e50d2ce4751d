package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Chat-list view of "rich-tip/xml" messages (ChatItemView_RichTip), for either sender.
 */
@Keep
@Service(IMessageViewCreator.class)
public class RichTipMessageViewCreator implements IMessageViewCreator {

    @Override
    public View createView(Context context, boolean showTime) {
        return new ChatItemView_RichTip(context);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage msg) {
        return true;
    }

    @NonNull
    @Override
    public String getSupportContentType() {
        return RichTipMessageBody.CONTENT_TYPE;
    }
}
