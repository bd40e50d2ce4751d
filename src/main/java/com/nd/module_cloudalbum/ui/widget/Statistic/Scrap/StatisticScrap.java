package com.nd.module_cloudalbum.ui.widget.Statistic.Scrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The photo list's bar of the album's last month: how hot it was (1: hot, 2: looked at and used,
 * 3: nothing happened) with its views, likes, comments and downloads, and a word to close it. A
 * tap on the bar tells the listener the hot level; the close word tells it the bar was ignored.
 */
public class StatisticScrap extends LinearLayout {

    public interface OnStatisticScrapClickListener {
        void ignore(View view);

        void onClick(View view, int hotLevel);
    }

    private final TextView mTvMessage;
    private final TextView mTvCounts;
    private int mHotLevel = 3;
    private boolean mIsFirstHot;
    private long mLookCount;
    private long mLikeCount;
    private long mCommentCount;
    private long mDownloadCount;
    private OnStatisticScrapClickListener mListener;

    public StatisticScrap(Context context) {
        this(context, null);
    }

    public StatisticScrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mTvMessage = new TextView(context);
        mTvCounts = new TextView(context);
        texts.addView(mTvMessage);
        texts.addView(mTvCounts);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView ignore = new TextView(context);
        ignore.setText(R.string.cloudalbum_statistic_ignore);
        ignore.setPadding(pad, 0, 0, 0);
        ignore.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.ignore(v);
            }
        });
        addView(ignore);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v, mHotLevel);
            }
        });
        update();
    }

    public void setOnStatisticScrapClickListener(OnStatisticScrapClickListener listener) {
        mListener = listener;
    }

    public void setHotLevelDisplay(int hotLevel) {
        mHotLevel = hotLevel;
        update();
    }

    public void setIsFirstHot(boolean isFirstHot) {
        mIsFirstHot = isFirstHot;
        update();
    }

    public void setCounts(long look, long like, long comment, long download) {
        mLookCount = look;
        mLikeCount = like;
        mCommentCount = comment;
        mDownloadCount = download;
        update();
    }

    public void setLookCount(long count) {
        mLookCount = count;
        update();
    }

    public void setLikeCount(long count) {
        mLikeCount = count;
        update();
    }

    public void setCommentCount(long count) {
        mCommentCount = count;
        update();
    }

    public void setDownloadCount(long count) {
        mDownloadCount = count;
        update();
    }

    private void update() {
        int message;
        if (mHotLevel == 1) {
            message = mIsFirstHot ? R.string.cloudalbum_statistic_first_hot : R.string.cloudalbum_statistic_hot;
        } else if (mHotLevel == 2) {
            message = R.string.cloudalbum_statistic_active;
        } else {
            message = R.string.cloudalbum_statistic_quiet;
        }
        mTvMessage.setText(message);
        mTvCounts.setText(getResources().getString(R.string.cloudalbum_statistic_counts,
                mLookCount, mLikeCount, mCommentCount, mDownloadCount));
        mTvCounts.setVisibility(mHotLevel == 3 ? GONE : VISIBLE);
    }
}
