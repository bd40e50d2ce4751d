package com.nd.hy.ele.android.search.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.util.ListViewLoadMoreUtil;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;

import java.util.List;

/**
 * What the keyword search page shows and the user's actions on it, for its presenter.
 */
public interface EleKeywordSearchViewDataBridge {

    void showLoading();

    void showEmpty();

    void showContent(List data, int total);

    void showRefresh();

    void setRefreshEnable(boolean enable);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void dismissRefresh();

    void showLoadFail();

    void showToast(String message);

    void setTextWatcher(TextWatcher textWatcher);

    int getListLastVisiblePosition();

    ListViewLoadMoreUtil getListViewLoadMoreUtil();

    int getAdapterCount();

    void setOnScrollerListener(AbsListView.OnScrollListener listener);

    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    void setKeywordItemClickListener(SimpleListView.OnItemClickListener listener);

    void setSearchActionListener(TextView.OnEditorActionListener listener);

    void setCleanKeywordHistoryListener(View.OnClickListener listener);

    void showBlank();

    void showKeywordHistoryList(List<SearchKeywordHistory> keywords);

    void showKeyword(String keyword);

    void hideKeywordHistoryList();

    void hideSoftInput();

    /** Opens the results of one type, for the keyword shown. */
    void searchMore(String type);

    String getSearchType();

    String getSearchName();
}
