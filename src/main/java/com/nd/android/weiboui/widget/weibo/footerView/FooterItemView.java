/*
 * Base for one footer cell: it builds a weighted horizontal row holding an icon and a count label,
 * and subclasses supply the icon, count, empty-state hint and click action. The constructor calls
 * initViews, which assigns mIconIv and mNumTv through setIconTv and setNumTv and installs the row
 * through setContentView. It then applies getIconResId, so that override runs before any subclass
 * field is initialized and must not depend on one. setMicroblog stores the post and then refreshes
 * the label through getNum and updateNum.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.FontPref;

import utils.LanguageUtils;

/**
 * 内容区单项单位
 */
@Keep
public abstract class FooterItemView implements IFooterItemProxy {

    protected Context mContext;
    protected CustomFooterView.Bridge mCallback;
    protected ViewConfig mViewConfig;

    protected TextView mNumTv;
    protected ImageView mIconIv;

    protected MicroblogInfoExt mMicroblogInfo;

    protected View mContainerView;


    public FooterItemView(Context context) {
        this.mContext = context;
        initViews();
    }

    protected void initViews(){
        final LinearLayout ll = new LinearLayout(mContext);
        // Zero width with weight 1 splits the footer row evenly among all items built this way.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        ll.setBackgroundResource(R.drawable.weibo_bottom_btn_pressed_bg);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        int resSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_common_item_padding);
        ll.setPadding(resSize, 0, resSize, 0);
        ll.setLayoutParams(lp);

        ImageView ivFooterIcon = new ImageView(mContext);
        ivFooterIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Placeholder image only; it is replaced at the end of initViews with getIconResId.
        ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_praise_normal);
        setIconTv(ivFooterIcon);

        ll.addView(ivFooterIcon);

        TextView tvFooterCount = new TextView(mContext);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        resSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_common_item_count_margin);
        lp1.leftMargin = resSize;
        // leftMargin is always set; on an Arabic locale the start margin is also set, so the gap
        // follows the layout direction.
        if(LanguageUtils.isArabic()) {
            lp1.setMarginStart(resSize);
        }
        setNumTv(tvFooterCount);
        setStyle(tvFooterCount);

        ll.addView(tvFooterCount, lp1);

        setContentView(ll);
        // Needs mIconIv to have been assigned by setIconTv above; otherwise this call throws.
        mIconIv.setImageResource(getIconResId());
    }


    /**
     * A null content view is ignored and leaves mContainerView unset, which later breaks
     * getFooterItemView callers and setOnClickListener.
     */
    protected void setContentView(View contentView) {
        if (contentView != null) {
            mContainerView = contentView;
            mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped for posts that WeiboUtil.isLocalMicroblog reports as
                    // local, so onFooterItemClick never sees them.
                    if (!WeiboUtil.isLocalMicroblog(mMicroblogInfo)) {
                        onFooterItemClick();
                    }
                }
            });
        }
    }

    protected void setIconTv(ImageView iconIv) {
        mIconIv = iconIv;
    }

    protected void setNumTv(TextView numTv) {
        mNumTv = numTv;
    }

    public void setMicroblog(MicroblogInfoExt microblogInfo) {
        this.mMicroblogInfo = microblogInfo;

        // getNum runs after the field is assigned, so subclasses can read mMicroblogInfo there.
        updateNum(getNum());
    }

    public void setCallback(CustomFooterView.Bridge callback) {
        this.mCallback = callback;
    }

    public void updateNum(long num) {
        if (mNumTv != null) {
            // A positive count is formatted by WeiboUtil.getCmtCountString; a count of zero or
            // less shows getHintText() instead, so 0 shows the hint.
            if (num > 0) {
                mNumTv.setText(WeiboUtil.getCmtCountString(num));
            } else {
                mNumTv.setText(getHintText());
            }
        }
    }

    @Override
    public void updateStatus(boolean additive) {
        if (mIconIv == null) {
            return;
        }
    }

    @Override
    public View getFooterItemView() {
        return mContainerView;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.mViewConfig = viewConfig;
    }


    /**
     * 定义点击行为
     **/
    protected abstract void onFooterItemClick();


    /**
     * 获取默认提示语
     */
    protected abstract String getHintText();

    /**
     * 获取计数
     */
    protected abstract long getNum();

    /**
     * 获取图标资源
     */

    protected abstract int getIconResId();

    /**
     * Replaces the listener from setContentView, so the local-post check and onFooterItemClick
     * stop running for this item; it throws if mContainerView was never set.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mContainerView.setOnClickListener(onClickListener);
    }

    //设置文本字体样式
    protected void setStyle(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.weibo_list_item_count_color));
        // The size is read in pixels from FontPref, at level 2 of the current font style, so it
        // tracks the user's font setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontPref.getSizeByLevel(tv.getContext(), FontPref.getFontStyle(), 2));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
    }
}
