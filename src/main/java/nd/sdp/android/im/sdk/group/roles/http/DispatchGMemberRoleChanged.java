/*
 * Carries a pushed notice that listed group members moved to a role, bound by Jackson from cmd,
 * gid, role_id, members, operator, hidden and operation_type. The string fields start empty and
 * gid starts at 0, so absent keys leave empty values rather than null. Only members stays null
 * when its key is missing. Getters and setters store and return values without any checks.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 推送消息——成员角色变化
 */
public class DispatchGMemberRoleChanged {
    /**
     * 消息类型command
     */
    @JsonProperty("cmd")
    private String mCmd = "";

    /**
     * 群ID
     */
    @JsonProperty("gid")
    private long mGid = 0L;

    /**
     * 新的角色ID
     */
    @JsonProperty("role_id")
    private int mRoleID;

    /**
     * 成员列表
     */
    @JsonProperty("members")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mMembers;

    /**
     * 操作者
     */
    @JsonProperty("operator")
    private String mOperator = "";

    /**
     * 角色变更时，原角色是否隐藏
     */
    @JsonProperty("hidden")
    private int mHidden;
    /**
     * 本次变更的类型
     */
    @JsonProperty("operation_type")
    private String mOperationType = "";
    /**
     * 默认构造器
     */
    public DispatchGMemberRoleChanged() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取消息Command
     *
     * @return 消息Command
     */
    public String getCmd() {
        // Empty when cmd is absent; this class does not read the value itself.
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
     * 获取角色ID
     *
     * @return 角色ID
     */
    public int getRoleID() {
        // role_id has no initializer, so it is 0 when the key is absent, just like hidden.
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
     * 获取角色关联成员列表
     *
     * @return 成员列表
     */
    public List<String> getMembers() {
        // Null when members is absent; the list is returned as stored, so changes through it alter
        // this object.
        return mMembers;
    }

    /**
     * 设置角色关联成员列表
     *
     * @param pMembers 成员列表
     */
    public void setMembers(List<String> pMembers) {
        this.mMembers = pMembers;
    }

    /**
     * 获取操作者
     *
     * @return 操作者UIC
     */
    public String getOperator() {
        return mOperator;
    }

    /**
     * 设置操作者
     *
     * @param pOperator 操作者UIC
     */
    public void setOperator(String pOperator) {
        this.mOperator = pOperator;
    }

    /**
     * 获取原角色是否隐藏
     *
     * @return 原角色是否隐藏
     */
    public int getHidden() {
        // Kept as the raw int sent by the server; nothing here turns it into a boolean.
        return mHidden;
    }

    /**
     * 设置原角色是否隐藏
     *
     * @param pHidden 原角色是否隐藏
     */
    public void setHidden(int pHidden) {
        this.mHidden = pHidden;
    }

    /**
     * 操作类型
     */
    public String getOperationType() {
        // Empty string when operation_type is absent.
        return mOperationType;
    }

    public void setOperationType(String pOperationType) {
        this.mOperationType = pOperationType;
    }
}
