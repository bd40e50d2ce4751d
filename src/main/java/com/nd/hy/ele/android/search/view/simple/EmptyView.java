/*
 * Full-size panel shown when there is no data, with a logo and two hint lines inside a container.
 * Each constructor chains to the three-argument one, which inflates the layout, caches the
 * children and sets the primary-color background. That constructor then calls the afterCreate
 * hook. The container's layout params are copied once into mLayoutParams. setLayoutMargin only
 * edits that copy, and setLayoutGravity writes it back to the container. Margins therefore take
 * effect at the next setLayoutGravity call.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 空数据时显示的视图
 */
public class EmptyView extends RelativeLayout {

    /**
     * Private copy of the container's RelativeLayout params; rules and margins added to it
     * accumulate across calls because the same object is reused.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    private TextView mTvHint;
    private TextView mTvHint2;
    private ImageView mIvLogo;
    private LinearLayout mLlContainer;

    public EmptyView(Context context) {
        this(context, null);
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

    /**
     * 初始化视图
     *
     * @param ctx 上下文
     */
    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_search_simple_include_empty_view, this, true);

        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView) findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // The RelativeLayout.LayoutParams copy constructor keeps the rules and margins from the
        // XML, so later edits start from the inflated layout.
        mLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) mLlContainer
                .getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(ctx);
    }

    /**
     * Hook for subclasses, run at the end of the constructor; because it runs inside the
     * superclass constructor, a subclass's own field initializers have not executed yet when it is
     * called.
     */
    protected void afterCreate(Context context) {
    }

    /**
     * 设置布局在父视图中的位置
     * @param gravity 在父视图中的位置
     */
    public void setLayoutGravity(int gravity) {
        // The single-argument addRule sets the verb to RelativeLayout.TRUE; earlier rules stay, so
        // CENTER_IN_PARENT followed by ALIGN_PARENT_TOP leaves both set.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置Margin
     * @param left 左Margin距离
     * @param top 上Margin距离
     * @param right  右Margin距离
     * @param bottom  下Margin距离
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Edits only the copy; the container sees these margins when setLayoutGravity next applies
        // mLayoutParams.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置默认图片
     * @param rid 图片资源id
     */
    public void setDefaultImage(int rid) {
        mIvLogo.setImageResource(rid);
    }

    /**
     * 设置提示信息
     * @param text 提示信息
     */
    public void setTvHintText(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示信息
     * @param rid 提示信息资源id
     */
    public void setTvHintText(int rid) {
        mTvHint.setText(rid);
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

    /**
     * 设置提示信息
     * @param rid 提示信息资源id
     */
    public void setTvHint2Text(int rid) {
        mTvHint2.setText(rid);
    }

}
