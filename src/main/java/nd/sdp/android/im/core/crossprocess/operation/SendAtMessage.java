/*
 * Sends a message that mentions users. doAction wraps the message in a carrier marked as a normal
 * send, adds it to the send cache, and then picks the receipt mode from the uid list. If the first
 * uid is "all" (in any letter case), a receipt is requested from everyone. Otherwise each uid
 * becomes a ReceiptInfo, and a null or empty list sends the message without receipts.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.BaseMessageAction;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送@消息Operation
 */

class SendAtMessage extends BaseMessageAction {


    /**
     * Stored as passed, without a copy; it may be null or empty.
     */
    private final String[] mAtUids;

    /**
     * 构造函数
     *
     * @param pMessage 需要发送的消息
     * @param atUids   需要@的用户uid
     */
    SendAtMessage(Context pContext, IMessage pMessage, String... atUids) {
        super(pContext, pMessage);
        mAtUids = atUids;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The message is always cached first, then sent with or without receipts.
     */
    @Override
    protected void doAction() {
        // 实例化Message
        BaseSdpMessage carrierMsg = new BaseSdpMessage(mMessage);
        // 设置操作类型
        carrierMsg.setOperationType(IMTransportOperationType.SendNormalMessage.getValue());
        // 添加至消息缓存队列
        mCache.addCache((ISendMessage) mMessage);

        // all回执标识
        boolean needReceiptAll = false;
        List<ReceiptInfo> receiptInfos = new ArrayList<>();
        if (mAtUids != null && mAtUids.length > 0) {

            // Only the first entry is checked for "all". {"all","u1"} requests receipts from
            // everyone and sends an empty list, while {"u1","all"} turns both strings, "all"
            // included, into ordinary ReceiptInfo uids.
            if (AT_ALL.equalsIgnoreCase(mAtUids[0])) {
                needReceiptAll = true;
            } else {
                for (String uid : mAtUids) {
                    ReceiptInfo item = new ReceiptInfo(uid);
                    receiptInfos.add(item);
                }
            }
        }

        try {
            // With neither an all-receipt nor any uid the message is sent as a plain one.
            if (needReceiptAll || !receiptInfos.isEmpty()) {
                // For {"u1","u2"} this call gets a two-item list and needReceiptAll false; for
                // {"ALL"} it gets an empty list and true.
                mCoreLayerOperator.sendMessageNeedReceipt(carrierMsg, receiptInfos, needReceiptAll);
            } else {
                mCoreLayerOperator.sendMessage(carrierMsg);
            }
        } catch (Exception e) {
            // Failures are printed only, and the cache entry added above is not removed in this
            // method.
            e.printStackTrace();
        }
    }

    /**
     * all标识
     */
    private static final String AT_ALL = "all";
}
