/*
 * Base for handlers of server pushes. Each instance takes the notification operator from the
 * transport factory singleton when it is constructed. Subclasses log a brief summary of the
 * incoming data and then forward parsed results to that operator.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 
 * <p>Title: BaseDispatchPacketHandler.java</p>
 * <p>Description: 推送通知 Handler 基类</p>
 * 
 */
public abstract class BaseDispatchPacketHandler implements
		IDispatchPacketHandler {

    protected INotificationOperator mNotification;

    public BaseDispatchPacketHandler() {
        this.mNotification = TransportLayerFactory.getInstance().getNotificationOperator();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null data is ignored, and the log tag is the concrete subclass name.
     */
    protected void printServerDispatchBriefInfo(MsgData data) {
		if(data != null) {
            PacketHelper.printMsgDataBriefInfo(this.getClass().getSimpleName(), data);
		}
	}

}
