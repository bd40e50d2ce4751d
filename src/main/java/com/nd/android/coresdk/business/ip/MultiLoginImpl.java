package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * Asks the IM server for the user's logins; answers arrive through
 * {@link com.nd.android.coresdk.transportLayer.listenerImpl.OnQuerySelfLoginDetailListenerImpl}.
 * Forcing a device offline sends it a FORCE_OFF_LINE control message through the user's own
 * conversation.
 */
public class MultiLoginImpl implements MultiLogin, SingleInstantiatable {

    private static final long TIMEOUT_SECONDS = 15;
    /** Conversation type of P2P conversations. */
    private static final int TYPE_P2P = 0;

    private final PublishSubject<List<LoginDetailInfo>> mResults = PublishSubject.create();

    public MultiLoginImpl() {
    }

    @Override
    public Observable<List<LoginDetailInfo>> getLoginDetailObservable() {
        Observable<List<LoginDetailInfo>> answer = Observable.create(new Observable.OnSubscribe<List<LoginDetailInfo>>() {
            @Override
            public void call(Subscriber<? super List<LoginDetailInfo>> subscriber) {
                mResults.take(1).unsafeSubscribe(subscriber);
                IMCore.instance.getQueryService().getSelfLoginDetail();
            }
        });
        return answer.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void forceOffline(Platform platform, long pointId) {
        IIMConversation self = Instance.get(ConversationManager.class)
                .createConversation(null, IMSDKGlobalVariable.getCurrentUri(), TYPE_P2P);
        if (self == null) {
            return;
        }
        ControlBody_ForceOffline body = new ControlBody_ForceOffline();
        body.setPointId(pointId);
        self.sendMessage(new IMMessage(body));
    }

    /**
     * No IP location service is configured for the IM, so every address comes back with an empty
     * location.
     */
    @Override
    public Observable<ArrayList<IpLocationInfo>> queryLocationByIp(ArrayList<String> ipList) {
        ArrayList<IpLocationInfo> result = new ArrayList<>();
        if (ipList != null) {
            for (String ip : ipList) {
                result.add(new IpLocationInfo(ip, ""));
            }
        }
        return Observable.just(result);
    }

    /**
     * The server's answer.
     */
    public void onResponse(List<LoginDetailItem> items) {
        List<LoginDetailInfo> list = new ArrayList<>();
        if (items != null) {
            for (LoginDetailItem item : items) {
                list.add(LoginDetailInfo.from(item));
            }
        }
        mResults.onNext(list);
    }
}
