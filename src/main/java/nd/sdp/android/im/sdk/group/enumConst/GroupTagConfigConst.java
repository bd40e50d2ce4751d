/*
 * Holds the string keys of group configuration switches and limits as static constants. Ten of
 * them, GRADE through REMIND plus INVITE, carry the same text as the descriptions in
 * GroupConfigEnum. The rest name a member limit, whether members may quit, reminders and automatic
 * handover of ownership when a manager leaves, whether the owner may dismiss the group, and
 * whether the group was dismissed automatically.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群配置常量
 */

public class GroupTagConfigConst {
    /**
     * 群成员等级
     */
    public static final String GRADE = "ENABLE_GROUP_GRADE";
    /**
     * 共享文件
     */
    public static final String FILE = "ENABLE_GROUP_FILE";
    /**
     * 群空间
     */
    public static final String QZONE = "ENABLE_GROUP_QZONE";
    /**
     * 群公告
     */
    public static final String AD = "ENABLE_GROUP_AD";
    /**
     * 二维码
     */
    public static final String QRCODE = "ENABLE_GROUP_QRCODE";
    /**
     * 邀请权限
     */
    public static final String INVITATION = "ENABLE_GROUP_INVITATION";
    /**
     * 申请加入群权限设置
     */
    public static final String REQUEST_POLICY = "ENABLE_GROUP_REQUEST_POLICY";
    /**
     * 角色设置
     */
    public static final String ROLE = "ENABLE_GROUP_ROLE";
    /**
     * 群提醒
     */
    public static final String REMIND = "ENABLE_GROUP_REMIND";

    /**
     * 群成员上限
     */
    public static final String MEMBER_LIMIT = "GROUP_MEMBER_LIMIT";

    /**
     * 是否允许邀请
     */
    public static final String INVITE = "ENABLE_GROUP_INVITE";

    /**
     * 成员可否退群
     */
    public static final String MEMBER_QUIT = "ENABLE_MEMBER_QUIT";

    /**
     * 管理员退出群是否需要提醒群主更换接管人
     */
    public static final String ADMIN_QUIT_REMIND  = "ENABLE_ADMIN_QUIT_REMIND";

    /**
     * 群主是否可以解散群
     */
    public static final String OWNER_DISMISS = "ENABLE_OWNER_DISMISS";

    /**
     * 管理员退出群时是否自动更换群主接管人
     */
    public static final String AUTO_GRAND_OWNER = "AUTO_GRAND_OWNER";


    /**
     * 群主是否自动解散了群
     */
    public static final String AUTO_DISMISS = "AUTO_DISMISS";

    /**
     * All fields are static constants read through the class name, so an instance holds no state
     * of its own.
     */
    public GroupTagConfigConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
