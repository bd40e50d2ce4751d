/*
 * Handles real-time packages at once on the caller's thread instead of through a queue. start is
 * overridden to do nothing, so no consumer is started, and put processes each package itself.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.android.coresdk.common.concurrent.IConsumer;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 实时消息的处理类
 *
 */
public class OnlineMessageProducerConsumer extends MessageProducerConsumer {

    public OnlineMessageProducerConsumer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Called from the base constructor. Leaving it empty means no consumer is started, so put here
     * never calls super.put.
     */
    @Override
    protected void start(IConsumer<MessagePackage> consumer) {
        // no op
    }

    @Override
    public boolean put(MessagePackage messagePackage) {
        // Unlike the base put, this never sets the put-last flag, because super.put is not called.
        if (messagePackage == null) {
            ChatLog.d("MessageCompleteManagerC", "put a null object");
            return false;
        }
        //在线消息直接处理
        mPackages.add(messagePackage); // 放到中间列表
        // The package is held in mPackages during process so that addAction can find it by id
        // while its messages are delivered. It is removed even if the database step failed.
        messagePackage.process();
        mPackages.remove(messagePackage);
        return true;
    }
}
