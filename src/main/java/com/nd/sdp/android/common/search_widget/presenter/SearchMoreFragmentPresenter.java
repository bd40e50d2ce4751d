package com.nd.sdp.android.common.search_widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderCustomViewGetter;
import com.nd.sdp.android.common.search_widget.provider.ISearchWidgetHandler;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.android.common.search_widget.util.RxUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * The presenter of the "more" fragment: one provider's results for the keyword, a page at a time;
 * a provider with a custom view (e.g. filter tabs) shows it above them and may search again.
 */
public class SearchMoreFragmentPresenter<T> extends BaseSearchFragmentPresenter<T> implements ISearchMoreFragmentPresenter {

    private static final String TAG = "SearchMoreFragmentPr";

    private static final String SECTION_TAG = "SEARCH_MORE_SECTION_TAG";

    /** Results asked for a page. */
    private static final int PAGE_SIZE = 20;

    private final ISearchProvider<T> mProvider;

    private ISearchMoreFragmentPresenter.IView mView;

    /** The last page asked came back empty. */
    private boolean mNoMore;

    public SearchMoreFragmentPresenter(Class<? extends ISearchProvider> providerClass, SearchMode searchMode, Bundle extraParams) {
        super(searchMode, extraParams);
        mProvider = newSearchProvider(providerClass);
        mSearchMode = searchMode == null ? mProvider.getSearchMode() : searchMode;
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        super.onViewAttached(view);
        mView = (ISearchMoreFragmentPresenter.IView) view;
        mView.addScrollListenerListener();
    }

    @Override
    public void onViewDetached() {
        mView.removeScrollListenerListener();
        super.onViewDetached();
        mProvider.onDestroy();
    }

    @Override
    protected Observable<String> getSearchKeyword() {
        return mView.getSearchFragmentCallback().getSearchKeyword();
    }

    @Override
    protected void doSearch(SearchMode searchMode, String keyword) {
        if (mProvider instanceof ISearchProviderCustomViewGetter) {
            View custom = ((ISearchProviderCustomViewGetter) mProvider).getCustomView(mView.getViewContext(),
                    keyword, new ISearchWidgetHandler() {
                        @Override
                        public void doSearch(Bundle extraParams) {
                            if (extraParams != null) {
                                mExtraParams.putAll(extraParams);
                            }
                            unSubscribeSearch();
                            resetSearchResultViews();
                            searchFirstPage();
                        }
                    });
            if (custom != null) {
                mView.addCustomView(custom);
            }
        }
        searchFirstPage();
    }

    private void searchFirstPage() {
        mNoMore = false;
        mView.addSection(SECTION_TAG, new SearchSection<>(mProvider));
        mView.showProgressBar();
        // no next page is asked while the first is on its way
        mView.setLoadingMore(true);
        search(0);
    }

    private void search(final int offset) {
        final String keyword = mKeyword;
        mSearchSubs = mProvider.getSearchObservable(new ISearchCondition() {
            @Override
            public String getKeyword() {
                return keyword;
            }

            @Override
            public int getOffset() {
                return offset;
            }

            @Override
            public int getCount() {
                return PAGE_SIZE;
            }

            @Override
            public Bundle getExtraParams() {
                return getExtraParamsWrapper();
            }
        })
                .timeout(TIMEOUT_PROVIDER, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<List<T>>applySchedulers())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> items) {
                        mView.hideProgressBar();
                        mView.setLoadingMore(false);
                        SearchSection<T> section = getAdapterSection(SECTION_TAG);
                        if (section == null) {
                            return;
                        }
                        mNoMore = items == null || items.isEmpty();
                        section.addData(items);
                        if (section.getContentItemsTotal() == 0) {
                            mView.showEmptyView(mView.getStringByResId(R.string.search_widget_none));
                        }
                        mView.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, mProvider.getClass().getName() + " search failed", throwable);
                        mView.hideProgressBar();
                        mView.setLoadingMore(false);
                        if (offset == 0) {
                            mView.showEmptyView(mView.getStringByResId(R.string.search_widget_search_failed));
                        }
                    }
                });
    }

    @Override
    public void loadMore(int keyStart, int total) {
        if (mNoMore || TextUtils.isEmpty(mKeyword) || getAdapterSection(SECTION_TAG) == null) {
            return;
        }
        mView.setLoadingMore(true);
        search(keyStart);
    }

    @Override
    public String getSearchSourceCode() {
        return mProvider.getSearchSourceCode();
    }

    @Override
    protected void doOnNetSearchClicked(List<String> providerIds) {
        doAfterKeywordChanged(mKeyword);
    }
}
