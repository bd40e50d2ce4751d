/*
 * Binds a group-role list response: items becomes the RoleInfo list and is_default becomes an int,
 * and unknown keys are ignored so extra server fields do not break parsing.
 * GroupRoleDbOperator.saveAllRoleInfo takes this object and stores each listed role, but skips the
 * save entirely when the list is null or empty.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 群角色列表请求结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRoleList implements Serializable {
    /**
     * 角色列表
     */
    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = RoleInfo.class)
    private List<RoleInfo> mRoleList;

    /**
     * 角色系统
     */
    @JsonProperty("is_default")
    private int mDefaultRoleSystem = 0;

    public GroupRoleList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取角色列表
     *
     * @return 角色列表
     */
    public List<RoleInfo> getRoleList() {
        // Null when items is absent; returned as stored, not copied.
        return mRoleList;
    }

    /**
     * 设置角色列表
     *
     * @param pRoleList 角色列表
     */
    public void setRoleList(List<RoleInfo> pRoleList) {
        this.mRoleList = pRoleList;
    }

    /**
     * 获取角色系统
     *
     * @return 数字
     */
    public int getDefaultRoleSystem() {
        // 0 when is_default is absent; the raw int is kept and given no meaning here.
        return mDefaultRoleSystem;
    }

    /**
     * 设置角色系统
     *
     * @param pDefaultRoleSystem 数字
     */
    public void setDefaultRoleSystem(int pDefaultRoleSystem) {
        this.mDefaultRoleSystem = pDefaultRoleSystem;
    }
}
