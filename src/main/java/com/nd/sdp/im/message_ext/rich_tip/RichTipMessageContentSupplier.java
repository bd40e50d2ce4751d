package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Text of a rich tip where no markup can be shown (conversation list, notification, forwarding):
 * the tip's words without styling.
 */
@Keep
@Service(IContentSupplier.class)
public class RichTipMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    protected String getContent(Context context, ISDPMessage msg) {
        return msg == null ? null : RichTipMarkup.toPlainText(msg.getRawMessage());
    }

    @NonNull
    @Override
    public String getContentType() {
        return RichTipMessageBody.CONTENT_TYPE;
    }
}
