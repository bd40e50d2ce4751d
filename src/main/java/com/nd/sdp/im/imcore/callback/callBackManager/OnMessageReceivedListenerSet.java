/*
 * Delivers received messages to every discovered OnMessageReceivedListener along six paths:
 * online, offline, complete, query results, and big-conversation online and offline. Each method
 * loops over a snapshot of the set in insertion order. Only onBigConvOnlineMessageReceived filters
 * its input. Its null list reaches no listener, while the other methods forward null values
 * unchanged.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class OnMessageReceivedListenerSet extends BaseCallBackSet<OnMessageReceivedListener> {
    public OnMessageReceivedListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onOnlineMessageReceived(@Nullable IReceivedMessage receivedMessage) {
        for (OnMessageReceivedListener each : this) {
            each.onOnlineMessageReceived(receivedMessage);
        }
    }

    /**
     * pullUpVersion travels with the list to each listener unchanged.
     */
    public void onOfflineMessagesReceived(@NonNull List<IReceivedMessage> receivedMessageList, long pullUpVersion) {
        for (OnMessageReceivedListener each : this) {
            each.onOfflineMessagesReceived(receivedMessageList, pullUpVersion);
        }
    }

    public void onCompleteMessagesReceived(@Nullable List<IReceivedMessage> receivedMessageList) {
        for (OnMessageReceivedListener each : this) {
            each.onCompleteMessagesReceived(receivedMessageList);
        }
    }

    /**
     * queryId accompanies the list to each listener unchanged.
     */
    public void onQueryMessagesReceived(@NonNull List<IReceivedMessage> receivedMessageList, String queryId) {
        for (OnMessageReceivedListener each : this) {
            each.onQueryMessagesReceived(receivedMessageList, queryId);
        }

    }

    public void onBigConvOnlineMessageReceived(@NonNull String bigConvId, int bigConvType, List<IReceivedMessage> pMessageList) {
        // A null list returns before any listener is called. This differs from
        // onBigConvOfflineMessagesReceived, which forwards its @Nullable list even when it is
        // null.
        if (pMessageList == null) {
            return;
        }
        for (OnMessageReceivedListener each : this) {
            each.onBigConvOnlineMessageReceived(bigConvId, bigConvType, pMessageList);
        }
    }

    public void onBigConvOfflineMessagesReceived(@NonNull String bigConvId, int bigConvType, @Nullable List<IReceivedMessage> pMessageList, long pullUpVersion) {
        for (OnMessageReceivedListener each : this) {
            each.onBigConvOfflineMessagesReceived(bigConvId, bigConvType, pMessageList, pullUpVersion);
        }
    }
}
