/*
 * Static helpers for the message life cycle. castMessage turns a transport message into an
 * IMMessage. onMessageReceived then filters it, lets its body handle business logic, and either
 * only records an inbox item or hands it to the receiver factory. setStatusAndNotify turns censor
 * errors into status 4, writes outgoing messages to the search store once, and updates the sending
 * pool, database and listeners. The remove helpers register messages in DeletedMessagePool and
 * stop their transfer tasks. setStatusAndNotify later checks that pool, so status updates for
 * deleted messages only drop them from the sending pool.
 */
package com.nd.android.coresdk.message;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.impl.SaveInboxItemAction;
import com.nd.android.coresdk.message.body.impl.EmptyBody;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.impl.filter.MessageFilter;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public final class IMSDKMessageUtils {

    /**
     * Compared with ExceptionUtils.getErrorCode in buildCensorFailInfo. Both censor codes end up
     * stored with IM_CENSOR_CODE as the reason.
     */
    public static final String CENSOR_CODE = "CENSOR/CONTAIN_SENSITIVE_WORDS";
    public static final String IM_CENSOR_CODE = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";
    private IMSDKMessageUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Parses CRLF-separated "key: value" lines. Each line splits at its first colon, so "b:x:y"
     * gives b=x:y. Key and value are trimmed, and a later duplicate key overwrites an earlier one.
     * Lines without a colon, with an empty key, or like "k:" are skipped. String.split drops
     * trailing empty parts, leaving one element. A null input gives an empty map.
     */
    public static Map<String, String> getHeaderMap(String attrs) {
        Map<String, String> map = new HashMap<String, String>();

        if (attrs != null) {
            String[] header = attrs.split("\r\n");
            for (String s : header) {
                String[] arr = s.split(":");
                if (arr.length >= 2) {
                    int index = s.indexOf(":");
                    String key = s.substring(0, index).trim();
                    if (!key.equals("")) {
                        String value = s.substring(index + 1).trim();
                        map.put(key, value);
                    }
                }
            }
        }
        return map;
    }

    public static void onMessageReceived(IMMessage message) {
        if (message == null) {
            return;
        }
        ChatLog.d("chatLog", "onMessageReceived:"
                + "conversationId:" + message.getConversationId()
                + ",sender:" + message.getSender()
                + ",inboxId:" + message.getInboxMsgId()
                + ",currentUri:" + IMSDKGlobalVariable.getCurrentUri()
                + ",msgId:" + message.getMsgId()
                + ",entityGroupType:" + message.getConversationType()
                + ",origin:" + message.getMessageOrigin()
                + ",time:" + (message.getTime() >> 32L)
                + ",contentType:" + message.getContentType()
        );

        // A FINISH result from the filter ends handling at once: no inbox item is recorded and no
        // receiver sees the message.
        MessageFilter messageFilter = Instance.get(MessageFilter.class);
        if (messageFilter.filter(message) == ProcessorResult.FINISH) {
            IMLogger.d("IMSDKMessageUtils", "onMessageReceived:filter.filter(message)==ProcessorResult.FINISH,"
                    + message.getBody().getClass().getSimpleName() + ",msg:" + message.getDebugString());
            return;
        }

        // When the body's business processing finishes the message, only its inbox item is
        // recorded. Otherwise the receiver factory takes over the message.
        if (message.processBusiness() == ProcessorResult.FINISH) {
            ackAndAddToInbox(message, "finished by process business:" + message.getBody().getClass().getSimpleName());
        } else {
            Instance.get(MessageReceiverFactory.class).receiveMessage(message);
        }
    }

    /**
     * Queues a SaveInboxItemAction for the message through the processor factory; the tag only
     * appears in the log.
     */
    public static void ackAndAddToInbox(IMMessage message, String tag) {
        IMLogger.d("IMSDKMessageUtils", "onMessageReceived ackAndAddToInbox tag:" + tag + ",msg:" + message.getDebugString());
        SaveInboxItemAction action = new SaveInboxItemAction(message);
        MessageProcessorFactory.getInstance().addAction(message, action);
    }

    /**
     * Registers every sending message of the conversation as deleted before stopping tasks.
     * stopTransmitTask acts only on status-1 messages with a stored task id.
     */
    public static void removeAllTransmittingTask(IMConversationImpl conversation) {
        if (conversation == null) {
            return;
        }
        List<IMMessage> messageList = MessageDbOperator.getAllSendingMessage(conversation.getConversationId());
        if (messageList.size() > 0) {
            for (IMMessage msg : messageList) {
                Instance.get(DeletedMessagePool.class).register(msg.getLocalMsgID(), msg);
                stopTransmitTask(msg, "taskId_download");
                stopTransmitTask(msg, "taskId_upload");
            }
        }
    }

    /**
     * Registers the message as deleted first, so a later setStatusAndNotify only removes it from
     * the sending pool. Only status-1 messages with an upload or download task id schedule a stop.
     */
    public static void removeTransmittingTask(IMMessage msg) {
        if (msg == null) {
            return;
        }
        Instance.get(DeletedMessagePool.class).register(msg.getLocalMsgID(), msg);

        if (msg.getStatus() == 1) {
            String downloadId = msg.getExtValue("taskId_download");
            String uploadId = msg.getExtValue("taskId_upload");

            if (!TextUtils.isEmpty(downloadId) || !TextUtils.isEmpty(uploadId)) {
                final Observable<Void> observable = Observable.create(new Observable.OnSubscribe<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // Reloads the conversation's sending messages on the network scheduler, so
                        // tasks shared with other messages can be detected off the caller's
                        // thread.
                        List<IMMessage> messageList = MessageDbOperator.getAllSendingMessage(msg.getConversationId());
                        stopTaskWhenSingle(messageList, msg, "taskId_upload");
                        stopTaskWhenSingle(messageList, msg, "taskId_download");

                        subscriber.onCompleted();
                    }
                });
                RxJavaUtils.safeSubscribe(observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
            }
        }
    }

    /*
    * 当该图文只有资源消息时，取消图文上传为取消该资源上传。避免与其他相同资源上传取消
    * */
    private static void stopTaskWhenSingle(List<IMMessage> messageList, IMMessage source, String key) {
        // Without a task id under this key, or without an upload biz to pick the proxy, nothing is
        // stopped.
        String taskId = source.getExtValue(key);
        String biz = source.getExtValue("upload_biz");
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(biz)) {
            return;
        }

        // The task is stopped unless another message with a different local id holds the same task
        // id under the same key. Example: two messages both storing upload id "t" leave "t"
        // running. A list of one or zero messages always stops the task.
        boolean shouldStop = true;
        if (messageList.size() > 1) {
            for (IMMessage aimMsg : messageList) {
                if (aimMsg.getLocalMsgID().equals(source.getLocalMsgID())) {
                    continue;
                }
                String aimTaskId = aimMsg.getExtValue(key);
                if (TextUtils.isEmpty(aimTaskId)) {
                    continue;
                }
                TransportLogUtils.UploadLogI(IMSDKMessageUtils.class.getSimpleName(), "stopTaskWhenSingle: \n" + key + "\n" + aimTaskId);
                if (taskId.equals(aimTaskId)) {
                    shouldStop = false;
                    break;
                }
            }
        }

        if (shouldStop) {
            stopUploadProxyTask(source, taskId);
        }
    }

    private static void stopTransmitTask(IMMessage msg, String key) {
        String taskId = msg.getExtValue(key);
        // Only status 1 with a non-empty task id under the key stops anything.
        if (!TextUtils.isEmpty(taskId) && msg.getStatus() == 1) {
            ChatLog.d(IMSDKMessageUtils.class.getSimpleName(), "stopTransmitTask:" + taskId);
            stopUploadProxyTask(msg, taskId);
        }
    }

    private static void stopUploadProxyTask(IMMessage msg, String taskId) {
        // The proxy is chosen by the message's "upload_biz" ext value. No proxy means nothing is
        // stopped, and a ProxyException is printed and not rethrown.
        IUploadProxy uploadProxy = UploadProxyFactory.getProxy(msg.getExtValue("upload_biz"));
        if (uploadProxy != null) {
            try {
                uploadProxy.stop(taskId);
            } catch (ProxyException exp) {
                exp.printStackTrace();
            }
        }
    }

    public static void setStatusAndNotify(int status, @NonNull IMMessage message, IMConversationImpl conversation) {
        // Passing no throwable gives no censor info, so the status is used as given.
        setStatusAndNotify(status, message, conversation, null);
    }

    /**
     * Reason and detail that setStatusAndNotify writes into the message's REASON and DETAIL ext
     * values.
     */
    private static class CensorFailInfo {

        public CensorFailInfo(String reason, String detail) {
            this.detail = detail;
            this.reason = reason;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String detail;
        public String reason;
    }


    /*
    * 构建敏感词错误信息
    * @param throwable    错误信息
    * */
    private static CensorFailInfo buildCensorFailInfo(Throwable throwable) {
        // Returns null unless the error code is one of the two censor codes. For IM_CENSOR_CODE
        // the detail is the exception message. For CENSOR_CODE the "words" field of the error JSON
        // is re-wrapped under "items", and a JSON failure leaves the detail as "". The reason is
        // IM_CENSOR_CODE in both cases.
        String code = ExceptionUtils.getErrorCode(throwable);
        CensorFailInfo info = null;
        if (IM_CENSOR_CODE.equals(code)) {
            String detail = ExceptionUtils.getDaoOrResourceExceptionMessage(throwable);
            info = new CensorFailInfo(IM_CENSOR_CODE, detail);
        } else if (CENSOR_CODE.equals(code)) {
            String json = ExceptionUtils.getErrorJson(throwable);
            String words = "";
            try {
                String sensitiveWords = new JSONObject(json).optString("words");
                JSONObject object = new JSONObject();
                //items = "["iphone4", "保时捷"]"
                object.put("items", sensitiveWords);
                words = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info = new CensorFailInfo(IM_CENSOR_CODE, words);
        }

        return info;
    }

    public static void setStatusAndNotify(int status, @NonNull IMMessage message, IMConversationImpl conversation, Throwable throwable) {
        if (message == null) {
            TransportLogUtils.UploadLogI("send-trace", "setStatusAndNotify message is null");
            return;
        }

        // A censor failure overrides the caller's status with 4, whatever status was passed in.
        CensorFailInfo info = buildCensorFailInfo(throwable);
        if (info != null) {
            message.addExtValue("REASON", info.reason, false);
            message.addExtValue("DETAIL", info.detail, false);

            status = 4;
        }

        // 发送来源的消息首次写入搜索库，并标记已保存
        if(TextUtils.isEmpty(message.getExtValue("SAVE_DB")) && message.isSaveDb() && message.getMessageOrigin() == 4) {
            // The SAVE_DB marker is added before saving, so later status updates on the same
            // message skip the search-store write.
            message.addExt(new MessageExtDelayed("SAVE_DB", "SAVE_DB"));
            MessageSearchDb.saveMessage(message);
        }

        SendingMessagePool sendingMessagePool = Instance.get(SendingMessagePool.class);
        // A deleted message is only dropped from the sending pool: no database save and no
        // notification.
        if (Instance.get(DeletedMessagePool.class).contains(message.getLocalMsgID())) {
            sendingMessagePool.remove(message.getLocalMsgID());
        } else if (status == 1) {
            if (message.isNeedFeedback()) {
                sendingMessagePool.replace(message.getLocalMsgID(), message);
            }
            saveAndNotify(message, conversation, status);
        } else if (status == 3 || status == 2 || status == 4) {
            sendingMessagePool.changeSendStatus(message, conversation, status);
        }
    }

    public static void saveAndNotify(@NonNull IMMessage message, @NonNull IMConversationImpl conversation,
                                     int status) {
        // Sets the status before saving so the stored row carries it. Then it notifies the
        // conversation, then the global dispatcher.
        message.setStatus(status);
        MessageDbOperator.saveOrUpdate(message);
        conversation.onMessageSend(message);
        MessageDispatcher.instance.onMessageSend(message);
    }

    public static long translateMsgTime(long msgTime) {
        // Arithmetic shift keeping the high 32 bits, e.g. (7L << 32) + 123 gives 7.
        return msgTime >> 32L;
    }

    /**
     * Null gives null. The history entry is decoded with inbox id 0 and marked unread; its
     * conversation and message ids are strings parsed by StringUtils.
     */
    public static IMMessage translateHistoryMsg(HistoryMsg msg, String conversationId, int entityGroupType) {
        if (msg == null) {
            return null;
        }
        String msgStr = msg.getContent();
        return MessageDecoder.parseChatContent(
                msgStr,
                msg.getSender(),
                StringUtils.getInt(msg.getConvMsgId()),
                StringUtils.getLong(msg.getMsgId()),
                0,
                conversationId,
                false,
                entityGroupType,
                msg.getFlag(),
                msg.getAttrs()
        );
    }

    public static boolean isPersonalUser(String uid) {
        // True for any non-null uid shorter than 13 characters, e.g. "123456789012" (12
        // characters); null gives false.
        return uid != null && uid.length() < 13;
    }

    public static boolean isAgentUser(String uid) {
        // Both bounds are inclusive; the lower bound is 2^48 and the upper bound is 15 times that.
        long user = StringUtils.getLong(uid);
        return user >= 281474976710656L && user <= 4222124650659840L;
    }

    public static void reportException(Throwable e) {
        // Reports under the module name "im-coresdk-impl" with code 0.
        ErrorProxy.onError("im-coresdk-impl", 0, e);
    }

    /**
     * 将收到的消息转换为 IMMessage，不属于当前用户或解析失败时返回 null
     */
    public static IMMessage castMessage(IReceivedMessage receivedMessage, int origin) {
        if (receivedMessage == null)
            return null;
        // A message for a different user is logged and dropped without any inbox acknowledgement.
        if(receivedMessage.getOwnerUid() != IMSDKGlobalVariable.getCurrentUid()){
            TransportLogUtils.UploadLogI("IMSDKMessageUtils", "castMessage error:owneruid=" + receivedMessage.getOwnerUid() + ", currentuid=" + IMSDKGlobalVariable.getCurrentUid() + ", msg=" + receivedMessage);
            return null;
        }
        IMMessage message = MessageDecoder.parseChatContent(
                receivedMessage.getSendContent()
                , receivedMessage.getSender()
                , receivedMessage.getMsgId()
                , receivedMessage.getTime()
                , receivedMessage.getInboxMsgId()
                , receivedMessage.getConversationId()
                , receivedMessage.isRead()
                , receivedMessage.getConversationType()
                , receivedMessage.getFlag()
                , receivedMessage.getAttrs()
        );
        // When decoding fails, a placeholder with an EmptyBody is acknowledged. It carries the
        // received time and inbox id, so the inbox item is still recorded when that id is
        // positive. The caller still gets null.
        if (message == null) {
            TransportLogUtils.UploadLogI(IMSDKMessageUtils.class.getSimpleName(), "castMessage error:[" + receivedMessage + "]");
            final IMMessage emptyMsg = new IMMessage(new EmptyBody());
            emptyMsg.setTime(receivedMessage.getTime());
            emptyMsg.setInBoxMsgId(receivedMessage.getInboxMsgId());
            ackAndAddToInbox(emptyMsg, "decode error:"
                    + receivedMessage.getInboxMsgId() + "," + receivedMessage.toString());
            return null;
        }
        // A recalled message gets recall flag 5.
        if (receivedMessage.isRecall()) {
            message.setRecallFlag(5);
        }
        message.setPlatformType(receivedMessage.getPlatformType());
        message.setMessageOrigin(origin);
        message.setMsgSeq(receivedMessage.getMsgSeq());
        // The LISTEN ext is added only when listening, so its value is always "true".
        if (receivedMessage.isListen())
            message.addExt(new MessageExtDelayed("LISTEN", "" + receivedMessage.isListen()));
        // QoS flag, flag and attrs are copied again after decoding, so the received values
        // override anything the decoder set.
        message.setQosFlag(receivedMessage.getQosFlag());
        message.setFlag(receivedMessage.getFlag());
        message.setAttrs(receivedMessage.getAttrs());

        return message;
    }

    /**
     * Null, a message with a KEY_LOCAL_ONLY ext, and any status other than 6 or 3 all count as
     * local. Otherwise the message is local only when its msgId exceeds the threshold. Example:
     * status 6 with msgId 100 gives false.
     */
    public static boolean isLocalMessage(IMessage msg){
        if (msg == null){
            return true;
        }
        if (!TextUtils.isEmpty(msg.getExtValue("KEY_LOCAL_ONLY"))){
            return true;
        }
        if (msg.getStatus() != 6 && msg.getStatus() != 3){
            return true;
        }

        return msg.getMsgId() > 4611686016279904256L;
    }
}
