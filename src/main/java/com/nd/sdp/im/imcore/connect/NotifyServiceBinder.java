/*
 * Receives transport-layer notifications through the ICoreLayerNotificationOperator binder stub
 * and forwards them to the listener sets held by IMCore's callback service. Send, recall and flag
 * results are matched to the original outgoing message in OperatingMessageCache by local message
 * ID, and listeners are not called when no match is found. Message batches are converted with
 * MessageCaster off the binder thread, on either a separate "notify" executor or the pool's shared
 * executor. Chat-room and receipt events are packed into Bundles for processors looked up by
 * numeric ID. Token failures share one retry counter with the login and kick-off callbacks, and a
 * fourth consecutive failure stops IM.
 */
package com.nd.sdp.im.imcore.connect;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.transport.executor.ImThreadPool;
import com.nd.sdp.android.proxylayer.ucProxy.IUCProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback(Notification) received from transport layer
 */
public class NotifyServiceBinder extends ICoreLayerNotificationOperator.Stub{
    private static final String MODULE = "NotifyServiceBinder";

    /**
     * Executor obtained under the name "notify"; it runs offline batches, inbox replies and
     * conversation query replies, so those conversions stay off the binder thread.
     */
    private ExecutorService notifyExecutor;
    /**
     * Shared pool executor; it runs single online messages and big-conversation batches.
     */
    private ExecutorService defaultExecutor;
    private CoreCallbackServiceImpl callbackService;

