/*
 * Keeps one MessageProducerConsumer per message origin. Consumers for ONLINE, OFFLINE and COMPLETE
 * are all created up front, and work is routed to them by origin. Callers reach the shared
 * instance through getInstance and pick a consumer with getConsumer. addAction attaches a database
 * action to the package a message arrived in, and destroy tears every consumer down.
 */
package com.nd.android.coresdk.message.consumer;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.constDefine.MessageOriginConst;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息处理器工厂,用于返回对应的{@link MessageProducerConsumer}
 *
 */

public class MessageProcessorFactory implements SingleInstantiatable {

    /*origin和处理器的映射关系*/
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, MessageProducerConsumer> consumers = new ConcurrentHashMap<>();


    public MessageProcessorFactory() {
        ChatLog.d("MessageProcessorFactory", "MessageProcessorFactory:new instance");
        consumers.put(MessageOriginConst.ONLINE, new OnlineMessageProducerConsumer());
        consumers.put(MessageOriginConst.OFFLINE, new OfflineMessageProducerConsumer());
        consumers.put(MessageOriginConst.COMPLETE, new CompleteMessageProducerConsumer());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MessageProcessorFactory getInstance() {
        return Instance.get(MessageProcessorFactory.class);
    }

    /**
     * 根据起源，获取对应的消息处理器，默认的消息处理器是为 {@link MessageOriginConst#ONLINE}产生的
     *
     * @param origin 消息起源
     */
    @NonNull
    public MessageProducerConsumer getConsumer(int origin) {
        // Any origin without an entry, such as UNSET, LOCAL or QUERY, falls back to the online
        // consumer. For example, origin 5 returns the same object as origin 1.
        MessageProducerConsumer messageProducerConsumer = consumers.get(origin);
        if (messageProducerConsumer == null) {
            messageProducerConsumer = consumers.get(MessageOriginConst.ONLINE);
        }
        return messageProducerConsumer;
    }

    public void addAction(IMMessage message, IDbAction action) {
        if (message != null) {
            // Uses the id stamped by MessagePackage.addMessage. A null message is ignored. If the
            // id matches no package still held by that origin's consumer, the action is dropped.
            String packageId = message.getExtValue(MessagePackage.KEY);
            getConsumer(message.getMessageOrigin()).addAction(action, packageId);
        }
    }

    /**
     * Destroys each consumer but keeps it in the map, so getConsumer still returns the destroyed
     * instances afterwards.
     */
    public void destroy() {
        ChatLog.d("MessageProcessorFactory", "destroy");
        for (MessageProducerConsumer consumer : consumers.values()) {
            consumer.destroy();
        }
    }
}
