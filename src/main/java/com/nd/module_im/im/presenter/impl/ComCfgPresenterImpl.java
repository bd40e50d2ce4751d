package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IComCfgPresenter;

import java.util.HashMap;

import nd.sdp.android.im.sdk.group.GroupManager;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The IM settings page's presenter: the group recommendation switch on the recommend group
 * service, the third-party push bound or unbound.
 */
public class ComCfgPresenterImpl implements IComCfgPresenter {

    private final IView mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ComCfgPresenterImpl(IView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mSubscriptions.clear();
    }

    @Override
    public void getGroupRecommendStatus() {
        Subscription subscription = GroupManager.getInstance().getRecommendFunction().isEnable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enable) {
                        mView.setGroupRecommendSwitch(Boolean.TRUE.equals(enable));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(R.string.im_chat_com_cfg_failed);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void setGroupRecommendStatus(boolean status) {
        mView.showPending(R.string.im_chat_com_cfg_pending);
        Observable<Boolean> change = status ? GroupManager.getInstance().getRecommendFunction().enable()
                : GroupManager.getInstance().getRecommendFunction().disable();
        Subscription subscription = change
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        mView.dismissPending();
                        if (!Boolean.TRUE.equals(success)) {
                            mView.reverseGroupRecommendSwitch();
                            mView.toast(R.string.im_chat_com_cfg_failed);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.dismissPending();
                        mView.reverseGroupRecommendSwitch();
                        mView.toast(R.string.im_chat_com_cfg_failed);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /** What the server configuration holds is in no file of the sources: the page gets none. */
    @Override
    public void loadConfig() {
        mView.onLoadConfigSucs(new HashMap<String, Boolean>());
    }

    @Override
    public void changeThirdPushState(Context context, boolean state) {
        if (state) {
            IMThirdPushReceiver.bindPush(context);
        } else {
            IMThirdPushReceiver.unbindPush(context);
        }
    }
}
