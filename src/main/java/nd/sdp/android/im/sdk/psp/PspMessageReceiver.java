package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * Takes the messages of public-account conversations (P2P conversations whose chatter is one of
 * the user's public accounts), which the P2P receiver leaves to it.
 */
public class PspMessageReceiver extends AbstractMessageReceiver {

    @Override
    protected IIMConversation getConversation(IMMessage msg) {
        ConversationManager cm = Instance.get(ConversationManager.class);
        IIMConversation conversation = cm.getConversation(msg.getConversationId());
        if (conversation == null) {
            // the first message of one of the user's accounts opens its conversation
            OfficialAccountDetail detail = MyOfficialAccounts.INSTANCE.dbGetOfficialAccountByConvID(msg.getConversationId());
            if (detail != null) {
                conversation = cm.createConversation(msg.getConversationId(), String.valueOf(detail.getUri()), 0);
            }
        }
        return conversation;
    }

    @Override
    public boolean isValid(IMMessage msg) {
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(msg.getConversationId());
        if (conversation == null) {
            return MyOfficialAccounts.INSTANCE.dbGetOfficialAccountByConvID(msg.getConversationId()) != null;
        }
        String chatter = conversation.getChatterURI();
        return PspCacheManager.getInstance().getByUri(StringUtils.getLong(chatter)) != null
                || MyOfficialAccounts.INSTANCE.getPspInfoByUri(chatter) != null;
    }

    @Override
    public int getConversationType() {
        return 0;
    }
}
