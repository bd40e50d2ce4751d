/*
 * Body with no content. Its type is empty, and encode, search text and content all return an empty
 * string rather than null.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 空消息体
 *
 */
public class EmptyBody implements IMessageBody {

    public EmptyBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getContentType() {
        return "empty";
    }

    @Override
    public String encode() {
        return "";
    }

    @Override
    public String getSearchText() {
        return "";
    }

    public String getContent() { return ""; }
}
