/*
 * Runs offline message packages through the MessageProducerConsumer pipeline. Like
 * CompleteMessageProducerConsumer, it only swaps in a BehaviorSubject for the all-consumed signal.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subjects.BehaviorSubject;

/**
 * 补全离线消息的处理类
 *
 */
public class OfflineMessageProducerConsumer extends MessageProducerConsumer {

    public OfflineMessageProducerConsumer() {
        //使用BehaviorSubject保留消费完了的状态
        mAllConsumedSubject = BehaviorSubject.create();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
