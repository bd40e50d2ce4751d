/*
 * Fetches one user's follow record and hands it to the view. requestAnchorUserInfo wraps the id in
 * a single-element batch request, runs the DAO observable on the io scheduler, reduces the
 * response to its first AnchorUser or an empty one, and delivers it on the main thread. The
 * getAnchorUserSubscription field also guards against overlapping requests: it is set when a
 * request starts and cleared in both result handlers, so destroy can cancel a pending request.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.dao.FollowsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchQueryResp;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAnchorFollowStatusPresenter implements LiveAnchorFollowStatusContract.Presenter {
    {
                if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);

        }
            }


    /**
     * The view that receives the result; when it is null, requestAnchorUserInfo returns without
     * doing anything.
     */
    private LiveAnchorFollowStatusContract.View callback;
    /**
     * Holds a value while a request is running; either subscriber callback sets it back to null.
     */
    private Subscription getAnchorUserSubscription;

    public LiveAnchorFollowStatusPresenter(LiveAnchorFollowStatusContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // destroy only unsubscribes and does not null the field, so after destroy
        // requestAnchorUserInfo keeps returning early.
        if (null != getAnchorUserSubscription && !getAnchorUserSubscription.isUnsubscribed()) {
            getAnchorUserSubscription.unsubscribe();
        }
    }

    @Override
    public void requestAnchorUserInfo(long owner_id) {
        // Skips a second call while one is pending, so repeated calls never stack requests.
        if (callback == null || getAnchorUserSubscription != null) {
            return;
        }

        // The batch API takes a list, and here it holds just the one id.
        ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(owner_id);

        FollowsBatchQueryReq followsBatchQueryReq = new FollowsBatchQueryReq();
        followsBatchQueryReq.setUser_id(userIds);

        getAnchorUserSubscription = new FollowsBatchQueryDao().getObservable(followsBatchQueryReq)
                .flatMap(new Func1<FollowsBatchQueryResp, Observable<AnchorUser>>() {
                    {
                                                if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);

                        }
                                            }


                    @Override
                    public Observable<AnchorUser> call(FollowsBatchQueryResp followsBatchQueryResp) {
                        // A null response or an empty items list yields a new AnchorUser, so the
                        // view always gets an object; when there are several items, only the first
                        // is used.
                        return Observable.just(followsBatchQueryResp != null && !ListUtils.isEmpty(followsBatchQueryResp.items) ?
                                followsBatchQueryResp.items.get(0) : new AnchorUser());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnchorUser>() {

                    {
                                                if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);

                        }
                                            }


                    @Override
                    public void call(AnchorUser anchorUser) {
                        if (callback != null && anchorUser != null) {
                            callback.setLiveAnchorFollowStatus(anchorUser);
                        }
                        // Clearing the field lets the next requestAnchorUserInfo call go through.
                        getAnchorUserSubscription = null;
                    }
                }, new Action1<Throwable>() {

                    {
                                                if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);

                        }
                                            }


                    @Override
                    public void call(Throwable e) {
                        // On failure the view gets a new empty AnchorUser, the same as for an
                        // empty response.
                        if (callback != null && e != null) {
                            callback.setLiveAnchorFollowStatus(new AnchorUser());
                        }
                        // Cleared on failure too; otherwise every later request would be ignored.
                        getAnchorUserSubscription = null;
                    }
                });
    }
}
