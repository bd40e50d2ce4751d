/*
 * Runs keyword searches across several providers and feeds the results to a SearchView2 one at a
 * time. search escapes the key and pushes it into querySubject, which waits for 500 ms of quiet
 * before doSearch runs on the main thread. doSearch resets the paging state and merges the
 * recent-list lookup with every provider's search, dropping empty lists and repeated keys. Paging
 * uses the first provider that supports it, 20 results at a time, with loadedCount as the running
 * offset. Search and page subscriptions share compositeSubscription, which search and refresh
 * replace and cancelSearch unsubscribes; the current-organization load runs separately under
 * orgSubscription.
 */
package com.nd.module_im.search_v2.contract.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CrashReportManager;
import com.nd.module_im.search_v2.contract.SearchPresenter;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.section.SearchSection2;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchPresenterImpl implements SearchPresenter {
    
    private final SearchSection2 dataSource;
    private final SearchView2 view;
    /**
     * Providers are obtained once from the data source at construction, and every new search
     * queries all of them.
     */
    private final ArrayList<SearchProvider> providers;

    private Subscription searchSubscription;
    
    /**
     * Last key passed to doSearch, already escaped; loadNextPage and refresh reuse it.
     */
    private String keyword;
    private Subscription loadMoreSubscription;
    /**
     * Only this provider is asked for later pages; it is null when no provider supports paging.
     */
    private SearchProvider pagingProvider;
    /**
     * Running count of results returned by the paging provider for the current keyword. doSearch
     * resets it to 0, and it is used as the offset of the next page.
     */
    private int loadedCount;
    /**
     * Non-null while a current-organization load is running, which blocks a second load from
     * starting.
     */
    private Subscription orgSubscription;
    /**
     * Holds the search and page subscriptions. It is replaced rather than reused after
     * unsubscribing, because an unsubscribed CompositeSubscription immediately unsubscribes
     * anything added later.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private boolean includeSubOrgs;

    private final PublishSubject<SearchQuery> querySubject = PublishSubject.create();
    /**
     * Keys already shown for the current keyword, across its first search and all later pages;
     * doSearch replaces the set so a new keyword starts empty.
     */
    HashSet<String> seenKeys = new HashSet<>();
    
    public SearchPresenterImpl(SearchView2 view, SearchSection2 dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.providers = this.dataSource.getSearchProvider();

        // the first provider that supports paging is used for loading further pages
        for (SearchProvider provider : providers) {
            // Each step overwrites the field, so it ends null when no provider supports paging.
            pagingProvider = provider.supportPage() ? provider : null;
            if (pagingProvider != null) {
                break;
            }
        }

        // Only the last query in a 500 ms quiet period is searched, so typing a, ab and abc within
        // that time searches abc once. Results move to the main thread because the handler touches
        // the view.
        querySubject.debounce(500, TimeUnit.MILLISECONDS, ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchQuery>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(SearchQuery query) {
                        String key = query.keyword;
                        if (TextUtils.isEmpty(key)) {
                            view.resetSearch();
                        } else {
                            doSearch(key, query.includeSubOrgs);
                        }
                    }
                },
                
                new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Failures in the query stream are printed and sent to the crash reporter
                        // rather than shown in the view.
                        reportError(throwable);
                    }
                    
                    private void reportError(Throwable throwable) {
                        throwable.printStackTrace();
                        CrashReportManager.postException(throwable);
                    }
                });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    private void doSearch(@NonNull String key, boolean includeSubOrgs) {
        view.clearResults();
        
        this.includeSubOrgs = includeSubOrgs;
        
        // The counters and key set are reset before the pipeline is built, because its steps read
        // and update these fields while it runs.
        this.loadedCount = 0;
        this.seenKeys = new HashSet<>();
        this.keyword = key;
        
        Observable<SearchResult> observable = buildSearchObservable(
                        Observable.from(providers), key, 0);

        // Provider and recent-list lookups run on the network scheduler, while every result and
        // callback is delivered on the main thread.
        this.searchSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<SearchResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(SearchResult result) {
                        onResult(result);
                    }

                    private void onResult(SearchResult result) {
                        view.appendResult(result);
                    }
                }, new Action1<Throwable>(){
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable error) {
                        error.printStackTrace();
                        view.showError(error);
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {
                        // More results are offered only when a paging provider exists and filled
                        // its first page exactly: 20 results gives true, 13 gives false.
                        view.setHasMore(pagingProvider != null && loadedCount == 20);
                    }
                });
        
        // Added so that the next search, refresh or cancelSearch can stop it.
        this.compositeSubscription.add(searchSubscription);
    }


    @Override
    public void search(final String key, boolean includeSubOrgs) {
        // Stops any running search and page loads, then starts a fresh composite for the next
        // ones.
        if (compositeSubscription != null) {
            if (!compositeSubscription.isUnsubscribed()) {
                compositeSubscription.unsubscribe();
            }
        }
        
        this.compositeSubscription = new CompositeSubscription();
        
        // The key is escaped here, before debouncing, so the stored keyword is the escaped form.
        String query = SearchUtils.escapeSql(key);

        // Does not search directly; the subject's debounce decides whether and when doSearch runs.
        querySubject.onNext(SearchQuery.of(includeSubOrgs, query));
    }

    @NonNull
    private Observable<SearchResult> buildSearchObservable(Observable<SearchProvider> providerObservable,
                                            final String key, final int offset) {
        // Merges the recent-list lookup with every provider's search, so their lists arrive
        // interleaved in whatever order they finish, with no fixed order between sources.
        return Observable.merge(
                buildRecentObservable(key),
                providerObservable.flatMap(new Func1<SearchProvider, Observable<List<? extends SearchResult>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<? extends SearchResult>> call(final SearchProvider provider) {
                        Observable<List<? extends SearchResult>> observable = Observable.create(new Observable.OnSubscribe<List<? extends SearchResult>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super List<? extends SearchResult>> subscriber) {
                                emitResults(subscriber);
                            }

                            public void emitResults(Subscriber<? super List<? extends SearchResult>> subscriber) {
                                try{
                                    boolean paging = provider.supportPage();
                                    // Paging providers get a window of 20 starting at offset; the
                                    // others are asked for everything at once through
                                    // Integer.MAX_VALUE.
                                    int size = paging ? 20 : Integer.MAX_VALUE;
                                    List<? extends SearchResult> list = provider.search(key, offset, size, includeSubOrgs);
                                    if (paging) {
                                        // Only paging results count toward loadedCount, which the
                                        // completion handlers compare against 20.
                                        loadedCount += list.size();
                                    }
                                    subscriber.onNext(list);
                                }catch (Throwable throwable) {
                                    // A provider failure is printed and swallowed, so a failing
                                    // provider yields no list but does not fail the whole search.
                                    throwable.printStackTrace();
                                }
                                // Completing outside the try lets the merge finish even after a
                                // failure, so the completion handlers still set the paging state.
                                subscriber.onCompleted();
                            }
                        });
                        
                        return observable;
                    }
                })
        )
                .filter(new Func1<List<? extends SearchResult>, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Boolean call(List<? extends SearchResult> list) {
                        return list != null && !list.isEmpty();
                    }
                })
                .flatMapIterable(new Func1<List<? extends SearchResult>, Iterable<? extends SearchResult>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Iterable<? extends SearchResult> call(List<? extends SearchResult> list) {
                        return list;
                    }
                })
                // drop results whose key was already emitted
                .filter(new Func1<SearchResult, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Boolean call(SearchResult result) {
                        // The set belongs to the current keyword, so a result repeated on a later
                        // page, or found both in the recent list and in a provider, is shown once.
                        boolean exists = seenKeys.contains(result.getKey());
                        if (!exists) {
                            seenKeys.add(result.getKey());
                        }
                        return !exists;
                    }
                });
    }

    private Observable<List<? extends SearchResult>> buildRecentObservable(final String key) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                emitRecent(subscriber);
            }
        
            public void emitRecent(Subscriber<? super Object> subscriber) {
                // The recent list is looked up with the view's context; its result is emitted as
                // one item and cast to a list below.
                Object result = dataSource.searchRecentList(view.getContext(), key, true);
                subscriber.onNext(result);
                // This lookup has no try, unlike the provider searches, so an exception here fails
                // the merged stream and reaches the error handler.
                subscriber.onCompleted();
            }
        })
                .map(new Func1<Object, List<? extends SearchResult>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<? extends SearchResult> call(Object o) {
                        return castResults(o);
                    }

                    private List<? extends SearchResult> castResults(Object o) {
                        // A null result passes this cast and is then dropped by the empty-list
                        // filter.
                        return (List<? extends SearchResult>) o;
                    }
                });
    }

    @Override
    public void loadNextPage() {
        // Snapshot of loadedCount before the page, used at completion to count what this page
        // added.
        final int offset = loadedCount;
        // Only the paging provider is searched, with the keyword and flag from the last doSearch.
        // The recent list is merged again, but keys that were already shown are dropped through
        // seenKeys.
        Observable<SearchProvider> providerObservable = Observable.just(pagingProvider);
        loadMoreSubscription = buildSearchObservable(providerObservable, keyword, loadedCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<SearchResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(SearchResult result) {
                        onResult(result);
                    }

                    private void onResult(SearchResult result) {
                        view.appendResult(result);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable error) {
                        // Page errors are shown without printing a stack trace, unlike errors in
                        // the first search.
                        view.showError(error);
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {
                        // Example: offset 20 and a page of 20 make loadedCount 40, so 40 - 20 = 20
                        // and more pages are offered; a page of 7 gives 7 and ends paging.
                        int newOffset = loadedCount - offset;
                        view.setHasMoreAfterLoad(newOffset == 20);
                    }
                });
        
        // Joins the current composite so that a new search or cancelSearch stops it too.
        compositeSubscription.add(loadMoreSubscription);
    }

    @Override
    public void cancelSearch() {
        if (compositeSubscription != null) {
            // The composite is left unsubscribed, not replaced; search and refresh create the next
            // one.
            compositeSubscription.unsubscribe();
        }
        if (orgSubscription != null) {
            orgSubscription.unsubscribe();
            orgSubscription = null;
        }
    }

    @Override
    public void refresh() {
        // Does nothing until a non-empty keyword has been searched.
        if (!TextUtils.isEmpty(keyword)) {
            if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
                compositeSubscription.unsubscribe();
            }
            this.compositeSubscription = new CompositeSubscription();
            // Sends the stored keyword straight to the subject, so it is not escaped twice, and it
            // still goes through the debounce.
            querySubject.onNext(SearchQuery.of(includeSubOrgs, keyword));
        }
    }

    @Override
    public void loadCurrentOrg() {
        // Calls made while a load is running are ignored.
        if (orgSubscription == null) {
            orgSubscription = Observable.create(new Observable.OnSubscribe<INode>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super INode> subscriber) {
                    emitCurrentOrg(subscriber);
                }

                public void emitCurrentOrg(Subscriber<? super INode> subscriber) {
                    try {
                        // Starts from the adapter's current organization and, when the network is
                        // available and isVOrgAvailable is true, refetches it by node id.
                        INode curOrg = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getCurOrg();
                        if (NetWorkUtils.isNetworkAvaiable(IMGlobalVariable.getContext())
                                && OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()) {
                            curOrg = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrganization
                                    (curOrg.getNodeId());
                        }
                        subscriber.onNext(curOrg);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // Any failure ends the stream with an error, which is only printed; the
                        // view is not told.
                        subscriber.onError(e);
                    }
                    
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<INode>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Clearing the field on completion or error lets the next call start a
                            // new load.
                            orgSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            orgSubscription = null;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(INode iNode) {
                            showOrg(iNode);
                        }
                        
                        private void showOrg(INode org) {
                            view.showOrg(org);
                        }
                    });
        }
    }


    /**
     * Pairs the keyword with its sub-organization flag, so both values from one call travel
     * through the debounce together.
     */
    private static class SearchQuery {
        boolean includeSubOrgs;
        String keyword;

        private SearchQuery() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static SearchQuery of(boolean subOrg, String key) {
            SearchQuery query = new SearchQuery();
            query.includeSubOrgs = subOrg;
            query.keyword = key;
            return query;
        }
    }
}
