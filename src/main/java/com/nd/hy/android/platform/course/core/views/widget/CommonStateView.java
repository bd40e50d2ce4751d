/*
 * A frame that inflates one layout holding an empty view, a loading view and a load-failure view,
 * and shows at most one of them at a time. All visibility changes go through showState, and the
 * convenience methods showLoading, showEmpty, showContent and showLoadFail call into it. The child
 * fields are looked up in onFinishInflate, so every setter that touches a child must run after
 * that point. A new instance starts out in the loading state.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 通用状态组件
 */
public class CommonStateView extends FrameLayout {

    //空页面
    public final static int COMMON_STATE_EMPTY = 2;
    //初始状态
    public final static int COMMON_STATE_NONE = 0;
    //加载中
    public final static int COMMON_STATE_LOADING = 1;
    //加载失败
    public final static int COMMON_STATE_LOAD_FAIL = 3;
    //隐藏状态视组件
    public final static int COMMON_STATE_HIND = 7;

    public static final String TAG = "CommonStateView";

    //空页面
    private EmptyView mEmptyView;
    //加载中
    private LoadingView mLoadingView;
    //加载失败
    private LoadFailView mLoadFailView;

    //当前的状态
    private int mState;

    public CommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
        // Built in code, the view never passes through the XML inflater, so onFinishInflate is
        // called here by hand to look up the children.
        onFinishInflate();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * When inflated from XML, the inflater calls onFinishInflate later. Until then the child
     * fields are null.
     */
    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
    }

    public CommonStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ele_cs_common_state, this, true);
    }

    /**
     * Like the other child setters, this needs onFinishInflate to have filled mEmptyView first.
     */
    public void setEmptyDefaultImage(int res) {
        mEmptyView.setDefaultImage(res);
    }

    public void setEmptyTipString1(String txt) {
        mEmptyView.getTvHint().setText(txt);
    }

    public void setEmptyTipString2(String txt) {
        mEmptyView.getTvHint2().setText(txt);
    }

    public void setDefaultLoadingFailContent(){
        mLoadFailView.setTvHint(R.string.ele_cs_load_fail);
    }

    public void setmLoadFailViewOnClick(OnClickListener l) {
        mLoadFailView.setOnClickListener(l);
    }

    public int getState() {
        return mState;
    }

    /**
     * Only stores the number for getState; showState neither reads nor writes mState.
     */
    public void setState(int state) {
        mState = state;
    }

    /**
     * 显示状态
     *
     * @param state
     */
    public void showState(int state) {
        // Hiding all three first means at most one child is visible after the switch.
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);
        switch (state) {
            // NONE and HIND leave every child hidden, and so does any value that matches no case
            // (for example 5).
            case COMMON_STATE_NONE:
            case COMMON_STATE_HIND: {
                break;
            }
            case COMMON_STATE_EMPTY: {
                setViewVisible(mEmptyView, VISIBLE);
                break;
            }
            case COMMON_STATE_LOADING: {
                setViewVisible(mLoadingView, VISIBLE);
                break;
            }
            case COMMON_STATE_LOAD_FAIL: {
                setViewVisible(mLoadFailView, VISIBLE);
                break;
            }
        }
    }

    /**
     * Skips any child that was not found in the layout.
     */
    private void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 显示加载中状态
     */
    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * 显示页面内容
     */
    public void showContent() {
        showState(COMMON_STATE_HIND);
    }

    /**
     * 显示加载失败页面
     *
     * @param failMsg 显示加载失败描述
     */
    public void showLoadFail(String failMsg) {
        // A custom message is used only if it is non-null and shorter than 30 characters: a
        // 29-character message is shown, while a 30-character one falls back to the default
        // string.
        if (null != failMsg && failMsg.length() < 30) {
            mLoadFailView.setTvHint(failMsg);
        }else{
            setDefaultLoadingFailContent();
        }
        showLoadFail();
    }

    public void showLoadFail(){
        showState(COMMON_STATE_LOAD_FAIL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);
        // Every instance therefore starts out showing the loading child.
        showState(COMMON_STATE_LOADING);
    }
}
