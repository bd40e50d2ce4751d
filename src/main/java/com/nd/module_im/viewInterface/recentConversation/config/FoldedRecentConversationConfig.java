/*
 * Keeps one conversation's folded top time in memory and in a per-user SharedPreferences file, and
 * broadcasts its changes. The constructor loads the stored value, which defaults to 0, meaning not
 * on top. saveTopTime and clearTopTime update the in-memory value at once, then on the IO
 * scheduler persist it, push it through the shared subject and ask the IM manager to refresh the
 * conversation list. getTopTimeMonitorObservable gives callers the current value followed by each
 * later change.
 */
package com.nd.module_im.viewInterface.recentConversation.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * 折叠会话的会话配置类
 *
 */
@Keep
public class FoldedRecentConversationConfig {

    private static final String SP_FOLDED_RECENT_CONVERSATION_CONFIG = "SP_FOLDED_RECENT_CONVERSATION_CONFIG_";
    private static final String KEY_FOLDED_TOP_TIME = "KEY_FOLDED_TOP_TIME_";
    /**
     * Hot subject fed by saveTopTime and clearTopTime; a subscriber sees only values emitted after
     * it subscribes.
     */
    private PublishSubject<Long> mPublishSubject = PublishSubject.create();
    private SharedPreferences mSharedPreferences;
    private long mTopTime;
    private String mConversationId;

    public FoldedRecentConversationConfig(String conversationId) {
        mConversationId = conversationId;
        SharedPreferences sharedPreferences = getSharedPreferences();
        mTopTime = sharedPreferences.getLong(KEY_FOLDED_TOP_TIME + mConversationId, 0);
    }

    /**
     * Lazily opens the preference file whose name ends with the current user id; the handle is
     * cached, so the file chosen on first use stays for this instance's lifetime.
     */
    private SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = AppFactory.instance().getApplicationContext()
                    .getSharedPreferences(SP_FOLDED_RECENT_CONVERSATION_CONFIG + UCManager.getInstance()
                            .getCurrentUserId(), Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public void saveTopTime(final long topTime) {
        mTopTime = topTime;
        RxJavaUtils.safeSubscribe(
                Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        doSetTopTime(topTime);
                        mPublishSubject.onNext(topTime);
                        _IMManager.instance.notifyConversationListChanged();
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        );
    }

    public void clearTopTime() {
        // Zero is the not-on-top value, matching the constructor's default when the key is absent.
        mTopTime = 0L;
        RxJavaUtils.safeSubscribe(
                Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        SharedPreferences.Editor editor = getSharedPreferences().edit();
                        editor.remove(KEY_FOLDED_TOP_TIME + mConversationId);
                        editor.apply();
                        mPublishSubject.onNext(0L);
                        _IMManager.instance.notifyConversationListChanged();
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));

    }

    /**
     * Updates memory and queues the disk write through apply; unlike saveTopTime it neither emits
     * nor notifies the list.
     */
    public void doSetTopTime(long topTime) {
        mTopTime = topTime;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_FOLDED_TOP_TIME + mConversationId, topTime);
        editor.apply();
    }

    public long getTopTime() {
        return mTopTime;
    }

    public Observable<Long> getTopTimeObservable() {
        // Observable.just captures mTopTime when this method is called, not when it is subscribed.
        return Observable.just(mTopTime);
    }

    public Observable<Long> getTopTimeMonitorObservable() {
        // Emits the value current at call time first, then each value saved or cleared afterwards.
        return getTopTimeObservable().mergeWith(mPublishSubject.asObservable())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler());
    }

}
