/*
 * Loads, adds and removes the concern entry for one URI through MyFriendsImpl and reports each
 * outcome to the view. init(uri) must run first: it sets the URI every SDK call uses and registers
 * this object as a concern observer. Each operation keeps its own Subscription field, cancels any
 * earlier run, does the SDK call on an IO or network scheduler and hands results to the view on
 * the main thread. quit cancels all pending work and unregisters; observer callbacks pass on only
 * events whose URI matches.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.observer.IConcernObserver;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.presenter.IConcernPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.helper.Tools;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConcernPresenter implements IConcernObserver, IConcernPresenter {
    /**
     * Set only by init; any operation called before init passes null to the SDK.
     */
    private String mUri;
    private IView mView;
    /**
     * Non-null while a run is in flight; the terminal callbacks reset it to null.
     */
    private Subscription mInitConcernSub;
    private Subscription mAddConcernSub;
    private Subscription mRemoveConcernSub;
    private Context mContext;

    public ConcernPresenter(IConcernPresenter.IView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void initConcern() {
        // Cancelling the earlier load means only the latest result can reach the view.
        if (mInitConcernSub != null) {
            mInitConcernSub.unsubscribe();
        }

        mView.showProgress();

        mInitConcernSub = Observable.create(new Observable.OnSubscribe<Concern>(){
            @Override
            public void call(Subscriber<? super Concern> subscriber) {
                try {
                    // A local read, so it runs on the IO scheduler rather than the network one.
                    subscriber.onNext(MyFriendsImpl.getInstance().getConcernLocal(mUri));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Concern>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the handle on completion lets the next call and quit skip a
                        // stream that has already ended.
                        mInitConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mInitConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                    }

                    @Override
                    public void onNext(Concern concern) {
                        mView.onInitComplete(concern);
                    }
                });
    }

    @Override
    public void addConcern() {
        // The event fires before the network check, so it is sent on every attempt, even one that
        // is never made.
        EventAspect.triggerEvent("IM_talk_set_home", "特别关心—关到开");

        // Offline, the view gets an immediate failure and no progress indicator is shown.
        if (!Tools.isNetworkAvailable(mContext)) {
            mView.toast(R.string.im_chat_network_unavailable);
            mView.onAddConcernResult(false);
            return;
        }

        if (mAddConcernSub != null) {
            mAddConcernSub.unsubscribe();
        }

        mView.showProgress();

        mAddConcernSub = Observable.create(new Observable.OnSubscribe<Concern>(){
            @Override
            public void call(Subscriber<? super Concern> subscriber) {
                try {
                    subscriber.onNext(MyFriendsImpl.getInstance().addConcern(mUri));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // The finally block sends onCompleted after onNext; after onError the RxJava
                    // subscriber wrapper ignores it, so only the onError handler runs.
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Concern>() {
                    @Override
                    public void onCompleted() {
                        mAddConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                        mView.onAddConcernResult(false);
                    }

                    @Override
                    public void onNext(Concern concern) {
                        // Shake is switched on right after a successful add, through a synchronous
                        // SDK call on the main thread.
                        mView.onAddConcernResult(true);
                        setShake(true);
                    }
                });
    }

    @Override
    public void removeConcern() {
        EventAspect.triggerEvent("IM_talk_set_home", "特别关心—开到关");

        if (!Tools.isNetworkAvailable(mContext)) {
            mView.toast(R.string.im_chat_network_unavailable);
            mView.onRemoveConcernResult(false);
            return;
        }

        if (mRemoveConcernSub != null) {
            mRemoveConcernSub.unsubscribe();
        }

        mView.showProgress();

        mRemoveConcernSub = Observable.create(new Observable.OnSubscribe<Boolean>(){
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Runs on the network scheduler; the Boolean result is later delivered to
                    // onNext.
                    subscriber.onNext(MyFriendsImpl.getInstance().removeConcern(mUri));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mRemoveConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRemoveConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                        mView.onRemoveConcernResult(false);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean value is not read; reaching onNext is reported as success.
                        mView.onRemoveConcernResult(true);
                    }
                });
    }

    @Override
    public void setShake(boolean shake) {
        // The SDK takes the flag as an int: 1 for on, 0 for off.
        int shakeInt = shake ? 1 : 0;
        // A null return counts as failure, so the view is told shake is off even when enabling was
        // asked.
        if (MyFriendsImpl.getInstance().setConcernShake(mUri, shakeInt) != null) {
            mView.onSetShake(shake);
        } else {
            mView.onSetShake(false);
        }
    }

    //*********************************************************************
    //**生命周期
    //*********************************************************************
    @Override
    public void init(String uri) {
        mUri = uri;
        // Registering only after the URI is stored means the observer callbacks can compare
        // against it.
        MyFriendsImpl.getInstance().addConcernObserver(this);
    }

    @Override
    public void quit() {
        // Cancels all three pending operations, then stops concern notifications, so nothing calls
        // the view after quit.
        if (mInitConcernSub != null) {
            mInitConcernSub.unsubscribe();
        }

        if (mAddConcernSub != null) {
            mAddConcernSub.unsubscribe();
        }

        if (mRemoveConcernSub != null) {
            mRemoveConcernSub.unsubscribe();
        }

        MyFriendsImpl.getInstance().removeConcernObserver(this);
    }

    //*********************************************************************
    //**IConcernObserver实现
    //*********************************************************************
    @Override
    public void onInitConcern() {
        // A re-initialisation notice from the SDK reloads the local concern entry.
        initConcern();
    }

    @Override
    public void onAddConcern(Concern concern) {
        // Null concerns or URIs are ignored; only a match with this presenter's URI reaches the
        // view.
        if (concern != null && concern.getUri() != null && concern.getUri().equals(mUri)) {
            mView.onAddConcern();
        }
    }

    @Override
    public void onDeleteConcern(String uri) {
        // Deletions for other URIs, or a null URI, are ignored.
        if (uri != null && uri.equals(mUri)) {
            mView.onRemoveConcern();
        }
    }
}
