/*
 * Drives a paged list of live and replay history. Each load first fetches the server time and
 * stores it in serverTime, then requests a page at an offset and hands the items and that time to
 * the view; a page shorter than PAGE_SIZE marks the end of the list. The first-page load and
 * load-more keep separate subscriptions: each is cancelled when the same kind of load restarts,
 * and both are cancelled in onDestroy. Deleting all history reloads the first page on success.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.core.list.dao.LiveHistroyAllDeleteDao;
import com.nd.sdp.live.core.list.dao.LiveHistroyListDao;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.core.list.presenter.ILiveAndReplayHistroyListPresenter;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAndReplayHistroyListPresenter implements ILiveAndReplayHistroyListPresenter {

    /**
     * Replaced on every first-page load; the previous one is cancelled first, so only the latest
     * refresh reaches the view.
     */
    private Subscription mDataSubscription;
    /**
     * Same rule for load-more requests, kept apart so paging does not cancel a refresh.
     */
    private Subscription mMoreSubscription;
    private View mView;
    public static final int PAGE_SIZE = 10;
    //服务端时间，每次请求列表时从服务端获取
    private long serverTime;

    /**
     * Leaves mView null, so the load and delete methods need the view constructor.
     */
    public LiveAndReplayHistroyListPresenter(){}

    public LiveAndReplayHistroyListPresenter(View view) {
        mView = view;
    }

    /**
     * 首次加载
     */
    @Override
    public void getLiveHistroyList() {
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        mView.setRefreshing();
        mDataSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
            @Override
            public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                // serverTime is overwritten before the page request, so the success handler passes
                // the time fetched by this load.
                serverTime = getServerTimeResp.getServer_time();
                return getLiveHistroyListData(0);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList videoBroadcastList) {
                        mView.refreshComplete();
                        mView.setListData(videoBroadcastList.items, serverTime);
                        // Fewer than PAGE_SIZE items means there is no further page; for example,
                        // 7 items stops load-more.
                        if (videoBroadcastList.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });
    }

    @Override
    public void getMoreLiveHistroyList(final int current_page) {
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {

            @Override
            public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                serverTime = getServerTimeResp.getServer_time();
                return getLiveHistroyListData(current_page * PAGE_SIZE);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList videoBroadcastList) {
                        mView.addListData(videoBroadcastList.items, serverTime);
                        if (videoBroadcastList.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });

    }

    @Override
    public void deleteAllLiveHistroyLst() {
        final LiveHistroyAllDeleteDao liveHistoryListDeleteDao = new LiveHistroyAllDeleteDao();
        liveHistoryListDeleteDao.getObservable(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveHistroyListSingleDeleteResp>() {
                    @Override
                    public void call(LiveHistroyListSingleDeleteResp liveHistroyListSingleDeleteResp) {
                        // Success reloads the first page, which also cancels any first-page load
                        // still pending.
                        getLiveHistroyList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                    }
                });

    }

    @Override
    public void onDestroy() {
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }

    /**
     * Requests up to 10 items starting at offset; the flatMap re-emits each list as it is.
     */
    private Observable<VideoBroadcastList> getLiveHistroyListData(int offset) {
        LiveHistroyListDao liveHistoryListDao = new LiveHistroyListDao();
        return liveHistoryListDao.get(offset, 10L)
                .flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(VideoBroadcastList videoBroadcastList) {
                        return Observable.just(videoBroadcastList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<GetServerTimeResp> getServerTime() {
        return new GetServerTimeDao().getObservable(null);
    }

    public View getView() {
        return mView;
    }

    /**
     * Time from the most recent server-time response of either load, or 0 before any has arrived.
     */
    public long getReallyServerTime() {
        return serverTime;
    }
}
