package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.entityGroup.ConversationDetail;
import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.IEntityGroupIdGetter;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * The entity group of a group conversation is its group: the gid, from the groups kept here or
 * from the conversation's detail on the IM server.
 */
@Keep
@Service(IEntityGroupIdGetter.class)
public class GroupEntityGroupIdGetter implements IEntityGroupIdGetter {

    @Override
    public EntityGroupType getType() {
        return EntityGroupType.GROUP;
    }

    /**
     * @return the gid, "" when the conversation's detail has none or cannot be had
     */
    @Override
    public String getEntityGroupIdFromServer(String conversationId) {
        if (conversationId == null) {
            return "";
        }
        try {
            ConversationDetail detail = EntityGroupCom.getConversationInfo(conversationId);
            if (detail != null && detail.getGid() > 0) {
                return String.valueOf(detail.getGid());
            }
        } catch (ProxyException e) {
            Logger.e("chatLog", "getEntityGroupIdFromServer error:" + e.getMessage()
                    + ",conversationId:" + conversationId);
        }
        return "";
    }

    /**
     * @return the gid of the local group of the conversation, "" when there is none
     */
    @Override
    public String getEntityGroupIdFromLocal(String conversationId) {
        Group group = conversationId == null ? null : MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
        return group == null ? "" : String.valueOf(group.getGid());
    }
}
