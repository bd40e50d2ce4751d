/*
 * Reacts to connection-layer status changes so that message completion stops cleanly when the link
 * drops. Every Disconnected event notifies MessageCompleteManager. A Disconnected that follows
 * Connected also destroys the shared MessageProcessorFactory and removes it from Instance,
 * dropping its pending work. Only Connected and Disconnected are recorded in mStatus; other
 * statuses change nothing.
 */
package com.nd.android.coresdk.message.messageComplete;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnConnectStatusChangedListener.class)
@Keep
public class OnConnectStatusChangedListenerImplForComplete implements OnConnectStatusChangedListener {
    /**
     * Last status recorded, either Connected or Disconnected. It starts null, so a Disconnected
     * that arrives before any Connected notifies the manager but leaves the processor factory
     * alone.
     */
    private IMConnectionLayerStatus mStatus;

    public OnConnectStatusChangedListenerImplForComplete() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        if (status == IMConnectionLayerStatus.Disconnected) {//断开
            MessageCompleteManager.INSTANCE.onDisconnect();
            if (mStatus == IMConnectionLayerStatus.Connected) {
                //由连接变成断开，将单例放弃，消除所有还未处理的线程
                MessageProcessorFactory.getInstance().destroy();
                Instance.remove(MessageProcessorFactory.class);
            }

            mStatus = status;
        } else if (status == IMConnectionLayerStatus.Connected) {
            mStatus = status;
        }
    }

}
