/*
 * Action that sends an acknowledgement for one message to the core service. It copies the message
 * into a BaseSdpMessage tagged with the SendAckMessage operation type and passes that to
 * ackMessage on the operator.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 发送ACK消息
 */
public class AckMessage extends BaseMessageAction {

    public AckMessage(Context context, IMessage sendMessage) {
        super(context, sendMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A RemoteException from the binder call is logged and swallowed, so this action does not
     * retry the acknowledgement; other exceptions reach BaseCoreAction.run.
     */
    @Override
    protected void doAction() {
        BaseSdpMessage imMessage = new BaseSdpMessage(mMessage);
        imMessage.setOperationType(IMTransportOperationType.SendAckMessage.getValue());

        try {
            mCoreLayerOperator.ackMessage(imMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
            IMLogger.e("AckMessage", "doAction error:" + e.getMessage());
        }
    }
}
