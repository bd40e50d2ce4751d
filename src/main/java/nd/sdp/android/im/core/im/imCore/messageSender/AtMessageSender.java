/*
 * Sends a message that mentions users. It first marks the message as sending, then makes sure its
 * config holds a non-empty list of mentioned uids. If the config has none, the uids are parsed
 * from the message's "Content-At" header. If that also yields none, the message is marked failed
 * and nothing is sent. Otherwise the message and the uids read back from the config go to
 * GroupCoreLayerOperator.sendAtMessage.
 */
package nd.sdp.android.im.core.im.imCore.messageSender;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

public class AtMessageSender implements IMessageSender {

    public AtMessageSender() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conversation) {
        // The sending status is set and announced before any check, so a message rejected below
        // moves from sending to failed.
        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING.getValue(), message, conversation);

        MessageConfig config = message.getConfig();
        if (config.getAtUids() == null || config.getAtUids().length == 0) {
            String atMessageHeaStr = message.getHeader("Content-At");

            MessageHeader_At atHeader = new MessageHeader_At();
            atHeader.setValue(atMessageHeaStr);

            String[] atuids = atHeader.getAtUids();
            if (atuids == null || atuids.length == 0) {
                Log.e("AtMessageSender", "send an at message but at uids is empty");
                IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL.getValue(), message, conversation);
                return;
            } else {
                // The parsed uids are stored on the config because the send call below reads them
                // from config.getAtUids(), not from this local array.
                config.at(atuids);
            }
        }

        GroupCoreLayerOperator.sendAtMessage(message, config.getAtUids());
    }

}
