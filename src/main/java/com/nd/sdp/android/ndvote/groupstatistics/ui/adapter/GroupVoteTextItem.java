/*
 * A compound row for one text option of a group vote: it inflates its own layout and keeps the
 * title and a marker image. setSelected shows or hides the marker. A tap on the title passes the
 * bound item and the marker to the listener given to setTextClick.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

/**
 * 群投票的文字选项.
 */

public class GroupVoteTextItem extends LinearLayout {
    public ImageView mIvSelected;
    public TextView mTvTitle;
    private VoteOptionView.OnItemClickListener mClickListener;
    private VoteItem mVoteItem;

    public GroupVoteTextItem(Context context) {
        this(context, null);
    }

    public GroupVoteTextItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupVoteTextItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ndvote_item_group_vote_text, this, true);
        mIvSelected = (ImageView) findViewById(R.id.iv_gs_vote_image);
        mTvTitle = (TextView) findViewById(R.id.tv_gs_vote_text);
    }

    /**
     * Bind the item before a click can happen, since the click handler passes mVoteItem as it is
     * at that moment.
     */
    public void setVoteItem(VoteItem voteItem) {
        mVoteItem = voteItem;
        mTvTitle.setText(voteItem.getItemText());
    }

    /**
     * super is not called, so the view's own selected state does not change; only the marker's
     * visibility does (GONE, not INVISIBLE, so it takes no space when hidden).
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            mIvSelected.setVisibility(VISIBLE);
        } else {
            mIvSelected.setVisibility(GONE);
        }
    }

    public void setTextClick(VoteOptionView.OnItemClickListener listener) {
        mClickListener = listener;
        // Only the title is clickable. The listener field is read when the click happens, so
        // passing null later turns clicks off.
        mTvTitle.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick(mVoteItem, mIvSelected);
            }
        });
    }
}
