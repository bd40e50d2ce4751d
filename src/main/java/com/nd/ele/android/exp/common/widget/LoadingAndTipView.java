/*
 * Scrolling container that holds a StateViewManager, which switches an inflated frame among the
 * loading, empty, error and content states. The show methods make this view visible first, while
 * dismissLoadingView hides it and switches back to content. Retry taps go to the listener most
 * recently passed to showFail. Fill-viewport mode lets the state frame stretch to the visible
 * height.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

public class LoadingAndTipView extends NestedScrollView {
    public static final int ERROR_LOADING = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_OTHER = 2;
    public static final int ERROR_EMPTY_PAGE = 3;

    private StateViewManager mStateViewManager;
    private ClickRetryListener mClickRetryListener;

    /**
     * Defaults to centered display, and the first attribute of the LoadingAndTipView styleable can
     * override it.
     */
    private int mShowMode = StateViewManager.SHOW_MODE_CENTER;

    public LoadingAndTipView(Context context) {
        super(context);
        initView(context, null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        initStateView(context, attrs);
        setFillViewport(true);
    }

    private void initStateView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingAndTipView);
            // Index 0 is the first attribute declared in that styleable. The TypedArray is
            // recycled at once because only this value is needed.
            mShowMode = ta.getInt(0, StateViewManager.SHOW_MODE_CENTER);
            ta.recycle();
        }
        // The inflated layout becomes this view's direct child, and a NestedScrollView accepts
        // only one direct child.
        View stateView = LayoutInflater.from(context).inflate(R.layout.ele_exp_com_view_state, this);
        FrameLayout flStateView = (FrameLayout)stateView.findViewById(R.id.fl_state_view);
        // The listener field is read when the tap happens, not when the manager is built, so later
        // showFail calls take effect.
        mStateViewManager = StateViewManager.with(flStateView).showModel(mShowMode).retry(new RetryListener() {
            @Override
            public void onRetry() {
                if (mClickRetryListener != null) {
                    mClickRetryListener.onRetry();
                }
            }
        }).build();
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mStateViewManager.showLoading();
    }

    public void dismissLoadingView() {
        // Hides the whole view, not just the state frame, so the content behind it shows through.
        setVisibility(GONE);
        mStateViewManager.showContent();
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        mStateViewManager.showEmpty();
    }

    public void showEmpty(String emptyTips) {
        setVisibility(VISIBLE);
        mStateViewManager.showEmpty(null, emptyTips, null);
    }

    /**
     * ErrorHandlerUtil maps the throwable to the state shown. The listener is stored before that
     * call so that any retry reaches this caller.
     */
    public void showFail(Throwable throwable, ClickRetryListener clickRetryListener) {
        setVisibility(VISIBLE);
        mClickRetryListener = clickRetryListener;
        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
    }

    public interface ClickRetryListener {
        void onRetry();
    }
}
