/*
 * Applies the current user's read cursors, as reported by the core, to conversations held in the
 * conversation cache. Each cursor is logged, and a cached conversation then syncs its read state
 * up to the cursor's lastReadMsgId. Partner read cursors are accepted but cause no action here.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@Service(OnMessageReadListener.class)
@Keep
public class OnMessageReadListenerImpl implements OnMessageReadListener {

    private static final String TAG = "OnMessageReadListener";

    public OnMessageReadListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onMessageReadBySelf(@NonNull List<ConvReadCursor> convReadCursors) {
        // A null or empty list is passed over by ArrayUtils.isEmpty, so nothing is logged or
        // synced.
        if (!ArrayUtils.isEmpty(convReadCursors)) {
            for (ConvReadCursor cursor : convReadCursors) {
                // Only the cache is consulted, so a conversation that is not loaded is never
                // created or fetched here.
                IIMConversation conversation = Instance.get(ConversationManager.class)
                        .getConversationFromCache(cursor.conversationId);
                {
                    ChatLog.d(TAG, "onMessageReadBySelf: " + cursor.conversationId + ","
                            + cursor.lastReadMsgId);
                }
                // Cursors with no cached conversation, or with lastReadMsgId zero or negative, are
                // logged but skipped. The cast assumes that cached conversations are
                // IMConversationImpl.
                if (conversation != null && cursor.lastReadMsgId > 0) {
                    ((IMConversationImpl) conversation).syncReadMessage(cursor.lastReadMsgId);
                }
            }
        }
    }

    @Override
    public void onMessageReadByPartner(@NonNull List<ConvReadCursor> convReadCursors) {
    }
}
