/*
 * A compound header view that shows the user's avatar, display name, study statistics and a rank
 * entry row. Each of the three constructors runs initialize, which inflates the layout into this
 * RelativeLayout and caches its child views. Callers then fill it through loadUserAvatar,
 * setStudyStatistics and setUserDisplayName. A tap on the rank row logs an analytics event, posts
 * a sticky back event and opens rankCmp through EleAppFactory.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.hy.android.frame.EleAppFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 类描述：排行头像
 */
public class RankXUserView extends RelativeLayout {

    private final static String TAG = RankXUserView.class.getSimpleName();

    // 排行状态
    private static final int RANK_STATUS_OPEN = 1;

    // 排行榜URL类型
    private static final int URL_TYPE_CMP = 1;

    public static final String PBL_RANK_TYPE = "person";

    private int mRankStatus = RANK_STATUS_OPEN;

    private Context mContext;

    TextView mTvRankMine;
    TextView mTvStudyMine;
    TextView mTvRankList;

    ImageView mIvAvatar;
    TextView mTvName;

    LinearLayout mLlRank;

    /**
     * Defaults to empty, in which case a tap on the rank row does nothing.
     */
    private String rankCmp = "";

    public RankXUserView(Context context) {
        super(context);
        this.initialize(context);
    }

    public RankXUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    public RankXUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialize(context);
    }


    /**
     * 初始化
     *
     * @param ctx 上下文
     */
    private void initialize(Context ctx) {

        this.initView(ctx);
    }

    /**
     * 初始化View
     *
     * @param ctx 上下文
     */
    private void initView(Context ctx) {

        // Kept for the rank click handler and for Glide, both of which run after construction.
        mContext = ctx;

        // attachToRoot true makes the layout's children children of this view, which is why the
        // findViewById calls below can be made on this.
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_item_x_user_head, this, true);

        mTvRankMine = (TextView) findViewById(R.id.tv_rank);
        mTvStudyMine = (TextView) findViewById(R.id.tv_study_info);
        mTvRankList = (TextView) findViewById(R.id.tv_rank_list);

        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_nickname);

        mLlRank = (LinearLayout) findViewById(R.id.ll_rank_list);

        mLlRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty also guards against a null address, so analytics and the event
                // fire only when navigation will happen.
                if (!TextUtils.isEmpty(rankCmp)) {
                    CloudAtlasUtil.eventTopRank(mContext);
                    EventBus.postEventSticky("EVENT_RANK_BACK");
                    EleAppFactory.getInstance().goPage(mContext, rankCmp);
                }
            }
        });
    }



    /**
     * 加载用户头像
     *
     * @param userAvatarUrl
     */
    public void loadUserAvatar(String userAvatarUrl) {
        // The placeholder icon shows until the image loads. The result is center-cropped and then
        // cut to a circle by CropCircleTransformation.
        Glide.with(mContext).load(userAvatarUrl)
                .placeholder(R.drawable.el_mystudy_ic_icon_x)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(mIvAvatar);
    }

    public void setStudyStatistics(String studyStatistics) {
        // The text is shown as given, with no formatting.
        mTvStudyMine.setText(studyStatistics);
    }


    public void setUserDisplayName(String userDisplayName) {
        // Null or empty names fall back to the nickname from UCManagerUtil.
        if (TextUtils.isEmpty(userDisplayName))
            mTvName.setText(UCManagerUtil.getNickName());
        else
            mTvName.setText(userDisplayName);
    }
}
