package com.nd.hy.ele.android.search.view.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.ListViewLoadMoreUtil;
import com.nd.hy.ele.android.search.view.EleKeywordSearchDataBridge;
import com.nd.hy.ele.android.search.view.EleKeywordSearchFragment;
import com.nd.hy.ele.android.search.view.EleKeywordSearchViewDataBridge;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Runs the keyword search page: the searched keywords while nothing is typed, a search on the
 * keyboard's search key or a tapped keyword (kept in the history), the results of all types at
 * once, or of one type page by page (more on scrolling to the end, retry on the footer).
 */
public class KeywordSearchPresenter {

    static final int PAGE_SIZE = 10;

    private final String mSearchType;
    private final EleKeywordSearchViewDataBridge mView;
    private final EleKeywordSearchDataBridge mData;
    private final List<EleSearchItem> mItems = new ArrayList<>();
    private List<SearchKeywordHistory> mHistory = new ArrayList<>();
    private String mKeyword;
    private int mTotal;
    private boolean mLoading;
    private boolean mResumeRequest;
    private Subscription mSubscription;

    public KeywordSearchPresenter(String searchType, EleKeywordSearchViewDataBridge view, EleKeywordSearchDataBridge data) {
        mSearchType = searchType;
        mView = view;
        mData = data;
    }

    private boolean isAllTypes() {
        return EleKeywordSearchFragment.SEARCH_ALL.contentEquals(mSearchType);
    }

    public void onStart() {
        mView.setSearchActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mView.showBlank();
                    loadHistory();
                }
            }
        });
        mView.setKeywordItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String keyword = mHistory.get(position).getKeyword();
                mView.showKeyword(keyword);
                search(keyword);
            }
        });
        mView.setCleanKeywordHistoryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchStore.get().cleanSearchHistory().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean done) {
                                mHistory = new ArrayList<>();
                                mView.hideKeywordHistoryList();
                            }
                        }, ignore());
            }
        });
        mView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(mKeyword)) {
                    mView.dismissRefresh();
                } else {
                    mItems.clear();
                    request(0);
                }
            }
        });
        mView.setOnScrollerListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (!isAllTypes() && !mLoading && mItems.size() < mTotal && mView.getListLastVisiblePosition() >= mView.getAdapterCount() - 1) {
                    request(mItems.size());
                }
            }
        });
        mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mItems.size() && !TextUtils.isEmpty(mItems.get(position).getMobileUrl())) {
                    AppFactory.instance().goPage(view.getContext(), mItems.get(position).getMobileUrl());
                }
            }
        });
        if (!TextUtils.isEmpty(mView.getSearchName()) && mKeyword == null) {
            mView.showKeyword(mView.getSearchName());
            search(mView.getSearchName());
        } else if (mKeyword == null) {
            loadHistory();
        } else if (mResumeRequest) {
            mResumeRequest = false;
            request(mItems.size());
        }
    }

    public void onStop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mResumeRequest = mLoading;
        mLoading = false;
    }

    /** Asks again for the page that failed. */
    public void onRetryRequest() {
        request(mItems.size());
    }

    private void loadHistory() {
        SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchKeywordHistory>>() {
                    @Override
                    public void call(List<SearchKeywordHistory> keywords) {
                        mHistory = keywords;
                        mView.showKeywordHistoryList(keywords);
                    }
                }, ignore());
    }

    private void search(String keyword) {
        String key = keyword == null ? "" : keyword.trim();
        if (key.isEmpty()) {
            return;
        }
        mKeyword = key;
        mView.hideSoftInput();
        mView.hideKeywordHistoryList();
        SearchStore.get().saveSearchKey(key).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean saved) {
            }
        }, ignore());
        mItems.clear();
        mView.showLoading();
        request(0);
    }

    private void request(final int start) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mLoading = true;
        final ListViewLoadMoreUtil loadMore = mView.getListViewLoadMoreUtil();
        if (start > 0 && loadMore != null) {
            loadMore.setBottomState(ListViewLoadMoreUtil.STATE_LOADING);
        }
        mSubscription = mData.requestData(start, PAGE_SIZE, mKeyword, mSearchType, new Observer<List<EleSearchResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mLoading = false;
                mView.dismissRefresh();
                if (start == 0) {
                    mView.showLoadFail();
                } else if (loadMore != null) {
                    loadMore.setBottomState(ListViewLoadMoreUtil.STATE_FAIL);
                }
            }

            @Override
            public void onNext(List<EleSearchResult> results) {
                mLoading = false;
                mView.dismissRefresh();
                int total = 0;
                List<EleSearchItem> page = new ArrayList<>();
                for (EleSearchResult result : results == null ? new ArrayList<EleSearchResult>() : results) {
                    total += result.getTotal();
                    if (result.getItems() != null) {
                        page.addAll(result.getItems());
                    }
                }
                mTotal = total;
                if (isAllTypes()) {
                    if (page.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.showContent(results, total);
                    }
                    return;
                }
                mItems.addAll(page);
                if (mItems.isEmpty()) {
                    mView.showEmpty();
                    return;
                }
                mView.showContent(mItems, total);
                if (loadMore != null) {
                    loadMore.setBottomState(mItems.size() < total ? ListViewLoadMoreUtil.STATE_HIDE
                            : ListViewLoadMoreUtil.STATE_NO_MORE);
                }
            }
        });
    }

    private static Action1<Throwable> ignore() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        };
    }
}
