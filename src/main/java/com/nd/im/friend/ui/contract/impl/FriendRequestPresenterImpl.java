/*
 * Runs the friend request actions for a view: loading a page, accepting, ignoring and sending a
 * request. Each action is an RxJava observable that makes its blocking call on an executor
 * scheduler and delivers the outcome to the view on the Android main thread. Each kind of action
 * has its own subscription field, which is non-null while that action is in flight. A new call of
 * the same kind is dropped until completion or an error clears that field. cancel unsubscribes
 * whatever is pending, so no further view callbacks arrive for it.
 */
package com.nd.im.friend.ui.contract.impl;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.im.friend.ui.contract.FriendRequestPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FriendRequestPresenterImpl implements FriendRequestPresenter {
    /**
     * Receives every result and error, always on the main thread.
     */
    private FriendRequestView view;
    /**
     * Non-null while a page load is running, and set back to null in onCompleted or onError.
     */
    private Subscription pageSubscription;
    /**
     * Guards accept the same way pageSubscription guards loads.
     */
    private Subscription acceptSubscription;
    private Subscription ignoreSubscription;
    /**
     * Guards ignore, which deletes the request.
     */
    private Subscription deleteSubscription;
    /**
     * Guards addFriend2.
     */
    private Subscription addSubscription;
    public FriendRequestPresenterImpl(FriendRequestView view){
        this.view = view;
    }
    @Override
    public void loadRequests(final int page, final int pageSize) {
        // A call made while a load is still running is dropped, even if it asks for a different
        // page.
        if(pageSubscription==null) {
            // Observable.create defers the work until subscribe, which happens at once at the end
            // of this chain.
            pageSubscription = Observable.create(new Observable.OnSubscribe<List<FriendRequest>>() {
                @Override
                public void call(Subscriber<? super List<FriendRequest>> subscriber) {
                    doLoad(subscriber);
                }

                public void doLoad(Subscriber<? super List<FriendRequest>> subscriber) {
                    // Runs on the IO scheduler as a synchronous call that returns the whole page.
                    subscriber.onNext(MyFriendsImpl.getInstance().getFriendRequestsByPage(page, pageSize));
                    subscriber.onCompleted();
                }

            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<FriendRequest>>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the guard lets the next loadRequests call start a new load.
                            pageSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The guard is cleared before reporting, so a reload started from the
                            // view's error handler is not dropped.
                            pageSubscription = null;
                            e.printStackTrace();
                            // The failure is wrapped in a new Exception for showException.
                            view.showException(new Exception(e));
                        }

                        @Override
                        public void onNext(List<FriendRequest> friendRequests) {
                            handleResults(friendRequests);
                        }

                        public void handleResults(List<FriendRequest> requests) {
                            // page and pageSize are passed back so the view knows which page these
                            // rows belong to.
                            view.showRequests(requests, page, pageSize);
                        }
                    });
        }
    }
    @Override
    public void cancel() {
        // Unsubscribing stops delivery of any pending result or error to the view.
        if(pageSubscription!=null)
            pageSubscription.unsubscribe();
        if(acceptSubscription!=null)
            acceptSubscription.unsubscribe();
        if(deleteSubscription!=null)
            deleteSubscription.unsubscribe();
        if(ignoreSubscription!=null)
            ignoreSubscription.unsubscribe();
        if(addSubscription!=null) {
            addSubscription.unsubscribe();
            addSubscription = null;
        }
    }
    @Override
    public void accept(final FriendRequest request){
        // A second accept while one is in flight is ignored, even for a different request.
        if(acceptSubscription==null){
            acceptSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    doAccept(subscriber);
                }
                public void doAccept(Subscriber<? super Void> subscriber){
                    try {
                        // Runs on the network scheduler; a ProxyException goes to onError, and the
                        // view sees it through showAcceptError unless the case below applies.
                        MyFriendsImpl.getInstance().acceptFriend(request.getUri(),0L);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the guard lets the next accept call run.
                            acceptSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            acceptSubscription = null;
                            // The server error sits in the cause of the ProxyException; if its
                            // code says the two users are already friends, the request is treated
                            // as accepted.
                            if(e.getCause() instanceof ResourceException){
                                ExtraErrorInfo errorInfo = ((ResourceException)e.getCause()).getExtraErrorInfo();
                                if(errorInfo!=null&&errorInfo.getCode().equals("IMF/FRIEND_ALREADY")){
                                    // The request's state is updated locally so the view can
                                    // redraw it as accepted.
                                    request.setState(RequestStatus.ACCEPTED.getValue());
                                    view.onAccepted(request);
                                    return;
                                }
                            }
                            view.showAcceptError(e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            handleAccepted(aVoid);
                        }

                        public void handleAccepted(Void aVoid){
                            // This is the same local update as the already-a-friend path, so the
                            // view cannot tell the two outcomes apart.
                            request.setState(RequestStatus.ACCEPTED.getValue());
                            view.onAccepted(request);
                        }
                    });
        }
    }
    @Override
    public void addFriend2(final String uri){
        // Guarded like accept, so a repeated add while one is pending is dropped.
        if(addSubscription==null){
            addSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    doAdd(subscriber);
                }
                public void doAdd(Subscriber<? super Void> subscriber){
                    try {
                        // A new request is built with the target uri, with its state and friend
                        // group set to 0, before it is sent.
                        FriendRequest request = new FriendRequest();
                        request.setUri(uri);
                        request.setState(0);
                        request.setFriendGroupId(0L);
                        MyFriendsImpl.getInstance().addFriend(request);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            addSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The guard is cleared first so an add can be retried even when the
                            // error path returns early.
                            addSubscription = null;
                            e.printStackTrace();
                            // The already-a-friend case is handled as a successful add and only
                            // calls showMessage; other errors call showError.
                            if(e.getCause() instanceof ResourceException&&
                                    ((ResourceException)e.getCause()).getExtraErrorInfo()!=null&&
                                    ((ResourceException)e.getCause()).getExtraErrorInfo()
                                    .getCode().equals("IMF/FRIEND_ALREADY")){
                                view.showMessage(uri);
                                return;
                            }
                            view.showError(e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            handleAdded(aVoid);
                        }
                        public void handleAdded(Void aVoid){
                            // showMessage receives the uri, the same value used in the
                            // already-a-friend case.
                            view.showMessage(uri);
                        }
                    });
        }
    }
    @Override
    public void ignore(final FriendRequest request) {
       // Guarded by deleteSubscription, so a second ignore while one is pending is dropped.
       if(deleteSubscription == null){
           deleteSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
               @Override
               public void call(Subscriber<? super Boolean> subscriber) {
                  doIgnore(subscriber);
               }
                public void doIgnore(Subscriber<? super Boolean> subscriber){
                    try {
                        // The boolean that deleteFriendRequest returns decides between onIgnored
                        // and showDeleteError below.
                        subscriber.onNext(MyFriendsImpl.getInstance().deleteFriendRequest(request.getUri()));
                        subscriber.onCompleted();
                    } catch (ProxyException e) {
                        subscriber.onError(e);
                    }
                }
           }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<Boolean>() {
               @Override
               public void onCompleted() {
                   deleteSubscription = null;
               }

               @Override
               public void onError(Throwable e) {
                   e.printStackTrace();
                   // Clearing the guard lets the user retry the ignore.
                   deleteSubscription = null;
                   view.showDeleteError(e);
               }

               @Override
               public void onNext(Boolean aBoolean) {
                   handleIgnoreResult(aBoolean);
               }
               public void handleIgnoreResult(Boolean b){
                   // true counts as success; false leads to showDeleteError with an exception
                   // whose message is empty.
                   if(b){
                       request.setState(RequestStatus.ACCEPTED.getValue());
                       if(view!=null)
                       view.onIgnored(request);
                   }
                   else
                       view.showDeleteError(new Exception(""));
               }
           });
       }
    }
}
