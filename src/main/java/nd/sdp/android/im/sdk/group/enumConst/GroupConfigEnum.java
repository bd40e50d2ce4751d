/*
 * Names the ten group feature switches, each carrying a description string identical to its
 * constant name, so getDesc() and name() return the same text. The same ten strings also appear as
 * constants in GroupTagConfigConst, which holds further keys not listed here.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群配置开关
 */
@SuppressWarnings("unused")
public enum  GroupConfigEnum {
    /**
     * 成员等级
     */
    ENABLE_GROUP_GRADE("ENABLE_GROUP_GRADE"),
    /**
     * 共享文件
     */
    ENABLE_GROUP_FILE("ENABLE_GROUP_FILE"),
    /**
     * 群空间
     */
    ENABLE_GROUP_QZONE("ENABLE_GROUP_QZONE"),
    /**
     * 群公告
     */
    ENABLE_GROUP_AD("ENABLE_GROUP_AD"),
    /**
     * 二维码
     */
    ENABLE_GROUP_QRCODE("ENABLE_GROUP_QRCODE"),
    /**
     * 邀请权限
     */
    ENABLE_GROUP_INVITATION("ENABLE_GROUP_INVITATION"),
    /**
     * 申请权限
     */
    ENABLE_GROUP_REQUEST_POLICY("ENABLE_GROUP_REQUEST_POLICY"),
    /**
     * 角色设置
     */
    ENABLE_GROUP_ROLE("ENABLE_GROUP_ROLE"),
    /**
     * 群提醒
     */
    ENABLE_GROUP_REMIND("ENABLE_GROUP_REMIND"),

    /**
     * 邀请权限新配置开关
     */
    ENABLE_GROUP_INVITE("ENABLE_GROUP_INVITE");

    private String mDesc;

    GroupConfigEnum(String desc) {
        this.mDesc = desc;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the switch key; for example ENABLE_GROUP_FILE yields "ENABLE_GROUP_FILE".
     */
    public String getDesc() {
        return mDesc;
    }
}
