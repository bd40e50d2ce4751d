/*
 * Runs requests on the network scheduler and drops duplicates: a request equal to one still in
 * flight is ignored, and filterRequest can veto any request. Offline, a request is dropped, or, if
 * mIsNeedCacheUnSendRequest is set, kept once and resent through doRequest after the IM connection
 * status first reports 1 or 3. The subclass supplies request, run on the worker, and doOnNext,
 * which receives each response. The monitor of mRequestingUri guards the in-flight set and the
 * pending set together.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 网络请求类
 * 提供相同参数请求的过滤
 * 网络恢复时相同参数重复请求只会发送一次（在过滤中为true的请求参数不算重复）
 */
@Keep
public abstract class SimpleRequester<REQUEST_DATA, RESPONSE_DATA> implements Clearable {

    /**
     * Built from the runtime subclass, so logs show the name of the concrete requester.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Requests in flight. A skip-list set keeps its elements sorted, so REQUEST_DATA must be
     * Comparable, or adding it throws ClassCastException.
     */
    private final ConcurrentSkipListSet<REQUEST_DATA> mRequestingUri = new ConcurrentSkipListSet<>();
    /**
     * Requests kept while offline; each equal request is stored at most once.
     */
    private final ConcurrentSkipListSet<REQUEST_DATA> mUnSendRequest = new ConcurrentSkipListSet<>();
    //网络为连接获得网络不同类型请求操作如下：<br>
    //1.缓存所有REQEST_DATA参数数据，如果第一次发起此网络请求<br>
    //2.丢弃重复请求参数的数据，如果有过重复的请求数据（重复请求参数非唯一）<br>
    //3.网络恢复自动将REQEST_DATA重新请求数据<br>
    protected boolean mIsNeedCacheUnSendRequest = false;//是否需要缓存未发送的请求
    /**
     * Links each response subscriber to its subscription, so a finished one can be taken out of
     * mSubscriptions.
     */
    private final Map<Subscriber, Subscription> mSubscriptionMap = new ConcurrentHashMap<>();
    /**
     * Also holds the connection-status subscriptions made while offline; these are removed only by
     * clear.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public SimpleRequester() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void doRequest(final REQUEST_DATA requestData) {
        // A null or filtered request is dropped before any state changes.
        if (requestData == null || filterRequest(requestData)) {
            return;
        }

        synchronized (mRequestingUri) {
            // Under the lock, this check and the add below form one step, so two threads with
            // equal requests start only one of them.
            if (mRequestingUri.contains(requestData)) {
                return;
            }

            // Offline, the request is neither started nor marked as in flight.
            if (!NetworkUtils.isNetworkAvaiable(IMSDKGlobalVariable.getContext())) {//如果没网络情况处理
                if (mIsNeedCacheUnSendRequest) {
                    if (!mUnSendRequest.contains(requestData)) {//如果不在缓存数据表中
                        mUnSendRequest.add(requestData);

                        // One status subscription is made per cached request; it ends after the
                        // first connected status triggers the resend.
                        Subscription subscription = MessageDispatcher.instance.getIMConnectionStatus().asObservable()
                                .first(new Func1<Integer, Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public Boolean call(Integer status) {
                                        // first passes on the first status of 1 or 3 and then
                                        // completes, so each such subscription fires at most once.
                                        return status == 3 || status == 1;
                                    }
                                })
                                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                .subscribe(new Action1<Integer>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Integer status) {
                                        // 连接状态为3或1时重发缓存的请求
                                        if (status == 3 || status == 1) {
                                            sendUnSendRequest();
                                        }
                                    }
                                });
                        // Kept so that clear can unsubscribe a status wait that has not yet fired.
                        mSubscriptions.add(subscription);
                    }
                }
                // Returns while offline whether or not the request was cached.
                return;
            } else {
                mRequestingUri.add(requestData);
            }
        }

        SimpleSubscriber simpleSubscriber = new SimpleSubscriber(requestData);
        Subscription subscription = getRequestObservable(requestData)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(simpleSubscriber);

        // The map entry lets the subscriber find and remove its own subscription when it finishes.
        mSubscriptionMap.put(simpleSubscriber, subscription);
        mSubscriptions.add(subscription);
    }

    @NonNull
    private Observable<RESPONSE_DATA> getRequestObservable(final REQUEST_DATA requestData) {
        return Observable.create(new Observable.OnSubscribe<RESPONSE_DATA>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super RESPONSE_DATA> subscriber) {
                Logger.d(TAG, "start request:" + requestData);
                // Runs on the network worker. The in-flight mark is removed before the response is
                // delivered, so an equal request made during doOnNext is started again.
                RESPONSE_DATA response = request(requestData);
                removeCurrent(requestData);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }

    private void removeCurrent(REQUEST_DATA requestData) {
        synchronized (mRequestingUri) {
            mRequestingUri.remove(requestData);
        }
    }

    /**
     * 请求之前过滤请求，返回true则不发送
     */
    protected boolean filterRequest(REQUEST_DATA request) {
        // The default keeps every request; an override returns true for a request that must not be
        // sent.
        return false;
    }

