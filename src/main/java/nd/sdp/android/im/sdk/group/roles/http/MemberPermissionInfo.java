/*
 * Binds a member-permission response whose items array holds permission code strings, ignoring
 * unknown keys. Each string can be passed to RolePermission.getType, which returns null for a code
 * that enum does not list.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 成员权限信息Entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberPermissionInfo implements Serializable {
    /**
     * 权限列表
     */
    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mPermList;

    public MemberPermissionInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取权限列表
     *
     * @return 权限列表
     */
    public List<String> getPermList() {
        // Null when items is absent; returned as stored, not copied.
        return mPermList;
    }

    /**
     * 设置权限列表
     *
     * @param pPermList 权限列表
     */
    public void setPermList(List<String> pPermList) {
        this.mPermList = pPermList;
    }
}
