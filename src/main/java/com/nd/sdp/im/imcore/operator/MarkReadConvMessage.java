/*
 * Sends a mark-read request for a conversation message to the core layer. The message is wrapped
 * in a transport envelope tagged with the mark-read operation type and cached under its local ID.
 * It is then handed over in a remote call, and a RemoteException is logged rather than thrown.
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
 * MarkReadConvMessage
 */
public class MarkReadConvMessage extends BaseMessageAction {
    public MarkReadConvMessage(Context context, IMessage message) {
        super(context, message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        BaseSdpMessage sdpMessage = new BaseSdpMessage(mMessage);
        sdpMessage.setOperationType(IMTransportOperationType.SendMarkReadConvMessage.getValue());
        // Cached before the remote call so a later result can find it by local ID; the cast
        // requires the message to implement ISendMessage.
        mCache.addCache((ISendMessage) mMessage);
        try {
            mCoreLayerOperator.markReadConvMessage(sdpMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
            IMLogger.e("MarkReadConvMessage", "doAction error:" + e.getMessage());
        }
    }
}
