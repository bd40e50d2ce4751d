package com.nd.hy.android.elearning.mystudy.view.base;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * What a my-study list page shows, for what loads its data.
 *
 * @param <T> the data shown
 */
public interface BaseViewBridge<T> {

    void showLoading();

    void showEmpty();

    void showContent(T data);

    void showLoadFail();

    void showRefresh();

    void dismissRefresh();

    void setRefreshEnable(boolean enable);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void showToast(String message);
}
