package com.nd.android.coresdk.business.queryOnlineStatus;

import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Sends the online query to the IM server; answers arrive through
 * {@link com.nd.android.coresdk.transportLayer.listenerImpl.OnQueryUserOnlineInfoListenerImpl}.
 */
public class QueryOnlineStatusImpl implements QueryOnlineStatus, SingleInstantiatable {

    private static final long TIMEOUT_SECONDS = 15;

    private final PublishSubject<UserOnlineInfo> mResults = PublishSubject.create();

    public QueryOnlineStatusImpl() {
    }

    @Override
    public Observable<UserOnlineInfo> getQueryOnlineStatusObservable(final String uid) {
        final Observable<UserOnlineInfo> answer = mResults.filter(new Func1<UserOnlineInfo, Boolean>() {
            @Override
            public Boolean call(UserOnlineInfo info) {
                return info != null && uid != null && uid.equals(info.uid);
            }
        }).take(1).timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        return Observable.create(new Observable.OnSubscribe<UserOnlineInfo>() {
            @Override
            public void call(Subscriber<? super UserOnlineInfo> subscriber) {
                answer.unsafeSubscribe(subscriber);
                ArrayList<String> uids = new ArrayList<>();
                uids.add(uid);
                IMCore.instance.getQueryService().getUserOnlineInfo(uids);
            }
        });
    }

    /**
     * An answer of the IM server.
     */
    public void onResponse(IMOnlineInfo info) {
        if (info != null) {
            mResults.onNext(new UserOnlineInfo(info.uid, info.platforms, info.isIOsPushing));
        }
    }
}
