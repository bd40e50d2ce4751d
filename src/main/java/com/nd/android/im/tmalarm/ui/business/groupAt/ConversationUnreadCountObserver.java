package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ConversationUnreadCountObserver implements Removable {
    private static final String TAG = "REMIND_BUSINESS_At_cnt";
    /**
     * Maps conversation id to its unread-count subscription. There is at most one subscription per
     * conversation, and it is concurrent because entries are added on the IO scheduler.
     */
    private final Map<String, Subscription> mSubscriptionMap = new ConcurrentHashMap<>();

    public ConversationUnreadCountObserver(){
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
    public static ConversationUnreadCountObserver getInstance() {
        return Instance.get(ConversationUnreadCountObserver.class);
    }


    /**
     * 监听这个会话, 当读完这个会话之后, 从闹钟管理器删除这个会话对应的提醒
     */
    void startObserver(final String pConversationId) {
        Log.d(TAG, "startObserver: " + pConversationId + ",current size:" + mSubscriptionMap.size());
        // The containsKey check and the put in addToMap run on different threads, so two quick
        // calls for the same conversation can both subscribe. Put replaces the first subscription
        // without unsubscribing it.
        if (!TextUtils.isEmpty(pConversationId) && !mSubscriptionMap.containsKey(pConversationId)) {
            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                {
                    if (Boolean.FALSE){
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Object> pSubscriber) {
                    IConversation convObj = _IMManager.instance.getConversation(pConversationId);
                    if (convObj != null) {
                        addToMap(convObj);
                    } else {
                        String msg = "startObserver and can't find conversation " + pConversationId;
                        // A conversation that cannot be found gets no listener, and its alarm is
                        // then cleared only by other removal paths.
                        ExceptionUtils.uploadError(AtRemindBusiness.BIZ_CODE, Log.WARN, msg, new Throwable(msg));
                    }
                    pSubscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
        }
    }

    void removeObservers() {
        Log.d(TAG, "removeObservers: " + mSubscriptionMap.size());
        // Iterates and then clears instead of removing per key; the concurrent map allows this,
        // but entries added during the loop are cleared without being unsubscribed.
        for (String key : mSubscriptionMap.keySet()) {
            RxJavaUtils.doUnsubscribe(mSubscriptionMap.get(key));
            AtRemindBusiness.getInstance().removeNotify(key);
        }
        mSubscriptionMap.clear();
    }

    private void addToMap(@NonNull IConversation pConversation) {
        final Observable<Integer> observable = pConversation.getUnreadCountObservable();
        final String conversationId = pConversation.getConversationId();
        Subscription subscription = observable.subscribe(new SimpleSubscriber<Integer>() {
            {
                if (Boolean.FALSE){
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNext(Integer pInteger) {
                // An unread count of zero means the conversation was read, so all its @ alarms are
                // dropped. The subscription stays in place for later messages.
                if (pInteger == 0) {
                    Log.d(TAG, "remove notify by unread count is 0: " + conversationId);
                    AtRemindBusiness.getInstance().removeNotify(conversationId);
                }
            }
        });
        this.mSubscriptionMap.put(conversationId, subscription);
    }
}
