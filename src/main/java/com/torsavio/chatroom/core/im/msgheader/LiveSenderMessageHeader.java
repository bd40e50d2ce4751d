/*
 * Message header stored under the key Content-Sender and flagged to be added on send. It renders
 * as its bare value with no key prefix.
 */
package com.torsavio.chatroom.core.im.msgheader;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class LiveSenderMessageHeader extends BaseMessageHeader {
public static final String KEY = "Content-Sender";

    {
        mKey = KEY;
        mIsAddOnSend = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setValue(String contentSender) {
        super.setValue(contentSender);
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }
}
