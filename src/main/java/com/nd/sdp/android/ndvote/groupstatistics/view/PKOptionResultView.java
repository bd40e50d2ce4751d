package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.List;
import java.util.Map;

/**
 * The result of a PK: each of its two sides with its count of votes; choosing a side tells the
 * listener (the flow card opens the side's voters with it).
 */
public class PKOptionResultView extends LinearLayout {

    public PKOptionResultView(@NonNull Context context) {
        this(context, null);
    }

    public PKOptionResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(VoteInfo vote, boolean inFlow, OnResultItemClickListener listener) {
        removeAllViews();
        if (vote == null || vote.getItems() == null) {
            return;
        }
        Map<Long, Long> counts = vote.getResult() == null ? null : vote.getResult().getItemsRes();
        List<VoteItem> items = vote.getItems();
        for (int i = 0; i < items.size() && i < 2; i++) {
            VoteItem item = items.get(i);
            Long count = counts == null ? null : counts.get(item.getItemId());
            TextView side = new TextView(getContext());
            side.setText(item.getItemText() + " " + (count == null ? 0L : count));
            if (listener != null) {
                side.setOnClickListener(v -> listener.onItemClick(vote.getId(), item.getItemId()));
            }
            addView(side, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
