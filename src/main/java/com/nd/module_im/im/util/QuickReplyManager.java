/*
 * Process-wide singleton that keeps the chat quick-reply list in QuickReplyCache. Every read goes
 * through getOriginQuickReplay, which first clears the cache and switches ImConfig to the system
 * language whenever the stored language differs from the device's. getQuickReplies seeds localized
 * defaults the first time it finds no replies and persists them through updateAll. updateAll
 * re-reads the cache and writes only when the list actually changed.
 */
package com.nd.module_im.im.util;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.singleton.ImConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.cache.QuickReplyCache;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public enum QuickReplyManager {

    INSTANCE;

    /**
     * Fire-and-forget: the compare-and-save chain is subscribed on the IO scheduler, and the call
     * returns before the write happens. A null list is ignored, but an empty list can overwrite
     * stored replies.
     */
    public void updateAll (final List<QuickReply> newQuickReplies) {

        if (newQuickReplies == null) {
            return ;
        }

        //step1, 比较是否一致.
        //step2, 不一致则保存
        getOriginQuickReplay().doOnNext(new Action1<List<QuickReply>>() {
            @Override
            public void call(List<QuickReply> oldQuickReplies) {
                // List.equals compares element by element in order, so reordering replies also
                // counts as a change and triggers a save.
                if (!newQuickReplies.equals(oldQuickReplies)) {

                    // Save failures are only printed, so the cache may keep the old list while the
                    // caller assumes success.
                    try {
                        QuickReplyCache.getInstance().save(newQuickReplies);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Errors from loading, including the language check, end up here and are only
                // printed.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Cold Observable with no scheduler of its own. The cache read and the possible clear run on
     * whichever thread subscribes, and they repeat on every subscription.
     */
    private Observable<List<QuickReply>> getOriginQuickReplay () {

        return Observable.create(new Observable.OnSubscribe<List<QuickReply>>() {
            @Override
            public void call(Subscriber<? super List<QuickReply>> subscriber) {

                // A language mismatch wipes the cached replies so text in the old language is not
                // shown. It also updates ImConfig, so the next call finds the languages equal and
                // keeps the cache.
                if (!ImConfig.getInstance().getLanguage().equals(CommonUtils.getCurrSysLanguage())){
                    QuickReplyCache.getInstance().clear();
                    ImConfig.getInstance().useSystemLanguage();  //跟随系统语言
                }

                subscriber.onNext(QuickReplyCache.getInstance().load());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Maps the cached list through first-run seeding. Callers choose the thread by subscribing,
     * because this chain adds no subscribeOn.
     */
    public Observable<List<QuickReply>> getQuickReplies () {

        return getOriginQuickReplay().map(new Func1<List<QuickReply>, List<QuickReply>>() {
            @Override
            public List<QuickReply> call(List<QuickReply> quickReplies) {

                // Seeding is attempted only until the init flag is set. Once it is set, an empty
                // list stays empty even if the user deleted every reply.
                if (!ImConfig.getInstance().isQuickReplyInit()) {
                    if (quickReplies == null || quickReplies.size() == 0) {
                        String[] strings = IMGlobalVariable.getContext().getResources().getStringArray(com.nd.app.factory.goodquestion.R.array.im_chat_default_quick_reply);
                        List<QuickReply> newQuickRelies = new ArrayList<>();
                        // Order and resId both take the array index. Three default strings produce
                        // orders and resIds 0, 1 and 2.
                        int order = 0;
                        for (String text : strings) {

                            QuickReply quickReply = new QuickReply();
                            quickReply.setText(text);
                            quickReply.setOrder(order);
                            quickReply.setResId(order);
                            newQuickRelies.add(quickReply);
                            order++;
                        }

                        quickReplies = newQuickRelies;
                        // Persists the defaults asynchronously; the freshly built list is returned
                        // right away without waiting for the save.
                        QuickReplyManager.INSTANCE.updateAll(quickReplies);
                    }
                    // Set even when the cache already held replies, so a non-empty first read also
                    // ends seeding for good.
                    ImConfig.getInstance().setQuickReplyInit(true);
                }

                return quickReplies;
            }
        });
    }
}
