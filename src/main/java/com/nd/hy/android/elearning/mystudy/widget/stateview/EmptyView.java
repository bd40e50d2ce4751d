/*
 * Empty-state panel that inflates its layout into itself, binds a logo, two hint texts and a
 * container, and exposes setters for the image, the texts and the container's placement. Every
 * constructor ends in the three-argument one, so inflation and binding happen once per instance.
 * mLayoutParams is a copy built from the container's params. setLayoutGravity adds a rule to that
 * copy and sets it on the container, while setLayoutMargin only edits the copy.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EmptyView extends RelativeLayout {

    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView mIvLogo;
    private LinearLayout mLlContainer;
    /**
     * This is the copy that setLayoutGravity applies to the container.
     */
    private LayoutParams mLayoutParams;

    public EmptyView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(this.getResources().getColor(R.color.color_primary));
        afterCreate(ctx);
    }

    /**
     * Hook for subclasses, called at the end of initView after the children are bound and the
     * background is set; it is empty here.
     */
    protected void afterCreate(Context context) {

    }
    /**
     * 设置布局方位
     * @param gravity
     */
    public void setLayoutGravity(int gravity) {
        // The argument is a RelativeLayout rule verb such as CENTER_IN_PARENT, and rules added by
        // earlier calls stay in the copy.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Margins take effect only when the params are next set on the container, which happens in
        // setLayoutGravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置提醒图片
     *
     * @param resId 图片ID
     */
    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    /**
     * 设置提醒Text
     *
     * @param text text
     */
    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }
    /**
     * 设置提醒Text
     *
     * @param resId 提示ID
     */
    public void setTvHintText(int resId) {
        mTvHint.setText(resId);
    }
    /**
     * @return the mTvHint
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * @return the mTvHint2
     */
    public TextView getTvHint2() {
        return mTvHint2;
    }

    /**
     * 设置提醒Text2
     *
     * @param text text
     */
    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    /**
     * 设置提醒Text2
     *
     * @param resId 提示ID
     */
    public void setTvHint2Text(int resId) {
        mTvHint2.setText(resId);
    }
}
