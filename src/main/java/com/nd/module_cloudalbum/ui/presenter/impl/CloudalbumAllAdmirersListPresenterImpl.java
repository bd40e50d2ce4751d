/*
 * Loads praise records for a photo from PraiseRepository and hands each result to the view. Each
 * public load builds an Observable whose body calls the repository when subscribed, composes
 * RxUtil's schedulers, and subscribes a Subscriber that sends onNext to refreshMoreAdmirers and
 * onError to a toast. Every resulting Subscription goes into one CompositeSubscription, which
 * onDestroy clears and unsubscribes.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.domain.album.PraiseRepository;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumAllAdmirersListPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumAllAdmirersListPresenterImpl implements CloudalbumAllAdmirersListPresenter {
    /**
     * Page size for refreshAdmirersData; for example, startIndex 40 passes 40 and 20 to the
     * repository.
     */
    public static final int MORE_ITEM_SHOW = 20;

    private final View mView;

    /**
     * Passed unchanged as the last argument to every PraiseRepository.getPraise call.
     */
    private String mBizContextId;
    private CompositeSubscription mCompositeSubscription;

    public CloudalbumAllAdmirersListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        // The field is still null here; RxUtil supplies the composite that later loads are added
        // to.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取更多赞
     * @param photoId 相片id
     */
    @Override
    public void getAllAdmirersData(String photoId) {
        Subscription factorySub = Observable.create(new Observable.OnSubscribe<ResultGetPraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultGetPraise> subscriber) {
                try {
                    // Runs at subscription time, so the album owner is read from the view then;
                    // only ResourceException is turned into onError.
                    subscriber.onNext(PraiseRepository.getPraise(photoId, mView.getAlbumOwner(), mBizContextId));
                } catch (ResourceException e) {
                    Log.e("CloudalbumAllAdmirersL", "Exception: ", e);
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<ResultGetPraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // ExceptionUtils builds the toast text from the exception, given
                // cloudalbum_portrait_love_failed as the string resource.
                String errorMessage = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_love_failed);
                mView.toast(errorMessage);
            }

            @Override
            public void onNext(ResultGetPraise resultGetPraise) {
                mView.refreshMoreAdmirers(resultGetPraise);
            }
        });

        // Registered after subscribe returns, so onDestroy can cancel a load that is still
        // running.
        mCompositeSubscription.add(factorySub);
    }

    @Override
    public void onDestroy() {
        // Clearing unsubscribes every pending load; unsubscribe then closes the composite, and a
        // subscription added after that is unsubscribed at once, so loads started after onDestroy
        // are not tracked.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
        mCompositeSubscription.unsubscribe();
    }

    /**
     * 刷新更多赞
     * @param photoId 相片id
     * @param startIndex 起始位置
     */
    @Override
    public void refreshAdmirersData(String photoId, int startIndex) {
        Subscription praiseSub = Observable.create(new Observable.OnSubscribe<ResultGetPraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultGetPraise> subscriber) {
                try {
                    // Same request as getAllAdmirersData plus paging: startIndex is the offset and
                    // MORE_ITEM_SHOW the count.
                    subscriber.onNext(PraiseRepository.getPraise(photoId, startIndex, MORE_ITEM_SHOW, mView.getAlbumOwner(), mBizContextId));
                } catch (ResourceException e) {
                    Log.e("CloudalbumAllAdmirersL", "Exception: ", e);
                    subscriber.onError(e);
                }
            }
        }).compose(RxUtil.applySchedulers()).subscribe(new Subscriber<ResultGetPraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The message is shown to the user so that a failed page load gives feedback.
                String errorMessage = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_portrait_love_failed);
                mView.toast(errorMessage);
            }

            @Override
            public void onNext(ResultGetPraise resultGetPraise) {
                mView.refreshMoreAdmirers(resultGetPraise);
            }
        });
        // Tracked like the unpaged load so onDestroy cancels it too.
        mCompositeSubscription.add(praiseSub);
    }
}
