package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The marks above a message of the chat list: where the unread messages begin
 * ("newMessageDivider" extra value), the period the messages below belong to ("timeDivider":
 * a week ago, a month ago ...) and the message's time ("time").
 */
public class MessageTimeDivider extends LinearLayout {

    private final TextView mTvNewMessage;
    private final TextView mTvDivider;
    private final MessageTimeView mTimeView;

    public MessageTimeDivider(Context context) {
        this(context, null);
    }

    public MessageTimeDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTvNewMessage = new TextView(context);
        mTvNewMessage.setText(R.string.im_chat_new_message_divider);
        mTvNewMessage.setGravity(Gravity.CENTER);
        addView(mTvNewMessage);
        mTvDivider = new TextView(context);
        mTvDivider.setGravity(Gravity.CENTER);
        addView(mTvDivider);
        mTimeView = new MessageTimeView(context);
        addView(mTimeView);
    }

    public void setData(ISDPMessage message) {
        mTvNewMessage.setVisibility(message.getExtraValue("newMessageDivider") != null ? VISIBLE : GONE);
        String divider = message.getExtraValue("timeDivider");
        if (TextUtils.isEmpty(divider)) {
            mTvDivider.setVisibility(GONE);
        } else {
            mTvDivider.setText(divider);
            mTvDivider.setVisibility(VISIBLE);
        }
        mTimeView.setData(message);
        boolean any = mTvNewMessage.getVisibility() == VISIBLE || mTvDivider.getVisibility() == VISIBLE
                || mTimeView.getVisibility() == VISIBLE;
        setVisibility(any ? VISIBLE : GONE);
    }
}
