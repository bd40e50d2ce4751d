/*
 * Action that sends a burn operation for one message. It copies the message into a BaseSdpMessage
 * tagged SendBurnMessage, records the original in the operating-message cache, then calls
 * burnMessage on the operator.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 发送Burn消息
 */
public class BurnMessage extends BaseMessageAction {

    public BurnMessage(Context context, IMessage sendMessage) {
        super(context, sendMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        BaseSdpMessage imMessage = new BaseSdpMessage(mMessage);
        imMessage.setOperationType(IMTransportOperationType.SendBurnMessage.getValue());

        // The cast requires the message to be an ISendMessage. Any other IMessage throws
        // ClassCastException before the remote call, and BaseCoreAction.run reports it. The cache
        // entry is added before the call, so it remains even if the call fails.
        mCache.addCache((ISendMessage) mMessage);
        try {
            mCoreLayerOperator.burnMessage(imMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
            IMLogger.e("BurnMessage", "doAction error:" + e.getMessage());
        }
    }
}
