/*
 * Carries a pushed rename of one group role: the command, the gid, the role ID and the new name,
 * bound by Jackson from the annotated fields. Missing keys leave empty strings for cmd and
 * role_name and 0 for gid and role_id, so a missing role ID looks the same as an explicit 0.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 推送消息——角色名字变化
 */
public class DispatchRoleNameChanged {
    @JsonProperty("cmd")
    private String mCmd = "";

    /**
     * 群ID
     */
    @JsonProperty("gid")
    private long mGid = 0L;

    /**
     * 角色ID
     */
    @JsonProperty("role_id")
    private int mRoleID = 0;

    /**
     * 角色名字
     */
    @JsonProperty("role_name")
    private String mRoleName = "";

    public DispatchRoleNameChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCmd() {
        return mCmd;
    }

    public void setCmd(String pCmd) {
        this.mCmd = pCmd;
    }

    public long getGid() {
        return mGid;
    }

    public void setGid(long pGid) {
        this.mGid = pGid;
    }

    public int getRoleID() {
        return mRoleID;
    }

    public void setRoleID(int pRoleID) {
        this.mRoleID = pRoleID;
    }

    public String getRoleName() {
        // Empty rather than null when role_name is absent.
        return mRoleName;
    }

    public void setRoleName(String pRoleName) {
        this.mRoleName = pRoleName;
    }
}
