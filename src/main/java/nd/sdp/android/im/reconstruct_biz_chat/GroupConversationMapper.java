package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.reconstruct.IConversationMapper;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Group (and big group) conversations are ConversationImpl_GRP.
 */
@Keep
@Service(IConversationMapper.class)
public class GroupConversationMapper implements IConversationMapper {

    @Override
    public void putMap(Map<Integer, Class<? extends ConversationImpl>> outConversationType) {
        outConversationType.put(EntityGroupType.GROUP.getValue(), ConversationImpl_GRP.class);
        outConversationType.put(EntityGroupType.BIG_CONV.getValue(), ConversationImpl_GRP.class);
    }
}
