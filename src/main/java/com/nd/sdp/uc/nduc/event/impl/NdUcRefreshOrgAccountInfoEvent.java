/*
 * Refreshes the current org user's info from the network in the background when the event arrives.
 * doEvent builds an RxJava Observable that runs on the io scheduler and delivers callbacks on the
 * main thread. It returns null without waiting. The subscriber's callbacks are empty, so the fetch
 * is done only for its side effects, and neither success nor failure reaches the caller.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新组织账户信息事件
 */
public class NdUcRefreshOrgAccountInfoEvent implements NdUcEvent {

    private static final String TAG = NdUcRefreshOrgAccountInfoEvent.class.getSimpleName();

    private static final String EVENT = "uc_refresh_org_account_info_event";

    public NdUcRefreshOrgAccountInfoEvent() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String event, MapScriptable in) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // With no org user logged in, nothing is fetched and the stream only completes.
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (currentUser != null) {
                    try {
                        Org.getIOrgManager().getUserInfoFromNet(currentUser.getCurrentUserId());
                    } catch (OrgException | DaoException e) {
                        // OrgException and DaoException go to onError; other exceptions are not
                        // caught here.
                        subscriber.onError(e);
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object r) {

            }
        });
        return null;
    }
}
