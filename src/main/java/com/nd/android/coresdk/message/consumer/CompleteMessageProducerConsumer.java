/*
 * Runs packages of completed messages through the MessageProducerConsumer pipeline, differing from
 * that base only by installing a BehaviorSubject as the all-consumed signal.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subjects.BehaviorSubject;

/**
 *  补全离线消息的处理类
 *
 */
public class CompleteMessageProducerConsumer extends MessageProducerConsumer {

    /**
     * MessageProducerConsumer's constructor has already called start before this body replaces the
     * subject.
     */
    public CompleteMessageProducerConsumer() {
        //使用BehaviorSubject保留消费完了的状态
        mAllConsumedSubject = BehaviorSubject.create();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
