/*
 * Loading panel with a progress spinner, a hint text and a main container whose click listener
 * changes with the state. startLoading shows the spinner and clears the container's listener.
 * showLoadFaild hides the spinner, sets the hint and installs the given listener. The inner
 * container's placement uses a copy of its params: setLayoutGravity adds a rule and applies the
 * copy, while setLayoutMargin edits only the copy until the next setLayoutGravity.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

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

public class LoadingView extends RelativeLayout {

    private TextView mTvHint;
    private ProgressBar mPbCircle;
    private RelativeLayout mMainContainer;
    private LinearLayout mLlContainer;
    private LayoutParams mLayoutParams;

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
        LayoutInflater.from(ctx).inflate(R.layout.ele_mystudy_include_loading_view, this, true);
        mMainContainer = (RelativeLayout) findViewById(R.id.ele_loading_main_container);
        // In this layout the hint is found under the id tv_empty_view_hint.
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mPbCircle = (ProgressBar) findViewById(R.id.pb_empty_loader);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_loading_view_container);
        mLayoutParams = new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(this.getResources().getColor(R.color.color_primary));
        afterCreate(ctx);
    }

    /**
     * Subclass hook that runs once the children are bound and the background is set; it is empty
     * here.
     */
    protected void afterCreate(Context context) {

    }

    /**
     * 设置布局方位
     * @param gravity
     */
    public void setLayoutGravity(int gravity) {
        mLayoutParams.addRule(gravity);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    public void setLayoutMargin(int left, int top, int right, int bottom) {
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * @return the mPbCircle
     */
    public ProgressBar getPbCircle() {
        return mPbCircle;
    }

    /**
     * 结束Loading
     */
    public void finishLoading() {
        this.mPbCircle.setVisibility(GONE);
    }

    /**
     * 开始Loading,开始Loading后,点击事件无效
     */
    public void startLoading() {
        this.mPbCircle.setVisibility(VISIBLE);
        // Clearing the listener stops taps during loading from reaching a listener installed by an
        // earlier showLoadFaild.
        this.mMainContainer.setOnClickListener(null);
    }

    /**
     * 开始Loading,开始Loading后,点击事件无效
     * @param message 显示的信息
     */
    public void startLoading(String message) {
        this.mTvHint.setText(message);
        this.mPbCircle.setVisibility(VISIBLE);
        this.mMainContainer.setOnClickListener(null);
    }

    /**
     * 设置提醒Text
     *
     * @param text text
     */
    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    /**
     * 设置提醒Text
     *
     * @param resId 提示ID
     */
    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    /**
     * @return the mTvHint
     */
    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 加载失败
     *
     * @param hint    提示信息
     * @param onclick 点击监听
     */
    public void showLoadFaild(String hint, OnClickListener onclick) {
        // The spinner is hidden first so only the hint shows, and from then on taps on the main
        // container go to onclick.
        finishLoading();
        this.mTvHint.setText(hint);
        this.mMainContainer.setOnClickListener(onclick);
    }

}
