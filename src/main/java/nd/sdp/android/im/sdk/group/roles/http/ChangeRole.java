/*
 * Holds one role's permission delta from a pushed permission change: the role ID plus lists of
 * permission codes to add and to remove. Jackson binds these from the exact keys role_id,
 * added_permisions and deleted_permisions, so renaming an annotation changes which incoming key
 * fills the field. Both lists stay null when their key is absent.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 推送消息——角色权限变化的信息
 */
public class ChangeRole {
    /**
     * 需要操作的角色ID
     */
    @JsonProperty("role_id")
    private int mRoleID = 0;

    /**
     * 要添加的角色权限列表
     */
    @JsonProperty("added_permisions")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mAddPerms;

    /**
     * 要删除的角色权限列表
     */
    @JsonProperty("deleted_permisions")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mDelPerms;

    public ChangeRole() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取角色ID
     *
     * @return 角色ID
     */
    public int getRoleID() {
        // 0 when role_id is missing, which cannot be told apart from an explicit 0.
        return mRoleID;
    }

    /**
     * 设置角色ID
     *
     * @param pRoleID 角色ID
     */
    public void setRoleID(int pRoleID) {
        this.mRoleID = pRoleID;
    }

    /**
     * 获取新增权限列表
     *
     * @return 权限列表
     */
    public List<String> getAddPerms() {
        // Returns the stored list itself, not a copy, and null if the key was absent.
        return mAddPerms;
    }

    /**
     * 设置新增权限列表
     *
     * @param pAddPerms 权限列表
     */
    public void setAddPerms(List<String> pAddPerms) {
        this.mAddPerms = pAddPerms;
    }

    /**
     * 获取删除权限列表
     *
     * @return 权限列表
     */
    public List<String> getDelPerms() {
        return mDelPerms;
    }

    /**
     * 设置删除权限列表
     *
     * @param pDelPerms 权限列表
     */
    public void setDelPerms(List<String> pDelPerms) {
        this.mDelPerms = pDelPerms;
    }
}
