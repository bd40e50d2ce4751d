/*
 * Lists the group-role permission codes, maps each constant to its wire string, and offers a
 * linear lookup from a string back to a constant.
 */
package nd.sdp.android.im.sdk.group.roles;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum RolePermission {

    //修改群资料
    EDIT_INFO("EDIT_INFO"),
    //设置入群策略
    SET_REQUEST_POLICY("SET_REQUEST_POLICY"),
    // 审批申请
    AUDIT_REQUEST("AUDIT_REQUEST"),
    //管理群角色
    GRANT_ROLE("GRANT_ROLE"),
    //踢成员
    REMOVE_MEMBER("REMOVE_MEMBER"),
    //上传群文件
    UPLOAD_FILE("UPLOAD_FILE"),
    //删除群文件
    MANAGE_FILE("MANAGE_FILE"),
    //发送定时消息
    SEND_TIMED_MSG("SEND_TIMED_MSG"),
    //拉人
    INVITE("INVITE"),
    //发群公告
    PUBLISH_GRP_AD("PUBLISH_GRP_AD"),
    // 管理群邀请
    MANAGE_INVITATION("MANAGE_INVITATION"),
    //撤回群消息
    GROUP_MESSAGE_RECALL("GROUP_MESSAGE_RECALL"),
    //禁言
    PROHIBIT_SPEAKING("PROHIBIT_SPEAKING");

    /**
     * Wire string for the permission; every constant here uses its own name as its value.
     */
    private String mValue;

    RolePermission(String value){
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue(){
        return mValue;
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals the input.
     * A null input or an unknown code yields null instead of an exception, unlike valueOf.
     * Matching is case-sensitive: "INVITE" gives INVITE, while "invite" gives null.
     */
    public static RolePermission getType(String value){
        RolePermission type = null;
        for(RolePermission temp : values()){
            if(temp.mValue.equals(value)){
                type = temp;
                break;
            }
        }
        return type;
    }
}
