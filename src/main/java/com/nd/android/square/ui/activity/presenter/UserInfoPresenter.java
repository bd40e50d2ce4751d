package com.nd.android.square.ui.activity.presenter;

import com.nd.android.square.ui.activity.base.BasePresenter2;
import com.nd.android.square.ui.activity.view.UserInfoCallback;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one user and hands the result to the attached UserInfoCallback on the main thread.
 */
public class UserInfoPresenter extends BasePresenter2<UserInfoCallback> {

    public UserInfoPresenter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The subscription is added to the shared set, so detach() cancels a pending load and no
     * callback reaches a detached view.
     */
    public void loadUser(long uid) {
        Observable<UserInfo> observable = UserAdapterHelper.getUserObservable(uid);

        // The lookup runs on the io scheduler and delivery happens on the Android main thread, so
        // the callback may touch UI.
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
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
                        // A failed load is reported as onUserLoaded(null), so the view cannot tell
                        // a failure from an absent user.
                        if (getView() != null) {
                            getView().onUserLoaded(null);
                        }
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        deliverUser(userInfo);
                    }

                    public void deliverUser(UserInfo loaded) {
                        // The view may have been detached between subscribing and delivery.
                        if (getView() != null) {
                            getView().onUserLoaded(loaded);
                        }
                    }
                });

        subscriptions.add(subscription);
    }
}
