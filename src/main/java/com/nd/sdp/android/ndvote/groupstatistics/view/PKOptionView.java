package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.Collections;
import java.util.List;

/**
 * The two sides of a running PK, side by side: choosing one votes for it (through the listener,
 * when one is set).
 */
public class PKOptionView extends LinearLayout {

    private OnVoteListener mVoteListener;

    public PKOptionView(@NonNull Context context) {
        this(context, null);
    }

    public PKOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the vote's first two items; the flag is for the chat's flow card, laid out the same. */
    public void setData(VoteInfo vote, boolean inFlow) {
        removeAllViews();
        if (vote == null || vote.getItems() == null) {
            return;
        }
        List<VoteItem> items = vote.getItems();
        for (int i = 0; i < items.size() && i < 2; i++) {
            VoteItem item = items.get(i);
            TextView side = new TextView(getContext());
            side.setGravity(Gravity.CENTER);
            side.setText(item.getItemText());
            side.setOnClickListener(v -> {
                if (mVoteListener != null) {
                    mVoteListener.onVote(vote, Collections.singletonList(item.getItemId()));
                }
            });
            addView(side, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnVoteListener(OnVoteListener listener) {
        mVoteListener = listener;
    }
}