    public NotifyServiceBinder() {
        notifyExecutor = ImThreadPool.getInstance().newExecutor("notify");
        defaultExecutor = ImThreadPool.getInstance().getExecutor();
        // never true; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Lazily fetches the callback service from IMCore on first use. The field is not synchronized,
     * so concurrent binder threads may each assign it, and each assigns whatever IMCore returns.
     * The cast requires IMCore to hand back a CoreCallbackServiceImpl.
     */
    private CoreCallbackServiceImpl getCallbackService() {
        if (callbackService == null) {
            callbackService = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
        }
        return callbackService;
    }

    /**
     * Singleton cache of outgoing messages keyed by local message ID; findSendMessage reads it to
     * turn a transport echo back into the caller's ISendMessage.
     */
    private OperatingMessageCache operatingMessageCache = OperatingMessageCache.instance;

    @Override
    public void onTokenInvalid() {
        refreshTokenAndRestartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    @Override
    public void onTokenInvalidTimeStamp() {
        refreshTokenAndRestartIM(IUCProxy.ERROR.SERVER_TIME_EXPIRE);
    }

    @Override
    public void onTokenExpired() {
        refreshTokenAndRestartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    /**
     * Not private. Reads and writes are guarded by this binder's lock, because token callbacks
     * arrive on different binder threads.
     */
    int retryCount = 0; // try 3 times
    /**
     * Shared path for all four token callbacks: bump the counter, give up after three attempts,
     * otherwise wait a second and ask the auth listener to refresh, restarting IM on success.
     * Example: three token failures with no login in between run three refresh attempts. The
     * fourth sees count 4, stops IM and resets the counter, so a fifth starts again at 1.
     * onLoginSuccess and onKickOffByServer also reset it.
     */
    private void refreshTokenAndRestartIM(IUCProxy.ERROR errCode)
    {
        final int count;
        // The increment and the reset happen in one locked block, so two binder threads can never
        // read the same count or both skip the reset. The local copy is used after the lock is
        // released.
        synchronized (this) {
            count = ++retryCount;
            if (count > 3) {
                retryCount = 0;
            }
        }
        TransportLogUtils.UploadLogW(MODULE, "refreshTokenAndStartIM:" + count);
        // Past the limit no refresh is tried; IM is stopped and the method returns with the
        // counter already back at zero.
        if (count > 3)
        {
            IMCore.instance.getConnectService().stopIM();
            return;
        }
        
        boolean refreshSuccess = false;
        try
        {
            try
            {
                // Blocks the calling binder thread for one second before the refresh. An
                // interruption only prints a trace and the refresh still goes ahead.
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            // Without an auth listener, refreshSuccess stays false, so IM is not restarted and the
            // counter keeps its incremented value for the next attempt.
            if(null != UCProxy.getOnAuthListener())
            {
            	refreshSuccess = UCProxy.getOnAuthListener().onAuthFail(errCode);
            }
            else
            {
            	TransportLogUtils.UploadLogW(MODULE, "refreshTokenAndStartIM UCProxy.getOnAuthListener() == null");
            }
            // refresh-token is OK, so startup im
            if (refreshSuccess)
            {
            	IMCore.instance.getConnectService().startIM();
            }
            else
            {
            	TransportLogUtils.UploadLogW(MODULE, "refreshTokenAndStartIM onAuthFail return false");
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            IMLogger.e(MODULE, e == null||e.getMessage()==null ? "":e.getMessage() );
            TransportLogUtils.E(e.getMessage());
        }
    }

    @Override
    public void onTokenUnavailable() {
        refreshTokenAndRestartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    @Override
    public void onLoginSuccess(long full_user_id, long login_time) {
        TransportLogUtils.UploadLogI(MODULE, "onLoginSuccess");
        // A successful login clears the token retry counter before listeners are told, so later
        // token failures get three fresh attempts.
        synchronized (this) {
            retryCount = 0;
        }

        getCallbackService().getLoginStatusChangedListenerSet().onLoginSuccess(full_user_id, login_time);
    }

    @Override
    public void onKickOffByServer() {
        // Being kicked off also clears the retry counter, so a later token failure is not counted
        // against attempts made before the kick.
        synchronized (this) {
            retryCount = 0;
        }
        TransportLogUtils.UploadLogI(MODULE, "onKickOffByServer");
        getCallbackService().getLoginStatusChangedListenerSet().onForceOffline();
    }

    @Override
    public void onConversationMessageSendFailed(BaseSdpMessage baseSdpMessage) {
        // The failure is reported only when the cached original is found. Extra fields from the
        // transport are copied onto it first, so listeners see them on the same object they sent.
        if (baseSdpMessage != null) {
            ISendMessage sendMessage = findSendMessage(baseSdpMessage);
            if (sendMessage != null) {
                applyExtraMsg(baseSdpMessage, sendMessage);
                TransportLogUtils.UploadLogW(MODULE, "onConversationMessageSendFailed:" + baseSdpMessage);
                getCallbackService().getSendResultListenerSet().onFail(sendMessage);
            }
        }
    }

    /**
     * Returns null for a null input or a cache miss, logging an error in the miss case. Every
     * caller skips listener notification when this returns null.
     */
    private ISendMessage findSendMessage(BaseSdpMessage baseSdpMessage) {
        if (baseSdpMessage == null) {
            return null;
        }
        ISendMessage sendMessage = operatingMessageCache.getCacheMessage(baseSdpMessage.getLocalMsgID());
        if (sendMessage == null) {
            TransportLogUtils.UploadLogE(MODULE, "Warnning!!! Can not find Origin Message, LocalMsgID:"+baseSdpMessage.getLocalMsgID());
        }
        return sendMessage;
    }

    @Override
    public void onConversationMessageSendForbidden(BaseSdpMessage baseSdpMessage) {
        if (baseSdpMessage != null) {
            ISendMessage sendMessage = findSendMessage(baseSdpMessage);
            if (sendMessage != null) {
                applyExtraMsg(baseSdpMessage, sendMessage);
                TransportLogUtils.UploadLogW(MODULE, "onConversationMessageSendForbidden:" + baseSdpMessage);
                getCallbackService().getSendResultListenerSet().onForbidden(sendMessage);
            }
        }
    }

    /**
     * Parses the extra message as a JSON object and copies each top-level key onto the send
     * message as a string. optString turns non-string values into their text form. An empty or
     * null string copies nothing. Malformed JSON fails in the constructor before any key is set,
     * so nothing is copied and only a trace is printed.
     */
    private void applyExtraMsg(@NonNull BaseSdpMessage baseSdpMessage, @NonNull ISendMessage sendMessage) {
        String extraMsg = baseSdpMessage.getExtraMsg();
        if (!TextUtils.isEmpty(extraMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(extraMsg);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    sendMessage.setExtraMsg(key, jsonObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConversationMessageSendSuccess(BaseSdpMessage baseSdpMessage, long send_time, long msg_id) {
        // Success is forwarded only when both the server send time and the server message ID are
        // positive. Otherwise the callback is dropped without a log. Unlike the failure paths,
        // extra fields are not copied here.
        if (baseSdpMessage != null && send_time > 0 && msg_id > 0) {
            ISendMessage sendMessage = findSendMessage(baseSdpMessage);
            if (sendMessage != null) {
                TransportLogUtils.UploadLogI(MODULE, "onConversationMessageSendSuccess:" + baseSdpMessage);
                getCallbackService().getSendResultListenerSet().onSuccess(sendMessage, send_time, msg_id);
            }
        }
    }

    @Override
    public void onMessageRead(List<ConvReadCursor> cursorList) {
        // Null or empty cursor lists are ignored, so self-read listeners never get an empty list
        // from this path.
        if(cursorList != null && !cursorList.isEmpty()) {
            TransportLogUtils.UploadLogI(MODULE, "onMessageRead:" + TransportLogUtils.getListString(cursorList));
            getCallbackService().getReadListenerSet().onMessageReadBySelf(cursorList);
        }
    }

    @Override
    public void onGetMaxReadConvMsgIDResponse(String s, long l) {

    }

    @Override
    public void onOneMessageArrived(final SDPArriveMessage message) {
        if(null != message) {
            // A single online message is converted and delivered on the shared executor. A null
            // message is ignored before anything is scheduled.
            executeSafely(defaultExecutor, new Runnable() {
                {
                    // This initializer runs when the Runnable is constructed on the binder thread;
                    // the condition is false, so it prints nothing.
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // Conversion or listener errors are caught inside the task and reported under
                    // CODE_NOTIFY_BINDER_ERROR, because executeSafely only covers the hand-off,
                    // not the run.
                    try {
                        TransportLogUtils.UploadLogI(MODULE, "onOneMessageArrived:" + message);
                        getCallbackService().getReceivedListenerSet().onOnlineMessageReceived(MessageCaster.wrapArriveMessage(message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        TransportExceptionReporter.reportException("CODE_NOTIFY_BINDER_ERROR", getClass().getName(), e);
                    }
                }
            });
        }
    }

    @Override
    public void onBatchMessageArrived(final List<SDPArriveMessage> arriveMessages, final long touch_time, final int remain_msg_num) {
        // Offline batches run on the "notify" executor. The arguments are captured as finals, so
        // the binder thread returns before conversion.
        executeSafely(notifyExecutor, new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                doOnBatchMessageArrived(arriveMessages, touch_time, remain_msg_num);
            }
        } );
    }

    /**
     * Delivers offline messages and marks the end of sync with an empty list. A null batch sends
     * one empty list. A non-empty batch is delivered once, and when remain_msg_num is 0 an extra
     * empty list follows. Example: 5 messages with remain 0 give two calls, 5 then 0 messages. An
     * empty list with remain 0 gives one empty call. An empty list with remain 3 gives none.
     */
    private void doOnBatchMessageArrived(List<SDPArriveMessage> arriveMessages, long touch_time, int remain_msg_num) {
        OnMessageReceivedListenerSet listenerSet = getCallbackService().getReceivedListenerSet();

        if(null == arriveMessages)
        {
            TransportLogUtils.UploadLogI(MODULE, "doOnBatchMessageArrived:null," +touch_time);
            listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), touch_time);
        }
        else {
            int cnt = arriveMessages.size();
            List<IReceivedMessage> receivedMessages = new ArrayList<>();

            for (int i = 0; i < cnt; i++) {
                receivedMessages.add(MessageCaster.wrapArriveMessage(arriveMessages.get(i)));
            }

            TransportLogUtils.UploadLogI(MODULE, "doOnBatchMessageArrived:"
                    +TransportLogUtils.getListString(arriveMessages)
                    +",maxInboxId="+touch_time
                    +",remainMsgNum="+remain_msg_num);

            if(receivedMessages.size() > 0) {
                listenerSet.onOfflineMessagesReceived(receivedMessages, touch_time);
            }

            if (remain_msg_num == 0)
            {
                listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), touch_time);
            }
        }
    }

    @Override
    public void onGetInboxMsgResponse(final List<SDPArriveMessage> inboxMsgs) {
        // The inbox reply is converted on the "notify" executor. A null list still reaches
        // listeners as an empty list, which keeps it distinct from the failure path below.
        executeSafely(notifyExecutor, new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                List<IReceivedMessage> list = new ArrayList<>();

                if(null != inboxMsgs) {
                    for (SDPArriveMessage message : inboxMsgs) {
                        list.add(MessageCaster.wrapArriveMessage(message));
                    }
                    TransportLogUtils.UploadLogI(MODULE, "onGetInboxMsgResponse:size=" + inboxMsgs.size() + ",msg=" + TransportLogUtils.getListString(inboxMsgs));
                }

                // Always called, even with nothing to deliver, so a waiting caller gets an answer
                // for every successful inbox reply.
                getCallbackService().getReceivedListenerSet().onCompleteMessagesReceived(list);
            }
        } );
    }

    @Override
    public void onGetInboxMsgFailed(long local_msg_id, int error_code) {
        TransportLogUtils.UploadLogE(MODULE, "onGetInboxMsgFailed:" + local_msg_id + "," + error_code);
        // Failure is signalled with null rather than an empty list, so listeners tell failure from
        // an empty inbox by the null.
        getCallbackService().getReceivedListenerSet().onCompleteMessagesReceived(null);
    }

    @Override
    public void onRecallMessageResponse(BaseSdpMessage callback_data, String extra_message) {
        if (callback_data != null) {
            TransportLogUtils.UploadLogI(MODULE, "onRecallMessageResponse:" + callback_data + "," + extra_message);
            ISendMessage sendMessage = findSendMessage(callback_data);
            if (sendMessage != null) {
                getCallbackService().getRecallResultListenerSet().onResponse(sendMessage, extra_message);
            }
        }
    }

    @Override
    public void onRecallMessageFailed(BaseSdpMessage callback_data) {
        if (callback_data != null) {
            TransportLogUtils.UploadLogE(MODULE, "onRecallMessageFailed:" + callback_data);
            ISendMessage sendMessage = findSendMessage(callback_data);
            if (sendMessage != null) {
                // Failure reuses the recall response listener, passing a fixed code string as the
                // extra message instead of the server's text.
                getCallbackService().getRecallResultListenerSet().onResponse(sendMessage, "IMCORE/DISP_RECALL_MSG_FAILED");
            }
        }
    }

    @Override
    public void onUpdateMessageFlagResponse(BaseSdpMessage callback_data, int flag, String errormsg) {
        if (callback_data != null) {
            TransportLogUtils.UploadLogI(MODULE, "onUpdateMessageFlagResponse:" + callback_data + "," + errormsg + ",flag =" + flag);
            ISendMessage sendMessage = findSendMessage(callback_data);
            if (sendMessage != null) {
                getCallbackService().getFlagUpdatedListenerSet().onMessageFlagUpdated(sendMessage, flag, errormsg);
            }
        }
    }

    @Override
    public void onUpdateMessageFlagFailed(BaseSdpMessage callback_data) {
        if (callback_data != null) {
            // When the original is found, failure is reported through the same flag listener as
            // success, carrying the message's current flag and a fixed error text. A cache miss is
            // only logged.
            ISendMessage sendMessage = findSendMessage(callback_data);
            if (sendMessage == null) {
                TransportLogUtils.UploadLogE(MODULE, "onUpdateMessageFlagFailed:" + callback_data);
            }else{
                TransportLogUtils.UploadLogE(MODULE, "onUpdateMessageFlagFailed:" + callback_data + ",,flag =" + sendMessage.getFlag());
                getCallbackService().getFlagUpdatedListenerSet().onMessageFlagUpdated(sendMessage, sendMessage.getFlag(), "update message flag failed");
            }
        }
    }

    @Override
    public void onBurnMessageResponse(BaseSdpMessage callback_data, int error_code, String errormsg) {
        // Burn results are only logged and reach no listener.
        TransportLogUtils.UploadLogI(MODULE, "onBurnMessageResponse:" + callback_data + "," + errormsg);
    }

    @Override
    public void onBurnMessageFailed(BaseSdpMessage callback_data) {
        TransportLogUtils.UploadLogE(MODULE, "onBurnMessageFailed:" + callback_data);
    }

    @Override
    public void onQueryUserOnlineInfoResponse(IMOnlineInfo onlineInfo) {
        // Replies with no info or an empty uid are dropped without a log.
        if(null != onlineInfo && !TextUtils.isEmpty(onlineInfo.uid)) {
            TransportLogUtils.UploadLogI(MODULE, "onQueryUserOnlineInfoResponse:" + onlineInfo);
            getCallbackService().getOnlineInfoListenerSet().onResponse(onlineInfo);
        }
    }

    @Override
    public void onGetConvMessageResponse(final String conversation_id, final List<SDPConvMessage> messages) {
        // A null message list is dropped here without scheduling anything, so no listener is
        // called, unlike the failure callback, which sends an empty list.
        if (null != messages) {
            executeSafely(notifyExecutor, new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    doOnGetConvMessageResponse(conversation_id, messages);
                }
            });
        }
    }

    /**
     * Converts each conversation message and hands the list with its conversation ID to the query
     * listener. The caller has already ruled out a null list, so the loop needs no null check.
     */
    private void doOnGetConvMessageResponse(String conversation_id, List<SDPConvMessage> messages) {
        List<IReceivedMessage> list = new ArrayList<>();
        for (SDPConvMessage message : messages) {
            list.add(MessageCaster.wrapConvMessage(message));
        }
        TransportLogUtils.UploadLogI(MODULE, "doOnGetConvMessageResponse:"+conversation_id+","+TransportLogUtils.getListString(messages));
        getCallbackService().getReceivedListenerSet().onQueryMessagesReceived(list, conversation_id);
    }

    @Override
    public void onGetConvMessageFailed(String conversation_id, long local_msg_id, int error_code) {
        TransportLogUtils.UploadLogE(MODULE, "onGetConvMessageFailed:"+conversation_id+","+local_msg_id+","+error_code);
        // Failure is reported as an empty result for the conversation, so query listeners receive
        // exactly one answer either way.
        getCallbackService().getReceivedListenerSet().onQueryMessagesReceived(new ArrayList<IReceivedMessage>(), conversation_id);
    }

    @Override
    public void onGetConvMsgReceiptSummaryResponse(String convid, List<ReceiptSummary> summaries) {
        // The processor registered under 20002 in NotifyProcessorFactory gets the data. If none is
        // registered, nothing is logged or delivered.
        INotificationProcessor processor = getNotificationProcessor(20002);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onGetConvMsgReceiptSummaryResponse:"+TransportLogUtils.getListString(summaries));
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convid);
            // The cast needs the transport's list to be an ArrayList. A null list passes the cast
            // and is stored as null.
            bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList<? extends Parcelable>) summaries);
            processor.process(bundle);
        }
    }

    /**
     * Looks up the processor for a notification ID in the factory singleton; callers treat a null
     * result as "no handler" and skip the event.
     */
    private INotificationProcessor getNotificationProcessor(int notifyId) {
        NotifyProcessorFactory factory = NotifyProcessorFactory.getInstance();
        return factory.getProcessor(notifyId);
    }

    @Override
    public void onGetConvMsgReceiptSummaryFailed() {
    }

    @Override
    public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> partner_read_cursors) {
        // A null batch is delivered as an empty list, so partner-read listeners are always called
        // on this path.
        if (partner_read_cursors == null) {
            partner_read_cursors = new ArrayList<>();
        }
        TransportLogUtils.UploadLogI(MODULE, "onGetPartnerReadCursorBatchResponse:"+TransportLogUtils.getListString(partner_read_cursors));
        getCallbackService().getReadListenerSet().onMessageReadByPartner(partner_read_cursors);
    }

    @Override
    public void onGetPartnerReadCursorBatchFailed() {
        // Batch failure is only logged; no listener hears of it.
        TransportLogUtils.UploadLogE(MODULE, "onGetPartnerReadCursorBatchFailed");
    }

    @Override
    public void onConnectionStatusChanged(int status_code) {
        IMConnectionLayerStatus imConnectionLayerStatus = IMConnectionLayerStatus.getType(status_code);
        // Status codes that map to no enum value are dropped without a log.
        if (imConnectionLayerStatus != null) {
            getCallbackService().getStatusChangedListenerSet().onConnectStatusChanged(imConnectionLayerStatus);
        }
    }

    @Override
    public void onConvMsgDeliveredDispatch(String conversation_id, List<ReceiptSummary> deliver_cursor) {
        // Same Bundle layout as the receipt summary reply, under conversation ID and summary list
        // keys, but routed to the processor registered under 20001.
        INotificationProcessor processor = getNotificationProcessor(20001);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onConvMsgDeliveredDispatch:"+conversation_id+","+TransportLogUtils.getListString(deliver_cursor));
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", conversation_id);
            bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList<? extends Parcelable>) deliver_cursor);
            processor.process(bundle);
        }
    }

    @Override
    public void onPartnerReadCursorDispatch(ConvReadCursor convReadCursor) {
        if(null != convReadCursor) {

            // Wraps the single cursor in a one-element list so it goes through the same
            // partner-read listener method as the batch reply.
            List<ConvReadCursor> list = new ArrayList<>();
            list.add(convReadCursor);
            TransportLogUtils.UploadLogI(MODULE, "onPartnerReadCursorDispatch:"+TransportLogUtils.getListString(list));
            getCallbackService().getReadListenerSet().onMessageReadByPartner(list);
        }
    }

    @Override
    public void onMessageMadeImportantDispatch(String conv_id, String msg_id) {
        TransportLogUtils.UploadLogI(MODULE, "onMessageMadeImportantDispatch:"+conv_id+","+msg_id);
    }

    @Override
    public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetailItems) {
        // A null result is replaced by an empty list, so the login-detail listener is always
        // called and the size log cannot fail.
        if (loginDetailItems == null) {
            loginDetailItems = new ArrayList<>();
        }
        TransportLogUtils.UploadLogI(MODULE, "onQuerySelfLoginDetail:"+loginDetailItems.size());
        getCallbackService().getLoginDetailListenerSet().onResponse(loginDetailItems);
    }

    @Override
    public void onLoginChatRoomConvResponse(boolean success, String conv_id, int member_num, String errormsg) {
        // Chat-room login results go to the processor under 20003 with the success flag,
        // conversation ID, member count and error text; they are dropped without a log if no
        // processor is registered.
        INotificationProcessor processor = getNotificationProcessor(20003);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onLoginChatRoomConvResponse:"+success+","+conv_id+","+errormsg);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SUCCESS", success);
            bundle.putString("CONV_ID", conv_id);
            bundle.putInt("MEMBER_COUNT", member_num);
            bundle.putString("ERROR_MSG", errormsg);
            processor.process(bundle);
        }
    }

    @Override
    public void onLogoutChatRoomConvResponse(boolean success, String conv_id) {
        INotificationProcessor processor = getNotificationProcessor(20004);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onLogoutChatRoomConvResponse:"+success+","+conv_id);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SUCCESS", success);
            bundle.putString("CONV_ID", conv_id);
            processor.process(bundle);
        }
    }

    @Override
    public void onConvMemberKicked(String conv_id, String kicked_reason) {
        INotificationProcessor processor = getNotificationProcessor(20007);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onConvMemberKicked:"+kicked_reason+","+conv_id);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", conv_id);
            bundle.putString("MEMBER_KICKED_REASON", kicked_reason);
            processor.process(bundle);
        }
    }

    @Override
    public void onConvMemberLogin(String conv_id, List<String> members, int roomMemberCount) {
        INotificationProcessor processor = getNotificationProcessor(20005);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onConvMemberLogin:,"+conv_id+","+TransportLogUtils.getListString(members)+",roomMemberCount="+roomMemberCount);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", conv_id);
            // As with the receipt lists, the cast needs an ArrayList from the transport; member
            // login and logout events build the same three-key Bundle for processors 20005 and
            // 20006.
            bundle.putStringArrayList("MEMBERS", (ArrayList<String>) members);
            bundle.putInt("MEMBER_COUNT", roomMemberCount);
            processor.process(bundle);
        }
    }

    @Override
    public void onConvMemberLogout(String conv_id, List<String> members, int roomMemberCount) {
        INotificationProcessor processor = getNotificationProcessor(20006);
        if (processor != null) {
            TransportLogUtils.UploadLogI(MODULE, "onConvMemberLogout:,"+conv_id+","+TransportLogUtils.getListString(members)+",roomMemberCount="+roomMemberCount);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", conv_id);
            bundle.putStringArrayList("MEMBERS", (ArrayList<String>) members);
            bundle.putInt("MEMBER_COUNT", roomMemberCount);
            processor.process(bundle);
        }
    }

    @Override
    public void onExceptionHappened(String message, TStackTraceElement[] stackTraces) {
        // Rebuilds the transport's exception locally: a new Exception carries the message, and its
        // own stack trace is replaced by the converted remote frames before it reaches the error
        // listeners.
        Exception exception = new Exception(message);
        exception.setStackTrace(convertStackTrace(stackTraces));
        getCallbackService().getErrorListenerSet().reportError(exception);
    }

    /**
     * Copies each transport frame into a StackTraceElement, keeping the same order and length. The
     * array must not be null, since its length is read first.
     */
    private StackTraceElement[] convertStackTrace(TStackTraceElement[] traceElements) {
        StackTraceElement[] stackTraceElements = new StackTraceElement[traceElements.length];
        for (int i = 0; i < traceElements.length; i ++) {
            TStackTraceElement traceItem = traceElements[i];

            stackTraceElements[i] = new StackTraceElement(
                    traceItem.getClassName(),
                    traceItem.getMethodName(),
                    traceItem.getFileName(),
                    traceItem.getLineNumber()
            );
        }
        return stackTraceElements;
    }

    @Override
    public void onNeedRestartIM() {
        TransportLogUtils.UploadLogI(MODULE, "onNeedRestartIM from transport layer");
        // Restarts IM directly, without the retry counter or the token refresh used by
        // refreshTokenAndRestartIM.
        IMCore.instance.getConnectService().startIM();
    }

    @Override
    public void onDetectBeKilled(boolean isFromTime) {
        TransportLogUtils.UploadLogI(MODULE, "onDetectBeKilled, is Killed "+isFromTime);
        getCallbackService().getOnDetectBeKilledListenerSet().onDetectBeKilled(isFromTime);
    }

    @Override
    public void onBigConvMsgBatchArrived(final String s, final int i, final long l, final List<SDPConvMessage> sdpConvMessages) {

        // Batches with an empty s or no messages are dropped before any task is scheduled, so the
        // worker can assume a non-empty list.
        if(TextUtils.isEmpty(s) || sdpConvMessages == null || sdpConvMessages.size() == 0) {
            return;
        }

        executeSafely(defaultExecutor, new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                doOnBigConvMsgBatchArrived(s, i, l, sdpConvMessages);
            }
        });
    }

    /**
     * Wraps every message with s, i and l and delivers the whole list in one listener call, keyed
     * by s and i.
     */
    private void doOnBigConvMsgBatchArrived(final String s, final int i, final long l, @NonNull List<SDPConvMessage> sdpConvMessages) {
        List<IReceivedMessage> receivedMessages = new ArrayList<>();
        for (SDPConvMessage sdpConvMessage : sdpConvMessages) {
            receivedMessages.add(MessageCaster.wrapConvMessageWithInfo(sdpConvMessage, s, i, l));
        }

        TransportLogUtils.UploadLogI(MODULE, "doOnConvMsgBatchArrived:"+s + ","+ i +","+ l +","+ receivedMessages.size());
        getCallbackService().getReceivedListenerSet().onBigConvOnlineMessageReceived(s, i, receivedMessages);
    }

    @Override
    public void onBigConvOfflineArrived(final List<SDPSubscribedConv> arrayOfSubscribedConv, final long deliverTimeStamp) {
        // Empty or null offline lists return early; the rest is handed to the shared executor.
        if(arrayOfSubscribedConv == null || arrayOfSubscribedConv.size() == 0) {
            return;
        }

        executeSafely(defaultExecutor, new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                doOnBigConvOfflineArrived(arrayOfSubscribedConv, deliverTimeStamp);
            }
        });


    }

    /**
     * Produces one listener call per subscribed conversation, carrying its type, converted
     * messages and read cursor. Example: three entries where one has no messages give two calls.
     */
    private void doOnBigConvOfflineArrived(@NonNull List<SDPSubscribedConv> arrayOfSubscribedConv, long deliverTimeStamp) {
        for(SDPSubscribedConv sdpSubscribedConv : arrayOfSubscribedConv) {
            List<SDPConvMessage> messageArray = sdpSubscribedConv.getMsgList();
            String convId = sdpSubscribedConv.getConvId();
            // Entries without a conversation ID or with no messages are skipped and do not stop
            // the loop.
            if (TextUtils.isEmpty(convId) || messageArray == null || messageArray.size() == 0) {
                continue;
            }
            List<IReceivedMessage> list = new ArrayList<>();
            int convType = sdpSubscribedConv.getConvType();

            for(SDPConvMessage message : messageArray) {
                list.add(MessageCaster.wrapConvMessageWithInfo(message, convId, convType, deliverTimeStamp));
            }
            TransportLogUtils.UploadLogI(MODULE, "doOnConvofflineArrived:"+convId + "," + convType + ","+ deliverTimeStamp +","+ list.size());
            getCallbackService().getReceivedListenerSet().onBigConvOfflineMessagesReceived(convId, convType, list, sdpSubscribedConv.getReadCursor());
        }
    }

    /**
     * Guards only the hand-off to the executor. If execute throws, for example when the executor
     * rejects the task, the error is reported and the notification is lost, because nothing
     * retries it. Exceptions thrown later inside the Runnable are not caught here.
     */
    private void executeSafely(ExecutorService executor, Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            TransportExceptionReporter.reportException("CODE_NOTIFY_BINDER_ERROR", getClass().getName(), e);
        }
    }
}
