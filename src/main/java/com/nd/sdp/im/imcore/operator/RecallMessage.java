/*
 * Requests recall of a sent message. The message is wrapped in a transport envelope tagged with
 * the recall operation type, cached by local ID so the eventual result can be matched, and passed
 * to the core layer. A RemoteException is only printed, and the cached entry stays in place.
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
 * <p>RecallMessage</p>
 */
public class RecallMessage extends BaseMessageAction {

    public RecallMessage(Context context, IMessage message) {
        super(context, message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        BaseSdpMessage recallMessage = new BaseSdpMessage(mMessage);
        recallMessage.setOperationType(IMTransportOperationType.SendRecallMessage.getValue());
        //添加到缓存，便于最后返回结果
        mCache.addCache((ISendMessage) mMessage);
        try {
            mCoreLayerOperator.recallMessage(recallMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
