package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * "n new messages" badge over the chat-room list: counts messages that arrived below the visible
 * part, shows "99+" beyond 99, and resets whenever it is hidden.
 */
public class HawkingLiveChatPopNewMessage extends TextView {

    private int mCount = 0;

    public HawkingLiveChatPopNewMessage(Context context) {
        super(context);
    }

    public HawkingLiveChatPopNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HawkingLiveChatPopNewMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            mCount = 0;
        }
    }

    public void addCount() {
        mCount++;
        setText(mCount > 99 ? "99+" : String.valueOf(mCount));
    }

    public int getCount() {
        return mCount;
    }

    public void clearCount() {
        mCount = 0;
        setText("");
    }

    /**
     * Visible only while something is counted.
     */
    public void checkVisibility() {
        setVisibility(mCount > 0 ? View.VISIBLE : View.GONE);
    }
}
