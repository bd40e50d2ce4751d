/*
 * Binds a multi-group role response whose items array becomes a list of SingleGroupRoleDetail
 * entries. Unknown keys are ignored, so extra server fields do not break parsing.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 请求多群角色的消息处理类，用以解析JSON
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryMultiGroupRolesResult implements Serializable {
    /**
     * 群角色结果列表
     */
    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = SingleGroupRoleDetail.class)
    private List<SingleGroupRoleDetail> mGroupRoleList;

    public QueryMultiGroupRolesResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群角色结果列表
     *
     * @return 群角色结果列表
     */
    public List<SingleGroupRoleDetail> getGroupRoleList() {
        // Null when items is absent; the list is returned as stored, not copied.
        return mGroupRoleList;
    }

    /**
     * 设置群角色结果列表
     *
     * @param pGroupRoleList 群角色结果列表
     */
    public void setGroupRoleList(List<SingleGroupRoleDetail> pGroupRoleList) {
        // Replaces the whole list reference; no entries are merged or checked.
        this.mGroupRoleList = pGroupRoleList;
    }
}
