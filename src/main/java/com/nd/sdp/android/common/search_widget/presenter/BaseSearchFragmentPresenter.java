/*
 * Holds the presenter logic shared by search fragments, with the result type as T. onViewAttached
 * casts and stores the view and subscribes to the host's search-view focus. subscribeKeyword then
 * drops empty keywords and debounces the rest. For each keyword left, it stores it, removes any
 * custom view, cancels the previous search, clears the result sections and calls the subclass's
 * doSearch. Subclasses supply the keyword stream, doSearch and the net-search click handling.
 * onViewAttached must run before subscribeKeyword, since both handlers use the view.
 * onViewDetached clears the focus and keyword subscriptions and cancels the current search.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig;
import com.nd.sdp.android.common.search_widget.section.NetSearchSection;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseSearchFragmentPresenter<T> implements IBaseSearchFragmentPresenter {

    protected static final int SECTION_ITEM_EXTRA_COUNT = 4;

    protected static final long TIMEOUT_PROVIDER = 10000;

    /**
     * Tag under which addNetSearchSection registers the net search section in the view's adapter.
     */
    protected static final String NET_SEARCH_SECTION_TAG = "NET_SEARCH_SECTION_TAG";

    private IView mView;

    /**
     * Subscription of the running search; this class never assigns it and only cancels it when it
     * is non-null.
     */
    protected Subscription mSearchSubs;

    protected SearchMode mPassedSearchMode;

    protected Bundle mExtraParams;

    /**
     * Compared with SearchMode.NET on focus gain and passed to doSearch; this class only reads it.
     */
    protected SearchMode mSearchMode;

    protected String mKeyword;

    /**
     * Holds the focus and keyword subscriptions; clear() unsubscribes them but keeps the container
     * usable.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BaseSearchFragmentPresenter(SearchMode searchMode, Bundle extraParams) {
        this.mPassedSearchMode = searchMode;
        // A null extras bundle becomes an empty one, so getExtraParamsWrapper never returns null.
        this.mExtraParams = (extraParams == null ? new Bundle() : extraParams);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        ParamUtils.checkNotNull(view, "view == null");
        // The view must implement this class's IView; the checked and cast result is kept.
        mView = (IView) ParamUtils.checkInstanceOf(view, IView.class, "view type error.");
        // Runs after mView is set, because the subscription reads the host callback from the view.
        subscribeSearchViewFocus();
    }

    private void subscribeSearchViewFocus() {
        mCompositeSubscription.add(mView.getSearchFragmentCallback().getSearchViewFocus()
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean hasFocus) {
                        // Only gaining focus in NET mode clears the custom view and the results;
                        // losing focus, or gaining it in other modes, changes nothing.
                        if (hasFocus) {
                            if (SearchMode.NET == mSearchMode) {
                                mView.removeCustomView();
                                resetSearchResultViews();
                            }
                        }
                    }
                }));
    }

    @Override
    public void onViewDetached() {
        // The shared subscriptions are cleared first, then the running search is cancelled
        // separately, since it is not part of the composite.
        mCompositeSubscription.clear();
        unSubscribeSearch();
    }

    @DebugLog
    protected void unSubscribeSearch() {
        if (mSearchSubs != null) {
            mSearchSubs.unsubscribe();
        }
    }

    protected ISearchProvider<T> checkProvider(ISearchProvider<T> provider) {
        // A provider without a source code is rejected; the same instance is returned so the call
        // can wrap a constructor.
        if (TextUtils.isEmpty(provider.getSearchSourceCode())) {
            throw new IllegalStateException("provider source code empty.");
        }
        return provider;
    }

    protected ISearchProvider<T> newSearchProvider(Class<? extends ISearchProvider> providerClazz) {
        try {
            // Reflection needs a public no-argument constructor; access or instantiation failures
            // are logged and become an IllegalStateException naming the class.
            ISearchProvider<T> searchProvider = providerClazz.newInstance();
            return checkProvider(searchProvider);
        } catch (IllegalAccessException e) {
            Log.w("ContentValues", "newSearchProvider failed.", e);
        } catch (InstantiationException e) {
            Log.w("ContentValues", "newSearchProvider failed.", e);
        }
        throw new IllegalStateException(providerClazz.toString() + " can not create.");
    }

    @Override
    public void subscribeKeyword() {
        // Keyword pipeline: empty values are filtered out and the rest debounced by 100 ms. Typing
        // "a" then "ab" within 100 ms searches only "ab". An error is logged and, by Rx rules,
        // ends the subscription, so no later keywords are handled.
        mCompositeSubscription.add(getSearchKeyword()
                .filter(new Func1<String, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Boolean call(String s) {
                        // Empty or null keywords are dropped, so clearing the search text leaves
                        // the last results on screen.
                        return !TextUtils.isEmpty(s);
                    }
                })
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String keyword) {
                        Log.d("ContentValues", "keyword updated " + keyword);

                        mKeyword = keyword;

                        // 重置search结果
                        mView.removeCustomView();

                        doAfterKeywordChanged(mKeyword);

                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Log.w("ContentValues", "get search keyword failed.", throwable);
                    }
                }));
    }

    protected abstract Observable<String> getSearchKeyword();

    protected void doAfterKeywordChanged(String keyword) {
        // The old search is cancelled before the reset so its late results cannot land in the
        // cleared list; only then does the new search start.
        unSubscribeSearch();
        resetSearchResultViews();
        doSearch(mSearchMode, keyword);
    }

    protected SearchSection<T> getAdapterSection(String tag) {
        // Unchecked cast: the section registered under the tag must hold items of type T,
        // otherwise a ClassCastException appears where its items are used.
        return (SearchSection<T>) mView.getSectionAdapter().getSection(tag);
    }

    protected abstract void doSearch(SearchMode searchMode, String keyword);

    protected Bundle getExtraParamsWrapper() {
        return this.mExtraParams;
    }

    protected void resetSearchResultViews() {
        // Restores the default background, hides the empty view and removes every section, then
        // refreshes the list.
        mView.setRecycleViewBackground(R.color.search_widget_background);
        mView.hideEmptyView();
        mView.getSectionAdapter().removeAllSections();
        mView.notifyDataSetChanged();
    }

    protected void addNetSearchSection(final List<String> providersIds,
                                       List<String> providerNames,
                                       String keyword) {
        // If the id list, the name list or the keyword is empty, no section is added and the
        // progress bar is left as it is.
        if (ParamUtils.isListEmpty(providersIds)
                || ParamUtils.isListEmpty(providerNames)
                || TextUtils.isEmpty(keyword)) {
            return;
        }

        NetSearchSection netSection = new NetSearchSection(providersIds, providerNames, keyword,
                R.layout.search_widget_header_section);
        netSection.setOnNetSearchItemClickListener(new NetSearchSection.OnNetSearchItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNetSearchClicked(View view, List<String> providerIds) {
                // Passes the providersIds captured from the enclosing method, not the providerIds
                // argument that the listener receives.
                doOnNetSearchClicked(providersIds);
            }
        });
        netSection.setHasFooter(false);
        mView.addSection(NET_SEARCH_SECTION_TAG, netSection);
        mView.notifyDataSetChanged();
        // The progress bar is hidden only after the section has been added and the list refreshed.
        mView.hideProgressBar();
    }

    protected abstract void doOnNetSearchClicked(List<String> providerIds);

    /**
     * Reads the count from whichever of the three config interfaces the provider implements,
     * checked in that order. A provider with no config, or one that reports 0, gets 3. Only zero
     * is replaced: a configured 5 stays 5 and a negative value is returned as is.
     */
    protected int getSectionItemCount(ISearchProvider provider) {
        int count = 0;
        if (provider instanceof ISearchProviderConfig) {
            count = ((ISearchProviderConfig) provider).getDefaultSectionItemCount();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig) {
            count = ((com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig) provider)
                    .getDefaultSectionItemCount();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
            count = ((com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider)
                    .getDefaultSectionItemCount();
        }

        if (count == 0) {
            count = 3;
        }
        return count;
    }
}
