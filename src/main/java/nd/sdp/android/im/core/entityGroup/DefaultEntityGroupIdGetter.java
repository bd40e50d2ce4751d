/*
 * Service-loaded IEntityGroupIdGetter for EntityGroupType.P2P, which EntityGroupManager picks out
 * by matching getType. The local lookup reads the stored entity group for a conversation. The
 * server lookup fetches the group through EntityGroupCom, saves it locally and returns its group
 * id. Both fall back to an empty string when the id is null or no group is found.
 */
package nd.sdp.android.im.core.entityGroup;

import android.support.annotation.Keep;

import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

@Keep
@Service(IEntityGroupIdGetter.class)
public class DefaultEntityGroupIdGetter implements IEntityGroupIdGetter {

    public DefaultEntityGroupIdGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public EntityGroupType getType() {
        return EntityGroupType.P2P;
    }

    @Override
    public String getEntityGroupIdFromLocal(String conversationId) {
        EntityGroup entityGroup;
        String entityGroupId = "";
        // The assignment inside the condition queries the database only for a non-null id; an
        // empty id also ends in "" because EntityGroupManager returns null for it.
        if (conversationId != null && (entityGroup = EntityGroupManager.getEntityGroupFromLocal(conversationId)) != null) {
            entityGroupId = entityGroup.getGroupId();
        }
        return entityGroupId;
    }

    @Override
    public String getEntityGroupIdFromServer(String conversationId) {
        if (conversationId != null) {
            try {
                EntityGroup entityGroup = EntityGroupCom.getEntityGroup(conversationId);
                if (entityGroup != null) {
                    // Saving before returning lets a later local lookup find the group without
                    // another request.
                    EntityGroupManager.saveEntityGroup(entityGroup);
                    return entityGroup.getGroupId();
                }
            } catch (ResourceException e) {
                // Only ResourceException is caught here; the failure is logged under the "chatLog"
                // tag with the conversation id, and the method then returns "".
                e.printStackTrace();
                Logger.e("chatLog", "getEntityGroupIdFromServer error:" +
                        e.getMessage() + ",conversationId:" + conversationId);
            }
        }
        return "";
    }
}
