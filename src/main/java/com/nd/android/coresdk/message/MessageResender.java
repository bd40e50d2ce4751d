/*
 * Retries sending the user's own failed messages once message completion finishes. It is
 * registered through the Service annotation as a MessageCompleteListener, reads every unsuccessful
 * message from MessageDbOperator, and hands each eligible one to its conversation's sendMessage. A
 * message is skipped when it is not from self, is older than the time limit, has a status other
 * than 2, has no conversation, or has a body that declines auto resend. Each step is logged
 * through TransportLogUtils.
 */
package com.nd.android.coresdk.message;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteListener;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 消息完整后会调用messageResender
 */
@Keep
@Service(MessageCompleteListener.class)
public class MessageResender implements MessageCompleteListener{

    /**
     * 14 * 86400 = 1,209,600, fourteen days in seconds, matched against the server time below.
     */
    private final static long RESEND_TIME_LIMIT = 14 * 86400;//失败消息重发，14天

    public MessageResender() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onMessageCompleteFinish(){
        List<IMMessage> msgList = MessageDbOperator.getAllUnSuccessMessage();
        if (!ArrayUtils.isEmpty(msgList)){
            TransportLogUtils.UploadLogI("autoResend","start autoResend");
            for (IMMessage msg : msgList) {
                TransportLogUtils.UploadLogI("autoResend","resend msg:"+ msg.getStatus() + "," + msg.getMsgSeq());
                if (msg.isFromSelf()) {
                    // The upper 32 bits of the time value serve as the send time. For example,
                    // server time 2,000,000 and send time 700,000 differ by 1,300,000, which is at
                    // least 1,209,600, so that message is skipped.
                    long sendTime = msg.getTime() >> 32;
                    if (IMServerTimeUtil.getInstance().computeServerTime() - sendTime >= RESEND_TIME_LIMIT) {//超过14天的不再重发
                        TransportLogUtils.UploadLogI("autoResend","time exceed:" + msg.getLocalMsgID());
                        continue;
                    }
                    // Only status 2 is resent; other unsuccessful statuses are logged above but
                    // left alone.
                    if (msg.getStatus() == 2) {
                        String cid = msg.getConversationId();
                        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(cid);
                        // If no conversation exists for the cid, the message is skipped without a
                        // log line.
                        if (conversation != null) {
                            if (msg.isNeedAutoResend()) {
                                TransportLogUtils.UploadLogI("autoResend","resendMessage in order:"+ msg.getConfig().isSendInOrder());
                                conversation.sendMessage(msg);
                            }
                        }
                    }
                }
            }
        }else{
            TransportLogUtils.UploadLogI("autoResend","no message to resend");
        }
    }


}
