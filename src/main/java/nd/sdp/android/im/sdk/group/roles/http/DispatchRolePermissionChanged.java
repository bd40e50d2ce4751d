/*
 * Carries a pushed permission change for a group: the command, the gid, the current role ID and a
 * list of ChangeRole deltas. Each delta names a role and the permission codes added to or removed
 * from it. Jackson fills these from cmd, gid, cur_role_id and changed_roles. Strings start empty,
 * numbers start at 0, and the change list stays null when absent.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class DispatchRolePermissionChanged {
    /**
     * 命令
     */
    @JsonProperty("cmd")
    private String mCmd = "";

    /**
     * 群ID
     */
    @JsonProperty("gid")
    private long mGid = 0L;

    /**
     * 当前角色ID
     */
    @JsonProperty("cur_role_id")
    private int mCurRoleID = 0;

    /**
     * 变化的角色列表
     */
    @JsonProperty("changed_roles")
    @JsonDeserialize(contentAs = ChangeRole.class)
    private List<ChangeRole> mChangeRoles;

    /**
     * 默认构造器
     */
    public DispatchRolePermissionChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取变化的角色列表
     *
     * @return 角色权限变更列表
     */
    public List<ChangeRole> getChangeRoles() {
        // Null when changed_roles is absent. The stored list is returned itself, so changes made
        // through it alter this object.
        return mChangeRoles;
    }

    /**
     * 设置变化的角色列表
     *
     * @param pChangeRoles 角色权限变化的列表
     */
    public void setChangeRoles(List<ChangeRole> pChangeRoles) {
        this.mChangeRoles = pChangeRoles;
    }

    /**
     * 获取群ID
     *
     * @return 群ID
     */
    public long getGid() {
        return mGid;
    }

    /**
     * 设置群ID
     *
     * @param pGid 群ID
     */
    public void setGid(long pGid) {
        this.mGid = pGid;
    }

    /**
     * 获取消息Command
     *
     * @return 消息Command
     */
    public String getCmd() {
        return mCmd;
    }

    /**
     * 设置消息Command
     *
     * @param pCmd 消息Command
     */
    public void setCmd(String pCmd) {
        this.mCmd = pCmd;
    }

    /**
     * 获取当前角色ID
     *
     * @return 当前角色ID
     */
    public int getCurRoleID() {
        // 0 when cur_role_id is missing.
        return mCurRoleID;
    }

    /**
     * 设置当前角色ID
     *
     * @param pCurRoleID 当前角色ID
     */
    public void setCurRoleID(int pCurRoleID) {
        this.mCurRoleID = pCurRoleID;
    }
}
