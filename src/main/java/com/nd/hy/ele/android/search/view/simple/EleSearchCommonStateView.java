/*
 * Shows at most one of three overlays (loading, empty, load-fail) over the content area. The
 * overlay views come from the ele_search_simple_common_state layout inflated in each constructor.
 * They are looked up in onFinishInflate, which then starts the view in the loading state.
 * showState hides all three and then reveals the one matching the state code. The showX helpers
 * and callers choose the code. The empty-view setters and setmLoadFailViewOnClick go through the
 * fields assigned in onFinishInflate, so they need that step to have run.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;

public class EleSearchCommonStateView extends FrameLayout {
    public static final int COMMON_STATE_NONE = 0;                           //状态  无状态
    public static final int COMMON_STATE_LOADING = 1;                        //状态  正在加载的遮罩
    public static final int COMMON_STATE_EMPTY = 2;                          //状态  空数据的遮罩
    public static final int COMMON_STATE_LOAD_FAIL = 3;                      //状态  错误情况的遮罩
    /**
     * Has no case in showState, so like COMMON_STATE_NONE or any other unmatched value it leaves
     * every overlay hidden; showContent uses it to reveal the underlying content.
     */
    public static final int COMMON_STATE_HIND = 7;                                      //状态  隐藏所有遮罩
    public static final String TAG = "CommonStateView";

    /**
     * Written only by setState; showState never updates it, so getState reports the last value
     * passed to setState rather than the overlay currently shown.
     */
    private int mState;                                                                 //所处状态
    private EmptyView mEmptyView;
    private LoadingView mLoadingView;
    private LoadFailView mLoadFailView;

    public EleSearchCommonStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
    }

    public EleSearchCommonStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ele_search_simple_common_state, this, true);
    }

    /**
     * 设置空状态的默认图片
     *
     * @param resId 图片ID
     */
    public void setEmptyDefaultImage(int resId) {
        // Forwards to the EmptyView found in onFinishInflate; the same holds for the two tip
        // setters below.
        mEmptyView.setDefaultImage(resId);
    }

    /**
     * 设置空状态提示内容
     *
     * @param content 标题内容
     */
    public void setEmptyTipString1(String content) {
        mEmptyView.getTvHint().setText(content);
    }

    /**
     * 设置空状态的第二行提示内容
     *
     * @param str 内容
     */
    public void setEmptyTipString2(String str) {
        mEmptyView.getTvHint2().setText(str);
    }

    public void setmLoadFailViewOnClick(OnClickListener onClickListener) {
        mLoadFailView.setOnClickListener(onClickListener);
    }

    public int getState() {
        return mState;
    }

    /**
     * Only records the code and changes no visibility; call showState as well to update the
     * overlays.
     */
    public void setState(int state) {
        mState = state;
    }


    /**
     * Hides all three overlays first, so a switch such as LOADING to EMPTY sets loading GONE, then
     * empty VISIBLE, and never leaves two overlays on screen together.
     */
    public void showState(int state) {
        setViewVisible(mEmptyView, GONE);
        setViewVisible(mLoadingView, GONE);
        setViewVisible(mLoadFailView, GONE);
        // 其余状态保持所有遮罩隐藏
        switch (state) {

            case COMMON_STATE_LOADING:
                setViewVisible(mLoadingView, VISIBLE);
                break;
            case COMMON_STATE_EMPTY:
                setViewVisible(mEmptyView, VISIBLE);
                break;
            case COMMON_STATE_LOAD_FAIL:
                setViewVisible(mLoadFailView, VISIBLE);
                break;

        }
    }

    /**
     * The null check lets showState run even when a child was not found, for example if the
     * inflated layout lacks one of the three ids.
     */
    private void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * 显示Loading状态
     */
    public void showLoading() {
        showState(COMMON_STATE_LOADING);
    }

    /**
     * 显示空状态
     */
    public void showEmpty() {
        showState(COMMON_STATE_EMPTY);
    }

    /**
     * 显示有数据状态
     */
    public void showContent() {
        showState(COMMON_STATE_HIND);
    }

    /**
     * 显示加载失败状态
     */
    public void showLoadFail() {
        showState(COMMON_STATE_LOAD_FAIL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView = (EmptyView) findViewById(R.id.state_empty);
        mLoadingView = (LoadingView) findViewById(R.id.state_loading);
        mLoadFailView = (LoadFailView) findViewById(R.id.state_load_fail);

        // Once the children are resolved, the view starts out showing the loading overlay.
        showState(COMMON_STATE_LOADING);
    }
}
