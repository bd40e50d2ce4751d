/*
 * Shows a progress circle with a hint text, and can switch into a failed state where the circle is
 * hidden and a tap on the main container runs a retry listener. startLoading and showLoadFaild
 * move between the two states by toggling the circle's visibility and setting or clearing the
 * container's click listener. A copy of the inner container's layout parameters is kept so gravity
 * rules and margins can be applied to it later through setLayoutGravity and setLayoutMargin.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 加载时的进度圈提示控件
 */
public class LoadingView extends RelativeLayout {

    // 提示文字
    private TextView mTvHint;

    // 提示旋转图
    private ProgressBar mPbCircle;

    //　点击区域
    private RelativeLayout mMainContainer;

    // 文字和进度的容器
    private LinearLayout mLlContainer;

    // 容器的布局参数
    private RelativeLayout.LayoutParams mLayoutParams;

    public LoadingView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_cs_include_loading_view, this, true);

        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);

        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);

        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);

        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);

        // Builds a new params object from the container's current ones; rules and margins collect
        // on this object and reach the container only when setLayoutGravity assigns it.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer.getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.ele_cs_color_primary));

        afterCreate(ctx);
    }

    protected void afterCreate(Context context) {

    }

    /**
     * 设置文字和进度的排列
     * @param gravity
     * <pre>
     *     RelativeLayout.CENTER_HORIZONTAL
     *     RelativeLayout.CENTER_IN_PARENT
     * </pre>
     */
    public void setLayoutGravity(int gravity) {
        // addRule adds to the rules already present, so calling this with CENTER_HORIZONTAL and
        // then CENTER_IN_PARENT leaves both rules set; an earlier rule is never cleared.
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置控件的 margin
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLayoutMargin(int left, int top, int right, int bottom) {
        // Only changes the stored params; until setLayoutGravity has assigned them to the
        // container, the margins are not applied, so call this before setLayoutGravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    public void finishLoading() {
        mPbCircle.setVisibility(View.GONE);
    }

    public void startLoading() {
        mPbCircle.setVisibility(View.VISIBLE);
        // Clearing the listener means a tap during loading no longer triggers a retry listener
        // left over from an earlier showLoadFaild.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提示的文字
     * @param text
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 加载失败时显示提示，并可设置点击重新加载事件
     *
     * @param hint 提示的文字
     * @param onClickListener
     */
    public void showLoadFaild(String hint, OnClickListener onClickListener) {
        // Hides the circle, replaces the hint, then makes the whole main container the retry
        // target; a null listener leaves taps with no action.
        finishLoading();
        mTvHint.setText(hint);
        mMainContainer.setOnClickListener(onClickListener);
    }
}
