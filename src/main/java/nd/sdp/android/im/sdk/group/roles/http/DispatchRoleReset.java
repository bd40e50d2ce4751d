/*
 * Carries a pushed role-reset notice for one group, holding only the command and the gid bound
 * from cmd and gid. Missing keys leave an empty command and a gid of 0.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DispatchRoleReset {
    @JsonProperty("cmd")
    private String mCmd = "";

    /**
     * 群ID
     */
    @JsonProperty("gid")
    private long mGid = 0L;

    /**
     * 默认构造器
     */
    public DispatchRoleReset() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取消息命令
     *
     * @return 消息命令
     */
    public String getCmd() {
        return mCmd;
    }

    /**
     * 设置消息命令
     *
     * @param pCmd 消息命令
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
        // 0 when gid is absent; GroupRoleDbOperator treats a gid of 0 or less as nothing to do.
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
}
