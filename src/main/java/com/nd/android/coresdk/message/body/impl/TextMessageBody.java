/*
 * Plain-text message body, whose text is the content field itself, so that same text serves as
 * both the search text and the recall text.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文本消息
 */
public class TextMessageBody extends BaseBody {
    public TextMessageBody() {
        super();
        mContentType = "text/plain";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getSearchText() {
        return this.mContent;
    }

    @Override
    public String getRecallMsg() {
        return this.mContent;
    }

    /**
     * Switches the content type to "text-burn/plain", which marks this text as burn-after-reading.
     * The call cannot be undone from this class.
     */
    @Override
    public void setBurn() {
        mContentType = "text-burn/plain";
    }
}
