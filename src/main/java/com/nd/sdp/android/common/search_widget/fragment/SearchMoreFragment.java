package com.nd.sdp.android.common.search_widget.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.ISearchMoreFragmentPresenter;
import com.nd.sdp.android.common.search_widget.presenter.SearchMoreFragmentPresenter;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

/**
 * The results of one provider, page after page as the list reaches its end.
 */
public class SearchMoreFragment extends BaseSearchFragment implements ISearchMoreFragmentPresenter.IView {

    private static final String PARAM_PROVIDER_CLASS = "PARAM_PROVIDER_CLASS";

    private ISearchMoreFragmentPresenter mPresenter;

    private boolean mLoadingMore;

    private final RecyclerView.OnScrollListener mLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int total = manager.getItemCount();
            if (!mLoadingMore && total > 0 && manager.findLastVisibleItemPosition() >= total - 1) {
                mPresenter.loadMore(getSectionAdapter().getItemCount(), total);
            }
        }
    };

    /**
     * @param searchMode the mode searched in; null for the provider's own
     */
    public static SearchMoreFragment newInstance(Class<? extends ISearchProvider> providerClass,
                                                 SearchMode searchMode, Bundle extraParams) {
        SearchMoreFragment fragment = new SearchMoreFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_PROVIDER_CLASS, providerClass);
        args.putSerializable("PARAM_PASSED_SEARCH_MODE", searchMode);
        args.putBundle("PARAM_EXTRA_PARAMS", extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Class<? extends ISearchProvider> providerClass =
                (Class<? extends ISearchProvider>) getArguments().getSerializable(PARAM_PROVIDER_CLASS);
        mPresenter = new SearchMoreFragmentPresenter(providerClass, mPassedSearchMode, mExtraParams);
        mPresenter.onViewAttached(this);
        mPresenter.subscribeKeyword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
    }

    @Override
    protected void onSearchListScrolled() {
        super.onSearchListScrolled();
        if (getSearchFragmentCallback() != null) {
            getSearchFragmentCallback().onSearchViewFocusClear();
        }
    }

    @Override
    public void addScrollListenerListener() {
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void removeScrollListenerListener() {
        mRecyclerView.removeOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        mLoadingMore = isLoading;
    }

    @Override
    public ISearchMoreFragmentCallback getSearchMoreFragmentCallback() {
        return (ISearchMoreFragmentCallback) getSearchFragmentCallback();
    }

    @Override
    public void setLayoutManager(LinearLayoutManager manager) {
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        getSectionAdapter().notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * What the "more" fragment asks of its page.
     */
    public interface ISearchMoreFragmentCallback extends ISearchFragmentCallback {
    }
}
