/*
 * Loads the page sections for a search portal before any keyword is entered. The factory supplies
 * the providers for the portal's code. Each provider's data stream starts right away on the io
 * scheduler with its own 10 s timeout, and its results are buffered in a ReplaySubject. The
 * subjects are concatenated in provider order and, once all have finished, sorted by provider
 * priority from high to low. Each provider-and-item pair becomes a PageSection, and the whole list
 * is handed to the view at once. onViewAttached must precede loadData. Every subscription goes
 * into one composite that onViewDetached clears.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.provider.PageSectionProviderFactory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.section.PageSection;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

public class DefaultFragmentPresenter implements IDefaultFragmentPresenter {

    public static final String TAG = "DefaultFragmentPr";

    /**
     * Per-provider timeout, applied in milliseconds, so 10 s.
     */
    private static final long TIMEOUT_PROVIDER = 10000;

    private SearchPortal mSearchPortal;

    private IView mView;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public DefaultFragmentPresenter(SearchPortal searchPortal) {
        // A null portal is rejected here, so loadData always has a portal code.
        this.mSearchPortal = ParamUtils.checkNotNull(searchPortal, "searchPortal == null");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        ParamUtils.checkNotNull(view, "view == null");
        mView = (IDefaultFragmentPresenter.IView) ParamUtils.checkInstanceOf(view,
                IDefaultFragmentPresenter.IView.class, "view type error");
    }

    @Override
    public void onViewDetached() {
        mCompositeSubscription.clear();
    }

    @Override
    public void loadData(Context context) {
        ParamUtils.checkNotNull(mSearchPortal, "searchPortal == null");

        List<IPageSectionProvider> providerList =
                PageSectionProviderFactory.getProviders(mSearchPortal.getPortalCode());

        // toSortedList waits until every provider's subject completes. Because failures and
        // timeouts also complete a subject, the slowest provider, bounded by its timeout, decides
        // when the view receives data.
        Subscription subscribe = loadData(context, providerList)
                .toSortedList(new Func2<Pair<IPageSectionProvider, ?>, Pair<IPageSectionProvider, ?>, Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Integer call(Pair<IPageSectionProvider, ?> p1, Pair<IPageSectionProvider, ?> p2) {
                        // 按照从大到小的顺序排列
                        return p2.first.getPriority() - p1.first.getPriority();
                    }
                })
                .flatMap(new Func1<List<Pair<IPageSectionProvider,?>>, Observable<Pair<IPageSectionProvider, ?>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Pair<IPageSectionProvider, ?>> call(
                            List<Pair<IPageSectionProvider, ?>> pairList) {
                        // The sorted list is flattened back into single pairs in the same order,
                        // so each pair can be mapped to its own section.
                        return Observable.from(pairList);
                    }
                })
                .map(new Func1<Pair<IPageSectionProvider, ?>, PageSection>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public PageSection call(Pair<IPageSectionProvider, ?> pair) {
                        // One section per emitted item, so a provider whose stream emits several
                        // items yields several sections.
                        return PageSection.newInstance(pair.first, pair.second);
                    }
                })
                .compose(RxUtil.<PageSection>applySchedulers())
                .toList()
                .subscribe(new Action1<List<PageSection>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<PageSection> pageSections) {
                        mView.addPageSections(pageSections);
                    }
                });

        // Kept in the composite so that detaching the view stops delivery to it.
        mCompositeSubscription.add(subscribe);
    }

    private Observable<Pair<IPageSectionProvider, ?>> loadData(
            final Context context,
            List<IPageSectionProvider> providerList) {
        // Stays null when providerList is empty; an empty Observable is then
        // returned instead.
        Observable<Pair<IPageSectionProvider, ?>> targetObs = null;

        for (final IPageSectionProvider provider : providerList) {
            // The ReplaySubject keeps every pair emitted before concat subscribes to it, so data
            // from providers that finish early is not lost while earlier subjects are still
            // running.
            final ReplaySubject<Pair<IPageSectionProvider, ?>> replaySubject = ReplaySubject.create();

            // Subscribed immediately, so all providers load in parallel; concat only fixes the
            // order in which their buffered results are read.
            Subscription subscribe = Observable.just(provider)
                    .flatMap(new Func1<IPageSectionProvider, Observable<?>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<?> call(IPageSectionProvider provider) {
                            // Only a Context that implements ISearchHandler gets data; any other
                            // Context makes every provider complete empty and the view receives an
                            // empty list.
                            return context instanceof ISearchHandler
                                    ? provider.getDataObservable(context, ((ISearchHandler) context))
                                    : Observable.empty();
                        }
                    })
                    .map(new Func1<Object, Pair<IPageSectionProvider, ?>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Pair<IPageSectionProvider, ?> call(Object o) {
                            return Pair.create(provider, o);
                        }
                    })
                    .timeout(TIMEOUT_PROVIDER, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Pair<IPageSectionProvider, ?>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            replaySubject.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(TAG, provider.getClass().getName() + " onError ", e);
                            // Timeouts are logged a second time, at error level, through Logger.
                            if (e instanceof TimeoutException) {
                                Logger.e(TAG, e.getMessage());
                            }
                            // Errors complete the subject rather than passing the error on, so one
                            // failing provider keeps the pairs it already emitted and does not end
                            // the merged stream.
                            replaySubject.onCompleted();
                        }

                        @Override @SuppressWarnings(value = "unchecked")
                        public void onNext(Pair<IPageSectionProvider, ?> pair) {
                            replaySubject.onNext(pair);
                        }
                    });

            mCompositeSubscription.add(subscribe);

            // The first subject starts the chain and each later one is concatenated after it,
            // which keeps the provider list order.
            if (targetObs == null) {
                targetObs = replaySubject;
            } else {
                targetObs = targetObs.concatWith(replaySubject);
            }
        }

        // With no providers, an empty stream is returned; toSortedList then emits an empty list,
        // so the view still receives an empty list.
        return targetObs == null ? Observable.<Pair<IPageSectionProvider, ?>>empty() : targetObs;
    }
}
