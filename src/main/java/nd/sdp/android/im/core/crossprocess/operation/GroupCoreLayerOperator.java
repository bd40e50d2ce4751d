package nd.sdp.android.im.core.crossprocess.operation;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 核心层组消息功能调用接口
 */
public class GroupCoreLayerOperator {

    public GroupCoreLayerOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发送群消息已接收
     * @param pConvId 会话id
     * @param pConvMsgInfoList 消息列表
     */
    public static void markDeliveredConvMessage(String pConvId, List<ConvMsgInfo> pConvMsgInfoList) {
        // Throws IllegalArgumentException at once if the conversation id or list is empty, before
        // anything is queued.
        MarkDeliveredConvMessage deliveredAction = new MarkDeliveredConvMessage(
                IMSDKGlobalVariable.getContext(), pConvId, pConvMsgInfoList);
        deliveredAction.enqueue();
    }

    /**
     * 获取群聊消息已读信息
     * @param pConvId 会话id
     * @param pConvMsgIds 消息id列表
     */
    public static void getConvMsgReceiptSummary(String pConvId, long[] pConvMsgIds) {
        // Same rule: an empty id or an empty id array throws here instead of in the queue.
        GetConvMsgReceiptSummary getSummary = new GetConvMsgReceiptSummary(
                IMSDKGlobalVariable.getContext(), pConvId, pConvMsgIds);
        getSummary.enqueue();
    }

    /**
     * 发送@消息
     * @param pMessage 消息
     * @param pAtUids 要发送的uid
     */
    public static void sendAtMessage(IMMessage pMessage, String... pAtUids) {
        // Passing no uids sends the message as a plain one, without receipts.
        SendAtMessage sendAtMessage = new SendAtMessage(
                IMSDKGlobalVariable.getContext(), pMessage, pAtUids);
        sendAtMessage.enqueue();
    }
}
