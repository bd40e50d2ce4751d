/*
 * Buffers messages that cannot be handled yet, grouped by conversation ID in copy-on-write lists,
 * and also indexes conversation IDs by nonzero conversation type so that abandonAll can find them.
 * processMessage later takes one key's messages, can move them to a new conversation ID, sorts
 * them, packs them by message origin and gives each package to that origin's consumer.
 * abandonMessage drops a key's messages and acks each one unless told not to. An Rx subject emits
 * 0 when removeConversation empties the pool, and clear fails that subject and replaces it.
 */
package com.nd.android.coresdk.message.pool;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessagePackageOnline;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.subjects.PublishSubject;

public class UnknownMessagePool implements Clearable {
    private final ConcurrentHashMap<String, List<IMMessage>> unknownMessages = new ConcurrentHashMap<>();
    /**
     * Not final because clear swaps in a new subject after calling onError; subscribers that got
     * the old subject see no later emissions.
     */
    private PublishSubject<Integer> unknownCountSubject = PublishSubject.create();
    private ConcurrentHashMap<Integer, Set<String>> conversationIdsByType = new ConcurrentHashMap<>();

    private UnknownMessagePool(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static UnknownMessagePool getInstance() {
        return Instance.get(UnknownMessagePool.class);
    }

    public void addMessage(IMMessage message){
        // A null message or a message with no conversation ID is ignored.
        if (message == null || message.getConversationId() == null) {
            return;
        }

        String key = message.getConversationId();
        // 记录每种会话类型的ConversationId列表
        indexByConversationType(message);

        long inboxMsgId = message.getInboxMsgId();
        ChatLog.d("_UnknownMessagePool", "addToMap:key=" + key +",inboxId="+inboxMsgId);

        // containsKey followed by put runs under the pool lock, so two first messages for one key
        // share one list.
        synchronized (unknownMessages) {
        if (unknownMessages.containsKey(key)){
            List<IMMessage> list = unknownMessages.get(key);
            if(null != list){
                // A message already in the list, by equals, is not added again, so a repeated
                // delivery keeps one copy.
                if(!list.contains(message)){
                    list.add(message);
                }
            }
        }else {
            List<IMMessage> tmpMessageList = new CopyOnWriteArrayList<IMMessage>();
            tmpMessageList.add(message);
            unknownMessages.put(key,tmpMessageList);
        }
        }
    }

    private void indexByConversationType(@NonNull IMMessage message) {
        final int conversationType = message.getConversationType();
        // Type 0 is not indexed, so abandonAll(0) finds nothing to abandon.
        if (conversationType != 0) {
            Set<String> conversationIds = conversationIdsByType.get(conversationType);
            if (conversationIds == null) {
                conversationIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
                // putIfAbsent may keep another thread's set, so the add goes to the stored one.
                Set<String> existing = conversationIdsByType.putIfAbsent(conversationType, conversationIds);
                if (existing != null) {
                    conversationIds = existing;
                }
            }
            conversationIds.add(message.getConversationId());
        }
    }

    /**
     * Only the first newConversationId is used; any further values are ignored.
     */
    public void processMessage(String key, String... newConversationId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        List<IMMessage> messages = unknownMessages.get(key);
        // A missing or empty list still removes the key, which emits 0 if the pool is then empty.
        if (messages == null || messages.isEmpty()) {
            removeConversation(key);
            return;
        }

        // A snapshot copy: messages added to the live list while this runs are not sent, and they
        // survive the removeAll below for a later call.
        List<IMMessage> tmp = new ArrayList<>(messages);
        String newConversationIdParam = null;
        if(null != newConversationId && newConversationId.length > 0){
            newConversationIdParam = newConversationId[0];
        }
        ChatLog.d("_UnknownMessagePool", "processMessage:key="+key);
        Collections.sort(tmp);

        // 按消息来源分包，同一包中的消息来源一致
        Map<Integer, MessagePackage> tmpPkgsMap = new HashMap<>();

        int messageCount = tmp.size();
        for (int i = 0; i < messageCount; i++) {
            IMMessage message = tmp.get(i);
            long inboxMsgId = message.getInboxMsgId();
            ChatLog.d("_UnknownMessagePool", "removeFromUnknownMessages:key="+key+
                    ",inboxId="+inboxMsgId);
            if(newConversationIdParam != null){
                message.setConversationId(newConversationIdParam);
                // When a new conversation ID is given, each message's ID is negated, for example
                // 42 becomes -42.
                message.setMsgId(message.getMsgId() * -1);
            }

            int origin = message.getMessageOrigin();
            MessagePackage pkg = tmpPkgsMap.get(origin);
            if (pkg == null) {
                // One package per origin: origin 1 gets an online package and every other origin a
                // plain one; messages keep their sorted order inside each package.
                if (origin == 1) {
                    pkg = new MessagePackageOnline("_UnknownMessagePool");
                } else {
                    pkg = new MessagePackage("_UnknownMessagePool");
                }
                tmpPkgsMap.put(origin, pkg);
            }
            pkg.addMessage(message);
        }

        // 将各消息包交给对应来源的处理器
        for (int origin : tmpPkgsMap.keySet()) {
            // The packages come from HashMap key order, so packages of different origins reach
            // their consumers in no fixed order.
            MessageProcessorFactory.getInstance().getConsumer(origin).put(tmpPkgsMap.get(origin));
        }

        // Remove the processed messages; drop the key once nothing is left.
        synchronized (unknownMessages) {
            // Runs under the same lock as addMessage, so a concurrent add either lands before the
            // check and keeps the key alive, or comes after the removal and starts a new list.
            messages.removeAll(tmp);
            if (messages.isEmpty()) {
                removeConversation(key);
            }
        }
    }

    /**
     * 丢弃该key中的内容，needAck为true时对每条消息进行ack。
     * @param conversationId 会话ID
     * @param needAck 是否需要ack
     */
    public void abandonMessage(String conversationId,boolean needAck){
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        ChatLog.d("_UnknownMessagePool", "abandonMessage:key="+conversationId);
        List<IMMessage> tmp = unknownMessages.get(conversationId);
        if(!ArrayUtils.isEmpty(tmp)){
            int messageCount = tmp.size();
            for (int i = 0; i < messageCount; i++) {
                IMMessage message = tmp.get(i);
                long inboxMsgId = message.getInboxMsgId();
                String method = "abandonMessage:key=" + conversationId;
                ChatLog.d("_UnknownMessagePool", method + ",inboxId=" + inboxMsgId);
                if(needAck){
                    IMSDKMessageUtils.ackAndAddToInbox(message,  method);
                }
            }
            // 清空这个key中的所有消息
            removeConversation(conversationId);
        }

    }

    /**
     * Abandons with acks.
     */
    public void abandonMessage(String key){
        abandonMessage(key,true);
    }

    /**
     * Every message under each ID of the given type is acked and dropped.
     */
    public void abandonAll(int conversationType) {
        ChatLog.d("_UnknownMessagePool", "abandonAll: ");
        Set<String> conversationIds = conversationIdsByType.get(conversationType);
        if (conversationIds != null) {
            for (String conversationId : conversationIds) {
                abandonMessage(conversationId);
            }
        }
    }

    private void removeConversation(String key) {
        unknownMessages.remove(key);
        // 0 is emitted only when removing a conversation leaves the pool empty; clear does not
        // emit it.
        if (unknownMessages.size() == 0) {
            unknownCountSubject.onNext(0);
        }
    }

    @Override
    public void clear() {
        // The subject is failed and replaced only when messages were buffered; clearing an empty
        // pool keeps the same subject.
        if (unknownMessages.size() > 0) {
            unknownCountSubject.onError(new IMCoreException());
            unknownCountSubject = PublishSubject.create();
        }
        unknownMessages.clear();
    }

    /**
     * An empty pool yields a one-shot 0. A nonempty pool yields the live subject, which gives no
     * current count and emits 0 only once the pool is emptied.
     */
    public rx.Observable<Integer> getUnknownMessageCountObservable() {
        if (!unknownMessages.isEmpty()) {
            return unknownCountSubject.asObservable();
        }
        return rx.Observable.just(0);
    }

    /**
     * Sums list sizes over all keys, for example lists of 2 and 3 give 5.
     */
    public int getUnknownMessageCount() {
        int count = 0;
        if(!unknownMessages.isEmpty()){
            Collection<List<IMMessage>> values = unknownMessages.values();
            for(List<IMMessage> list : values){
                count += (null != list ? list.size() : 0);
            }
        }
        return count;
    }
}
