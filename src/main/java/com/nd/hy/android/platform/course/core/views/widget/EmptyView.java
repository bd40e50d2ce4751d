/*
 * A RelativeLayout that inflates a layout with a logo, two hint texts and a container, finds them
 * once and gives setters for the image, the texts and the container's position. Position changes
 * go through mLayoutParams, a separate params object that reaches the container only through
 * setLayoutGravity. Subclasses can hook in through afterCreate, which runs once the child views
 * are found.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 
 * 空数据页面组件
 */
public class EmptyView extends RelativeLayout {

    private TextView mTvHint, mTvHint2;

    private ImageView mIvLogo;

    private LinearLayout mLlContainer;

    /**
     * A separate params object for mLlContainer, edited by the gravity and margin setters.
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

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_cs_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // Built from a value typed as ViewGroup.LayoutParams, this constructor copies only width
        // and height; rules and margins set in the XML are not carried into the copy.
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        this.setBackgroundColor(getResources().getColor(R.color.ele_cs_color_primary));
        // Runs after every child field is set, so an override can use them.
        afterCreate(ctx);
    }

    /**
     * 该方法被初始化时调用
     * 
     * @param context
     */
    protected void afterCreate(Context context) {
    }

    /**
     * 设置布局位置
     * 
     * @param verb
     *            对应LayoutParams类中的参数
     */
    public void setLayoutGravity(int verb) {
        // addRule(int) turns a rule on with no anchor, and rules build up over repeated calls.
        mLayoutParams.addRule(verb);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置边距
     * 
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Margins go onto the shared params object; only setLayoutGravity hands it to the
        // container and applies it, so call that afterwards.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置图片
     * 
     * @param resId
     */
    public void setDefaultImage(int resId) {
        mIvLogo.setImageResource(resId);
    }

    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    /**
     * The int is taken as a string resource id.
     */
    public void setTvHintText(int verb) {
        mTvHint.setText(verb);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String text) {
        mTvHint2.setText(text);
    }

    public void setTvHint2Text(int verb) {
        mTvHint2.setText(verb);
    }

}
