package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * The chat-room message list. Messages arrive fast and the backing list is trimmed from the front
 * (LimitList), so a layout pass can meet an adapter that changed under it; such an
 * inconsistency is logged and the pass skipped instead of crashing the live screen.
 */
public class MessageRecycleViewCompat extends RecyclerView {

    private static final String TAG = "MessageRecycleView";

    public MessageRecycleViewCompat(Context context) {
        super(context);
    }

    public MessageRecycleViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageRecycleViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "layout skipped: " + e.getMessage());
        }
    }
}
