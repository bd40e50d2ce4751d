/*
 * Turns a merged-forward message into an Observable of its forwarded messages.
 * getFrowardMessageObservable flat-maps the message's own list Observable. Each emitted
 * ForwardMessageList is replaced either by a network query of the forwarded resources or by the
 * list already held. The network path is taken only when the message has a non-empty resource id
 * and the device reports a network connection.
 */
package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 关联消息转发
 */
public class AssociateMessageViewer {

    public AssociateMessageViewer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 得到AssociateMessage 的 ForwardMessage 的 Observable；
     * 有资源id且网络可用时从网络加载，否则使用已有的消息列表
     *
     * @param associateMessage 转发合并消息
     * @return ForwardMessage 列表的 Observable
     */
    public static Observable<List<ForwardMessage>> getFrowardMessageObservable(@NonNull final IAssociateMessage associateMessage) {

        // Inside the function the message is cast to AssociateMessageImpl, so any other
        // IAssociateMessage implementation fails with ClassCastException when a list is emitted.
        return associateMessage.getMessageListObservable().flatMap(new Func1<ForwardMessageList, Observable<List<ForwardMessage>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<ForwardMessage>> call(ForwardMessageList forwardMessageList) {
                // A null list object maps to an empty ArrayList. The fallback is built before the
                // branch but is only returned when the network path is not taken.
                Observable<List<ForwardMessage>> databaseListObservable = Observable.just(forwardMessageList == null ? new ArrayList<ForwardMessage>() : forwardMessageList.messages);
                if (!TextUtils.isEmpty(((AssociateMessageImpl) associateMessage).getRid()) &&
                        NetworkUtils.isNetworkAvaiable(AppFactory.instance().getApplicationContext())) {
                    // No scheduler is set here, so the query runs on whichever thread subscribes.
                    // It emits one list and completes, or passes a ProxyException on to onError.
                    return Observable.create(new Observable.OnSubscribe<List<ForwardMessage>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super List<ForwardMessage>> subscriber) {
                            try {
                                subscriber.onNext(((AssociateMessageImpl) associateMessage)
                                        .queryMultiForwardMessageResource());
                                subscriber.onCompleted();
                            } catch (ProxyException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                } else {
                    return databaseListObservable;
                }
            }
        });

    }
}
