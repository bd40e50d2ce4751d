/*
 * Updates a message's flag on the core-layer side. The message is wrapped in a transport envelope,
 * cached by local ID for result matching, and sent together with the flag in a remote call.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpdateMessageFlag extends BaseMessageAction {
    private int flag;

    public UpdateMessageFlag(Context context, IMessage message, int flag) {
        super(context, message);
        this.flag = flag;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Unlike the send, recall and mark-read actions, this action sets no operation type on the
        // envelope.
        BaseSdpMessage sendMessage = new BaseSdpMessage(mMessage);
        mCache.addCache((ISendMessage) mMessage);
        try {
            mCoreLayerOperator.updateMessageFlag(sendMessage, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
