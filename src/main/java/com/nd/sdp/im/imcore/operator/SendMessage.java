/*
 * Sends an ordinary message. The message is wrapped in a transport envelope tagged with the
 * normal-send operation type and cached by local ID. It is then passed to the core layer in a
 * remote call.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p/>
 * send message operator
 */
public class SendMessage extends BaseMessageAction {

    public SendMessage(Context context, IMessage message) {
        super(context, message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        BaseSdpMessage sendMessage = new BaseSdpMessage(mMessage);
        sendMessage.setOperationType(IMTransportOperationType.SendNormalMessage.getValue());
        //添加到缓存，便于最后返回结果
        mCache.addCache((ISendMessage) mMessage);
        try {
            // If this remote call fails, the exception is only printed and the message remains in
            // the shared cache.
            mCoreLayerOperator.sendMessage(sendMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
