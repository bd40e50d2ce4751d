package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.List;

/**
 * Takes the messages the transport delivers for big conversations (online batches and offline
 * catch-up) and receives them like other messages; the other delivery paths are handled
 * elsewhere.
 */
@Keep
public class BigConvMessageReceivedListener implements OnMessageReceivedListener {

    /** Message origin of big-conversation deliveries. */
    private static final int ORIGIN_BIG_CONV = 6;

    public BigConvMessageReceivedListener() {
    }

    @Override
    public void onBigConvOnlineMessageReceived(@NonNull String key, int type, List<IReceivedMessage> messages) {
        receive(messages);
    }

    @Override
    public void onBigConvOfflineMessagesReceived(@NonNull String key, int type, @Nullable List<IReceivedMessage> messages, long seq) {
        receive(messages);
    }

    @Override
    public void onCompleteMessagesReceived(@Nullable List<IReceivedMessage> messages) {
    }

    @Override
    public void onOfflineMessagesReceived(@NonNull List<IReceivedMessage> messages, long progress) {
    }

    @Override
    public void onOnlineMessageReceived(@Nullable IReceivedMessage message) {
    }

    @Override
    public void onQueryMessagesReceived(@NonNull List<IReceivedMessage> messages, String conversationId) {
    }

    private static void receive(List<IReceivedMessage> messages) {
        if (messages == null) {
            return;
        }
        for (IReceivedMessage received : messages) {
            IMMessage message = IMSDKMessageUtils.castMessage(received, ORIGIN_BIG_CONV);
            if (message != null) {
                IMSDKMessageUtils.onMessageReceived(message);
            }
        }
    }
}
