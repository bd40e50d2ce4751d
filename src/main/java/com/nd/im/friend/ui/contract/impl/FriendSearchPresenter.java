/*
 * Runs a keyword search against a ContactSearcher off the main thread and reports the matches or
 * the error to a ContactSearchView on the main thread. Each call to search() cancels the previous
 * one, so only the latest keyword can reach the view. An empty keyword clears the results at once
 * without calling the searcher.
 */
package com.nd.im.friend.ui.contract.impl;

import android.text.TextUtils;

import com.nd.im.friend.ui.contract.ContactMatch;
import com.nd.im.friend.ui.contract.ContactSearchPresenter;
import com.nd.im.friend.ui.contract.ContactSearchPresenter.ContactSearchView;
import com.nd.im.friend.ui.contract.ContactSearcher;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 通讯录联系人搜索业务实现<br/>
 * 调用不同数据源的搜索逻辑在{@link ContactSearcher#search(String)}中实现<br/>
 * 搜索结果{@link ContactMatch}回调至{@link ContactSearchView}<br/>
 *
 * @see ContactSearcher#search(String) 搜索输出数据
 * @see ContactMatch 搜索结果
 */
public class FriendSearchPresenter implements ContactSearchPresenter {
    private ContactSearchView view;
    private Subscription subscription;
    private ContactSearcher repository;

    public FriendSearchPresenter(ContactSearchView view, ContactSearcher repository) {
        this.view = view;
        this.repository = repository;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发起关键字搜索
     *
     * @param keyWord 需要搜索的关键字文字
     */
    @Override
    public void search(final String keyWord) {
        // Unsubscribing first means a slow search for an earlier keyword cannot overwrite this
        // one's results: typing "a" and then "ab" leaves only the "ab" search able to deliver.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (TextUtils.isEmpty(keyWord)) {
            // A null result list signals no results for a null or empty keyword, and it is
            // delivered synchronously on the caller's thread.
            view.onResults(null);
        } else {
            subscription = Observable.create(new Observable.OnSubscribe<List<ContactMatch>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super List<ContactMatch>> subscriber) {
                    querySearchResults(subscriber);
                }

                /**
                 * 调用搜索结果
                 * @param subscriber 执行搜索并回调结果{@link ContactSearcher#search(String)}
                 */
                public void querySearchResults(Subscriber<? super List<ContactMatch>> subscriber) {
                    // Any exception from the searcher becomes onError, so it reaches view.onError
                    // on the main thread instead of being thrown on the network thread.
                    try {
                        subscriber.onNext(repository.search(keyWord));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())//设置订阅者触发的线程
                    .observeOn(AndroidSchedulers.mainThread())//设置被观察者消息被接收的线程
                    .subscribe(new Subscriber<List<ContactMatch>>() {//定义观察者
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onNext(List<ContactMatch> results) {
                            onSearchResult(results);
                        }

                        @Override
                        public void onCompleted() {//完成后onNext不再接收新消息

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are logged and reported to the view; no onResults call
                            // follows for this keyword.
                            throwable.printStackTrace();
                            view.onError(throwable);
                        }

                        public void onSearchResult(List<ContactMatch> results) {
                            view.onResults(results);
                        }
                    });
        }
    }
}
