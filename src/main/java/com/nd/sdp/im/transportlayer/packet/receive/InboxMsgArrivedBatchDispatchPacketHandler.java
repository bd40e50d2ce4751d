/*
 * Decodes a batch notice of inbox messages and converts each one to an SDPArriveMessage. It
 * reports the list, the notice's max inbox id and its remain count to the shared notification
 * listener. A null packet returns early, and a parse failure prints a stack trace and sends
 * nothing.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * 用户Inbox消息批量到达通知
 */
public class InboxMsgArrivedBatchDispatchPacketHandler extends BaseDispatchPacketHandler {
    public InboxMsgArrivedBatchDispatchPacketHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceived(MsgData data) {
        // Logged before the null check, so even a null packet leaves this log line.
        IMLogger.w("InboxMsgArrivedBatchDis", "onReceived");

        if (data == null) {
            return;
        }

        printServerDispatchBriefInfo(data);

        try {
            Sync.InboxMsgArrivedNotifyBatch inboxMsgArrivedNotifyBatch = Sync.InboxMsgArrivedNotifyBatch.parseFrom(data.getData());
            int count = inboxMsgArrivedNotifyBatch.getMsgCount();
            long max_inbox_id = inboxMsgArrivedNotifyBatch.getMaxInboxId();
            ArrayList<SDPArriveMessage> arriveMessageList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                SDPArriveMessage arriveMessageBody = MessageHelper.genArriveMessageBody(inboxMsgArrivedNotifyBatch.getMsg(i));
                // Messages the helper cannot convert are dropped, so the list can be shorter than
                // count, while max_inbox_id still comes from the notice itself rather than from
                // the kept messages.
                if (arriveMessageBody == null) {
                    continue;
                }

                arriveMessageList.add(arriveMessageBody);
            }
            // Defaults to 0 when the optional remain field is absent, so the listener always
            // receives a number.
            int remain = 0;
            if (inboxMsgArrivedNotifyBatch.hasRemain()) {
                remain = inboxMsgArrivedNotifyBatch.getRemain();
            }
            IMLogger.w("InboxMsgArrivedBatchDis", "notify batch arrived, msgMax id is "+max_inbox_id);
            // Called even when the list is empty, for example when count is 0 or every conversion
            // returned null.
            mNotification.onBatchMessageArrived(arriveMessageList, max_inbox_id, remain);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }
}
