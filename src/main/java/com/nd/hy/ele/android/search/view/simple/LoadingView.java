/*
 * Panel shown while data loads, with a progress spinner and a hint text inside a container.
 * Constructors chain to the three-argument one, which inflates the layout, caches the children and
 * sets the primary-color background. It then calls the afterCreate hook. startLoading shows the
 * spinner and removes any click listener from the main container. showLoadFaild hides the spinner,
 * shows a message and makes the whole main container clickable, so calling startLoading again
 * switches back to plain loading. As in EmptyView, setLayoutMargin edits a copy of the container's
 * params, and the copy is applied only by setLayoutGravity.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 加载过程中显示的视图
 */
public class LoadingView extends RelativeLayout {

    private RelativeLayout.LayoutParams mLayoutParams;
    private TextView mTvHint;
    private ProgressBar mPbCircle;
    private LinearLayout mLlContainer;
    private RelativeLayout mMainContainer;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ele_search_simple_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        // The container's params are typed as ViewGroup.LayoutParams, so this overload copies only
        // width and height. XML rules and margins are not carried over and are replaced once
        // setLayoutGravity applies the copy.
        mLayoutParams = new RelativeLayout.LayoutParams(mLlContainer
                .getLayoutParams());

        setBackgroundColor(getResources().getColor(R.color.color_primary));
        afterCreate(ctx);
    }

    /**
     * Hook for subclasses, called during construction before a subclass's field initializers have
     * run.
     */
    protected void afterCreate(Context context) {
    }

    /**
     * 设置控件布局
     * @param gravity 布局方式规则
     */
    public void setLayoutGravity(int gravity) {
        // Single-argument addRule sets the verb to TRUE, and rules accumulate on the reused params
        // object.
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
        // Takes effect on the container only after a following setLayoutGravity call.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 获得加载进度条
     * @return 加载进度条
     */
    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 结束加载
     */
    public void finishLoading() {
        mPbCircle.setVisibility(View.GONE);
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        mPbCircle.setVisibility(View.VISIBLE);
        // Clears any retry listener left by showLoadFaild, so taps do nothing while loading.
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 开始加载，并设置提示
     * @param message 提示内容
     */
    public void startLoading(String message) {
        mTvHint.setText(message);
        mPbCircle.setVisibility(View.VISIBLE);
        mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提示内容
     * @param text 提示内容
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提示内容
     * @param rid  提示内容的资源id
     */
    public void setTvHint(int rid) {
        mTvHint.setText(rid);
    }

    /**
     * 获得提示内容
     * @return 提示内容
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 显示加载失败,并添加点击事件
     * @param messageHit 提示内容
     * @param listener 点击监听器
     */
    public void showLoadFaild(String messageHit, OnClickListener listener)
    {
        // Hides the spinner, then attaches the listener to the whole main container, so a tap
        // anywhere in the panel can trigger a retry.
        finishLoading();

        mTvHint.setText(messageHit);
        mMainContainer.setOnClickListener(listener);
    }
}
