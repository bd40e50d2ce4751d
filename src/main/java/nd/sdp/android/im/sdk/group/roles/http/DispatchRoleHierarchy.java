/*
 * Carries a pushed full role list for a group: the command, the gid and a list of RoleInfo items.
 * The JSON keys come from the field annotations, and every accessor is marked @JsonIgnore.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 派发表达数据给用户
 */
public class DispatchRoleHierarchy {

    /**
     * JSON key cmd; empty until the key is bound or set.
     */
    @JsonProperty("cmd")
    private String mCmd = "";

    /**
     * 群ID
     */
    @JsonProperty("gid")
    private long mGid = 0L;

    /**
     * 角色Info列表
     */
    @JsonProperty("role_list")
    @JsonDeserialize(contentAs = RoleInfo.class)
    private List<RoleInfo> mRoleInfoList;

    public DispatchRoleHierarchy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public String getCmd() {
        return mCmd;
    }

    @JsonIgnore
    public void setCmd(String pCmd) {
        this.mCmd = pCmd;
    }

    @JsonIgnore
    public long getGid() {
        // 0 when gid is absent; GroupRoleDbOperator ignores a gid of 0 or less.
        return mGid;
    }

    @JsonIgnore
    public void setGid(long pGid) {
        this.mGid = pGid;
    }

    @JsonIgnore
    public List<RoleInfo> getRoleInfoList() {
        // Null when role_list is absent; returned as stored, not copied.
        return mRoleInfoList;
    }

    @JsonIgnore
    public void setRoleInfoList(List<RoleInfo> pRoleInfoList) {
        this.mRoleInfoList = pRoleInfoList;
    }
}
