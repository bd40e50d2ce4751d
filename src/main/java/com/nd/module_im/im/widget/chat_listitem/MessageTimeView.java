package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The time above a message of the chat list, shown on the first message after a pause (the
 * presenter marks it with the "time" extra value); other rows show none.
 */
public class MessageTimeView extends AppCompatTextView {

    public MessageTimeView(Context context) {
        this(context, null);
    }

    public MessageTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setData(ISDPMessage message) {
        String time = message == null ? null : message.getExtraValue("time");
        if (TextUtils.isEmpty(time)) {
            setVisibility(GONE);
        } else {
            setText(time);
            setVisibility(VISIBLE);
        }
    }
}
