/*
 * Declares a set of yes/no checks, one per group capability, that any role-permission holder must
 * answer, such as recalling others' messages, managing announcements and files, removing members
 * and editing group info. Every check takes no arguments, so the implementing object must already
 * hold the group and role it answers for.
 */
package nd.sdp.android.im.sdk.group.roles;

public interface IRolePermission {

        /**
         * 消息撤回权限
         */
        boolean isAllowRecallOtherMessage();

        /**
         * 设置入群策略
         */
        boolean isAllowSetRequestPolicy();

        /**
         * 审批申请
         */
        boolean isAllowAuditRequest();

        /**
         * 删除群公告
         */
        boolean isAllowDeleteGroupAD();

        /**
         * 发布群公告
         */
        boolean isAllowOperateGroupAD();

        /**
         * 删除群文件
         */
        boolean isAllowDeleteGroupFile();

        /**
         * 上传群文件
         */
        boolean isAllowUploadGroupFile();

        /**
         * 踢成员
         */
        boolean isAllowRemoveMember();

        /**
         * 编辑群信息
         */
        boolean isAllowEditInfo();

        boolean isAllowInvite();

        boolean isAllowGrantRole();

        boolean isAllowBannedSpeak();

        boolean isAllowEditInvitation();
}