    private void sendUnSendRequest() {
        // Each cached request has its own status subscription, so one reconnect can call this
        // several times; after the first call drains the set, the others find nothing to resend.
        if (mUnSendRequest.isEmpty()) {
            return;
        }
        ArrayList<REQUEST_DATA> list = new ArrayList<>();
        // This locks on mRequestingUri, so the copy-then-clear step is atomic against caching in
        // doRequest and against other resend calls.
        synchronized (mRequestingUri) {
            list.addAll(mUnSendRequest);
            mUnSendRequest.clear();
        }

        // Resent outside the lock through doRequest, so filtering, duplicate checks and the
        // offline path all apply again; a request that is still offline is cached again.
        for (REQUEST_DATA requestData : list) {
            doRequest(requestData);
        }
    }

    /**
     * Called with each response, which is null when request returned null.
     */
    protected abstract void doOnNext(RESPONSE_DATA response);

    /**
     * Runs synchronously on the network scheduler thread, and its return value is the single item
     * emitted. If it throws, the error goes to the subscriber's onError, which clears the
     * in-flight mark.
     */
    protected abstract RESPONSE_DATA request(REQUEST_DATA request);

    @Override
    public void clear() {
        Logger.d(TAG, "clear");
        // Empties both request sets, so equal requests can start again; mSubscriptions.clear
        // unsubscribes every tracked response and status subscription.
        mRequestingUri.clear();
        mUnSendRequest.clear();
        mSubscriptionMap.clear();
        mSubscriptions.clear();
    }

    private void removeSubscription(Subscriber simpleSubscriber) {
        Logger.d(TAG, "removeSubscription");
        Subscription subscription = mSubscriptionMap.get(simpleSubscriber);
        // Null when no entry is stored for this subscriber; then nothing is removed.
        if (subscription != null) {
            mSubscriptionMap.remove(simpleSubscriber);
            mSubscriptions.remove(subscription);
        }
    }

    /**
     * Ties one response stream to its request, so the in-flight mark is cleared whether the stream
     * completes or fails.
     */
    private class SimpleSubscriber extends Subscriber<RESPONSE_DATA> {

        private REQUEST_DATA request;

        SimpleSubscriber(REQUEST_DATA requestData) {
            request = requestData;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCompleted() {
            removeSubscription(this);
            // The mark was already removed in the OnSubscribe; removing an element that is not in
            // the set does nothing.
            removeCurrent(request);
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only printed; doOnNext is not called for a failed request.
            e.printStackTrace();
            removeSubscription(this);
            removeCurrent(request);
        }

        @Override
        public void onNext(RESPONSE_DATA responseData) {
            Logger.d(TAG, "do on next:" + responseData);
            doOnNext(responseData);
        }
    }
}
