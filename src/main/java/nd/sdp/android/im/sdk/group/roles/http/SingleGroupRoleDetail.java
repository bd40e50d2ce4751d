/*
 * Pairs one group id with that group's roles and an is_default value, decoded from the JSON keys
 * "gid", "role_list" and "is_default". Each role in the list is decoded as a RoleInfo, so its
 * permission and owner checks are ready to use.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 单个群默认和角色列表类
 *
 */
public class SingleGroupRoleDetail implements Serializable {

    /**
     * 群ID
     */
    @JsonProperty ("gid")
    private long mGid;
    /**
     * 角色列表
     */
    @JsonProperty ("role_list")
    @JsonDeserialize (contentAs = RoleInfo.class)
    private List<RoleInfo> mRoleList;

    /**
     * 默认系统角色id
     */
    @JsonProperty ("is_default")
    private int mDefaultRoleSystem = 0;

    /**
     * 获取群ID
     * @return 群ID
     */
    public long getGid() {
        // Stays 0 when the JSON had no "gid" key.
        return mGid;
    }

    /**
     * 设置群ID
     * @param pGid 群ID
     */
    public void setGid(long pGid) {
        this.mGid = pGid;
    }

    /**
     * 获取角色列表
     * @return 角色列表
     */
    public List<RoleInfo> getRoleList() {
        // Returns null when the JSON had no "role_list" key, and otherwise the stored list itself
        // rather than a copy.
        return mRoleList;
    }

    /**
     * 设置角色列表
     * @param pRoleList 角色列表
     */
    public void setRoleList(List<RoleInfo> pRoleList) {
        this.mRoleList = pRoleList;
    }

    public SingleGroupRoleDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取默认系统角色id
     * @return 默认系统角色id
     */
    public int getDefaultRoleSystem() {
        // Returns 0 when the JSON had no "is_default" key, because the field starts at 0 and is
        // only overwritten by decoding or the setter.
        return mDefaultRoleSystem;
    }

    /**
     * 设置默认系统角色id
     * @param pDefaultRoleSystem 默认系统角色id
     */
    public void setDefaultRoleSystem(int pDefaultRoleSystem) {
        mDefaultRoleSystem = pDefaultRoleSystem;
    }
}
