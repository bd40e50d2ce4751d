package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;

import rx.Observable;
import rx.Subscriber;

/**
 * The user's study data on the mine page: the user's place in the study ranking, shown while the
 * project's ranking is open.
 */
public class RankInfoView extends RelativeLayout {

    private static final int RANK_STATUS_OPEN = 1;

    private TextView mTvRank;
    private int mRankStatus = RANK_STATUS_OPEN;

    public RankInfoView(Context context) {
        this(context, null);
    }

    public RankInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_item_x_user_head, this, true);
        mTvRank = (TextView) findViewById(R.id.tv_rank);
    }

    /** The kept study data of the user. */
    public Observable<EleMyStudyData> getStudyDataLoader() {
        return MyStudyStore.get().bindStudyData();
    }

    /** The user's study data from the service (kept on arrival). */
    public Observable<EleMyStudyData> requestStudyData() {
        return MyStudyStore.get().requestStudyData();
    }

    /** Shows the study data it receives. */
    public Subscriber<EleMyStudyData> getStudyDataObserver() {
        return new Subscriber<EleMyStudyData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(EleMyStudyData data) {
                showStudyData(data);
            }
        };
    }

    private void showStudyData(EleMyStudyData data) {
        if (data == null || data.getRank() == null || data.getRank() <= 0) {
            mTvRank.setText(R.string.ele_mystudy_no_rank);
        } else {
            mTvRank.setText(getContext().getString(R.string.ele_mystudy_my_rank, data.getRank()));
        }
    }

    /** Whether the project's ranking is open (1): the rank shows only then. */
    public void setmRankStatus(int rankStatus, boolean isCache) {
        mRankStatus = rankStatus;
        mTvRank.setVisibility(mRankStatus == RANK_STATUS_OPEN ? View.VISIBLE : View.GONE);
    }
}
