package nd.sdp.android.im.core.entityGroup;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回格式说明：
 * <p>{
 * "items": [
 * {
 * "policy": [
 * "create",
 * "modify"
 * ],
 * "uri": "@user:uid1",
 * "etag": "0"
 * },
 * {
 * "policy": [
 * "leave"
 * ],
 * "uri": "@user:uid2",
 * "etag": "10"
 * }
 * ],
 * "entity_group": {
 * "groupId": "test-entitygroup-id",
 * "etag": "1234",
 * "appId": "A16",
 * "mid": "test-mid",
 * "metadata": {
 * "attri1": "attr1",
 * "attri2": 111,
 * "attri3": true
 * },
 * "creator": "@user:test-mid",
 * "conversationId": "test-convid",
 * "type": "@common:test-group"
 * },
 * "code": 0
 * }</p>
 */
public class EntityGroupMemberPolicies {


    /**
     * 实体组信息
     */
    @JsonProperty("entity_group")
    private EntityGroup entityGroup;

    /**
     * 实体组成员信息
     */
    @JsonProperty("items")
    private List<EntityGroupMember> groupMembers;

    /**
     * 构造函数
     */
    public EntityGroupMemberPolicies() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 实体组信息
     *
     * @return 实体组信息
     */
    public EntityGroup getEntityGroup() {
        return entityGroup;
    }

    /**
     * 返回实体组成员列表
     *
     * @return 实体组成员列表
     */
    @NonNull
    public List<EntityGroupMember> getGroupMembers() {
        // Returns a fresh copy, or an empty list when items is missing, so it is never null.
        return groupMembers == null ? new ArrayList<EntityGroupMember>() : new ArrayList<>(groupMembers);
    }
}
