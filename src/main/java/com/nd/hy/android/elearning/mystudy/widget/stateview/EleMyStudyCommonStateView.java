/*
 * A frame that hosts an empty panel, a loading panel and a load-fail panel from one layout, with
 * showState leaving at most one of them visible. The panels are bound in onFinishInflate, which
 * also switches to loading. The one-argument constructor calls it directly, while the attribute
 * constructors rely on the framework calling it after XML inflation of this view. The value stored
 * by setState is kept apart from the panels and is not changed by showState.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EleMyStudyCommonStateView extends FrameLayout {

    public static final String TAG = "CommonStateView";
    /**
     * COMMON_STATE_NONE, COMMON_STATE_HIND and any unknown code leave all three panels hidden when
     * passed to showState.
     */
    public static final int COMMON_STATE_NONE = 0;
    public static final int COMMON_STATE_LOADING = 1;
    public static final int COMMON_STATE_EMPTY = 2;
    public static final int COMMON_STATE_LOAD_FAIL = 3;
    public static final int COMMON_STATE_HIND = 7;

    /**
     * These stay null until onFinishInflate runs, so the panel setters below need it to have run
     * first.
     */
    private EmptyView mEmptyView;
    private LoadingView mLoadingView;
    private LoadFailView mLoadFailView;

    /**
     * Only written by setState and only read by getState.
     */
    private int mState;

    public EleMyStudyCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
        onFinishInflate();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EleMyStudyCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
    }

    public EleMyStudyCommonStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_common_state, this, true);
    }

    /**
     * 设置空控件默认图片
     * @param resId
     */
    public void setEmptyDefaultImage(int resId) {
        mEmptyView.setDefaultImage(resId);
    }
    /**
     * 设置EmptyView提示文字
     * @param content
     */
    public void setEmptyTipString1(String content) {
        mEmptyView.getTvHint().setText(content);
    }

    /**
     * 设置EmptyView提示文字
     */
    public void setEmptyTipString2(String content) {
        mEmptyView.getTvHint2().setText(content);
    }
    /**
     * @param click 点击监听
     */
    public void setmLoadFailViewOnClick(OnClickListener click) {
        // The listener goes on the whole fail panel, so a tap anywhere on it fires.
        mLoadFailView.setOnClickListener(click);
    }

    /**
     *
     * @return 当前状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置状态
     * @param mState
     */
    public void setState(int mState) {
        this.mState = mState;
    }

    public void showState(int state) {
        // Hiding every panel first means a switch never leaves two visible. For example,
        // showState(3) while loading hides the loading panel and shows only the fail panel.
        setViewVisible(this.mEmptyView, View.GONE);
        setViewVisible(this.mLoadingView, View.GONE);
        setViewVisible(this.mLoadFailView, View.GONE);
        switch (state) {
            case COMMON_STATE_LOADING:
                setViewVisible(this.mLoadingView, View.VISIBLE);
                break;
            case COMMON_STATE_EMPTY:
                setViewVisible(this.mEmptyView, View.VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(this.mLoadFailView, View.VISIBLE);
                break;
            case COMMON_STATE_HIND:
                break;
        }
    }

    private void setViewVisible(View view, int visibility) {
        // The null check lets showState run before binding or when a panel id is absent from the
        // layout.
        if (view != null){
            view.setVisibility(visibility);
        }
    }

    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    public void showContent() {
        showState(COMMON_STATE_HIND);
    }

    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);

        // A freshly bound view starts in the loading state.
        showLoading();
    }

}
