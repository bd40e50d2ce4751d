/*
 * Keeps a count of new messages in a text view badge, showing "99+" once the count passes 99.
 * Callers call addCount for each new message and checkVisibility to show the badge only while the
 * count is above zero.
 */
package com.nd.module_im.im.widget.popView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatPopNewMessage extends TextView {

    private int mCount = 0;

    public ChatPopNewMessage(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ChatPopNewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPopNewMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hide, including checkVisibility at zero, resets the count, so the next message after
        // hiding shows 1 again.
        if (visibility != View.VISIBLE) {
            mCount = 0;
        }
    }

    /**
     * 添加新消息数量
     */
    public void addCount() {
        mCount++;
        // Example: the hundredth addCount makes mCount 100 and shows "99+"; mCount keeps rising
        // past 99 while the text stays capped.
        if (mCount > 99) {
            setText("99+");
        } else {
            setText(mCount + "");
        }
    }

    /**
     * 获取新消息数量
     */
    public int getCount() {
        return mCount;
    }

    public void checkVisibility() {
        setVisibility(mCount > 0 ? View.VISIBLE : View.GONE);
    }


}
