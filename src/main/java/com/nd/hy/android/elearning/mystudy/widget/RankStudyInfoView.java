package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.Subscriber;

/**
 * The user on the study centre page: avatar, name, study statistics, integral and the user's
 * place in the study ranking, shown while the project's ranking is open.
 */
public class RankStudyInfoView extends RelativeLayout {

    private static final int RANK_STATUS_OPEN = 1;

    private TextView mTvRank;
    private TextView mTvStudyInfo;
    private TextView mTvName;
    private TextView mTvIntegral;
    private ImageView mIvAvatar;
    private int mRankStatus = RANK_STATUS_OPEN;

    public RankStudyInfoView(Context context) {
        this(context, null);
    }

    public RankStudyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankStudyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_item_x_user_head, this, true);
        mTvRank = (TextView) findViewById(R.id.tv_rank);
        mTvStudyInfo = (TextView) findViewById(R.id.tv_study_info);
        mTvName = (TextView) findViewById(R.id.tv_nickname);
        mTvIntegral = (TextView) findViewById(R.id.tv_integral);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
    }

    public void loadUserAvatar(String userAvatarUrl) {
        Glide.with(getContext()).load(userAvatarUrl)
                .placeholder(R.drawable.el_mystudy_ic_icon_x)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(mIvAvatar);
    }

    public void setUserDisplayName(String userDisplayName) {
        mTvName.setText(TextUtils.isEmpty(userDisplayName) ? UCManagerUtil.getNickName() : userDisplayName);
    }

    public void setStudyStatistics(String studyStatistics) {
        mTvStudyInfo.setText(studyStatistics);
    }

    /** The user's integral (points). */
    public void setMyintegral(String integral) {
        mTvIntegral.setText(integral);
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
