package com.nd.sdp.im.message_ext.rich_tip;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.parser.impl.text.BaseTextBodyParser;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Turns received "rich-tip/xml" contents into RichTipMessageBody.
 */
@Keep
@Service(IBodyParser.class)
public class RichTipBodyParser extends BaseTextBodyParser<RichTipMessageBody> {

    public RichTipBodyParser() {
        super(RichTipMessageBody.CONTENT_TYPE);
    }
}
