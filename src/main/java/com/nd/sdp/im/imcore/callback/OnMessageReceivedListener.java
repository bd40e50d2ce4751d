/*
 * Callback contract for received messages, split by how they arrived: complete batches, offline
 * and online messages, query results, and big-conversation variants keyed by a string key and an
 * int type. Parameters marked @Nullable may arrive as null and must be checked. The
 * big-conversation online list carries no annotation, so implementers should not assume it is
 * non-null.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.List;

public interface OnMessageReceivedListener extends ICommonCallback {

    void onCompleteMessagesReceived(@Nullable List<IReceivedMessage> pMessages);

    void onBigConvOfflineMessagesReceived(@NonNull String key, int type, @Nullable List<IReceivedMessage> pMessages, long seq);

    void onBigConvOnlineMessageReceived(@NonNull String key, int type, List<IReceivedMessage> pMessages);

    void onOfflineMessagesReceived(@NonNull List<IReceivedMessage> pMessages, long progressPersentage);

    void onOnlineMessageReceived(@Nullable IReceivedMessage pMessage);

    void onQueryMessagesReceived(@NonNull List<IReceivedMessage> pMessages, String conversationId);

}
