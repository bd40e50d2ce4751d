/*
 * Fetches the list of login sessions from the SDK, shows it, and lets the user force one session
 * offline. getData subscribes on the network scheduler and delivers the list on the main thread;
 * errors are only logged. offline first checks the session's version string, and onDestroy cancels
 * the subscription.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IMultiOnlinePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MultiOnlinePresenterImpl implements IMultiOnlinePresenter {

    private IView mView;
    private Subscription mSubscription;

    public MultiOnlinePresenterImpl(IView view) {
        mView = view;
    }

    @Override
    public void getData() {
        // observeOn and subscribeOn apply regardless of order: the fetch runs on the network
        // scheduler and onNext on the main thread.
        mSubscription = _IMManager.instance.getLoginDetailObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<List<LoginDetailInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LoginDetailInfo> data) {
                        mView.getDataComplete(data);
                    }
                });
    }

    @Override
    public void offline(LoginDetailInfo info) {
        if (enableOffline(info)) {
            // A session is identified to the SDK by its platform and point id.
            _IMManager.instance.forceOffline(info.platform, info.pointId);
        } else {
            mView.toast(R.string.im_chat_multi_online_disable_offline);
        }
    }

    private boolean enableOffline(LoginDetailInfo info) {
        // Only a session whose version string has no space may be forced offline; otherwise the
        // view shows a notice.
        return !info.version.contains(" ");
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
