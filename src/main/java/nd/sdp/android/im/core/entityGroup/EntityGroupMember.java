package nd.sdp.android.im.core.entityGroup;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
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
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityGroupMember {
    /**
     * 实体Id
     */
    @JsonProperty("uri")
    private String uri;

    /**
     * 实体策略列表
     */
    @JsonProperty("policy")
    private List<String> policies;

    /**
     * 构造方法
     */
    public EntityGroupMember() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实体Id
     *
     * @return 实体Id
     */
    public String getUri() {
        return uri;
    }

    /**
     * 获取相关策略
     *
     * @return 实体策略
     */
    @NonNull
    public List<String> getPolicies() {
        // Always returns a new list, empty when there are no policies, so callers may change it
        // without affecting this object.
        return this.policies == null || this.policies.isEmpty() ? new ArrayList<String>() : new ArrayList<>(this.policies);
    }
}
