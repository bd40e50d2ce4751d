/*
 * Service-loaded listener that, when a conversation is removed, drops its cached wrapper from
 * ConversationTransfer so that a later translate builds a new one.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.Keep;

import com.nd.android.coresdk.conversation.interfaces.OnConversationRemovedListener;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 功能：会话删除外部监听服务实现类，主要用于清理掉运行期已缓存的conv扩展信息
 */
@Keep
@Service({OnConversationRemovedListener.class})
public class ConversationRemovedListenerImpl implements OnConversationRemovedListener {
    public ConversationRemovedListenerImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void remove(String conversationId) {
        // The id may be either a local or a server id; ConversationTransfer.remove handles both.
        ConversationTransfer.remove(conversationId);
    }
}
