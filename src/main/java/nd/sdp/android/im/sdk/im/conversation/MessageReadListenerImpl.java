/*
 * Applies read-cursor updates from the IM core to conversations and is registered as the
 * OnMessageReadListener service. Cursors for reads made by the current user go, via
 * syncReadMessage, only to conversations already in the manager's cache. Cursors for reads made by
 * the other side reach only one-to-one conversations, which are given the last read message id and
 * the read time. Each cursor is handled on its own, so one missing conversation does not stop the
 * rest of the list.
 */
package nd.sdp.android.im.sdk.im.conversation;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_P2P;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;

/**
 * IM消息读取内容监听者
 */
@Keep
@Service(OnMessageReadListener.class)
public class MessageReadListenerImpl implements OnMessageReadListener{

    public MessageReadListenerImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onMessageReadBySelf(@NonNull List<ConvReadCursor> convReadCursors) {
        // A list that ArrayUtils reports as empty returns here, before any conversation lookup.
        if(ArrayUtils.isEmpty(convReadCursors)){
            return;
        }
        for (ConvReadCursor convReadCursor : convReadCursors) {
            // Only cached conversations are updated; a cursor for a conversation that is not in
            // the cache is skipped, and nothing is loaded for it.
            IIMConversation tmpConversation = Instance.get(ConversationManager.class).getConversationFromCache(convReadCursor.conversationId);
            if(tmpConversation != null){
                // syncReadMessage receives the last message id the user has read in this
                // conversation.
                ConversationTransfer.translate(tmpConversation).syncReadMessage(convReadCursor.lastReadMsgId);
            }
        }
    }

    @Override
    public void onMessageReadByPartner(@NonNull List<ConvReadCursor> convReadCursors) {
        for (ConvReadCursor convReadCursor : convReadCursors) {
            // This lookup goes through IMSDKConversationUtils, not the manager cache used for the
            // user's own reads.
            ConversationImpl conversationImpl = IMSDKConversationUtils.getConversation(convReadCursor.conversationId);
            // The instanceof test drops both group conversations and a null lookup result, so a
            // partner read never reaches non-P2P conversations.
            if(conversationImpl instanceof ConversationImpl_P2P){
                ((ConversationImpl_P2P)conversationImpl).notifyMessageBeRead(convReadCursor.lastReadMsgId,convReadCursor.time);
            }
        }
    }
}
