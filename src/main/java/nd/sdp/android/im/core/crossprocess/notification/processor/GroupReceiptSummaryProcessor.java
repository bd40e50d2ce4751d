/*
 * Base class for notification processors whose bundles carry receipt summaries. process reads a
 * parcelable summary list and a conversation id from the bundle and looks the conversation up
 * through the ConversationManager instance. It hands the summaries over only when that
 * conversation is a group conversation. Subclasses supply the context and the operation type code
 * passed to BaseNotificationProcessor.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;

/**
 * 消息已读处理
 */

@Keep
public abstract class GroupReceiptSummaryProcessor extends BaseNotificationProcessor {

    public GroupReceiptSummaryProcessor(Context pContext, int pOperationType) {
        super(pContext, pOperationType);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(Bundle pBundle) {
        if (pBundle == null) {
            return;
        }

        // The keys "RECEIPT_SUMMARIES" and "CONV_ID" must match what the sender put in the bundle;
        // a missing list key yields null, which the next check treats as empty.
        List<ReceiptSummary> summaries = pBundle.getParcelableArrayList("RECEIPT_SUMMARIES");

        if (ArrayUtils.isEmpty(summaries)) {
            return;
        }

        String convId = pBundle.getString("CONV_ID");
        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        IMConversationImpl conversation = (IMConversationImpl) conversationManager.getConversation(convId);
        // A null result or any other conversation type fails this test, so those summaries are
        // dropped without error.
        if (conversation instanceof IMConversationImpl_GRP) {
            ((IMConversationImpl_GRP) conversation).notifyMessageBeRead(summaries);
        }
    }
}
