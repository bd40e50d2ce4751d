/*
 * Builds a fresh map from system-message command strings to the classes that handle them, filled
 * from four groups: basic, role, request and member events. Each getEventClasses call creates a
 * new HashMap, so a caller may change it without affecting later calls. All 18 keys are distinct
 * across the groups, so the order of the register calls does not change the result.
 */
package com.nd.module_im.group.sysmsg;

import com.nd.module_im.group.sysmsg.group.GroupCreatedSysMsg;
import com.nd.module_im.group.sysmsg.group.GroupDismissedSysMsg;
import com.nd.module_im.group.sysmsg.group.GroupInfoChangedSysMsg;
import com.nd.module_im.group.sysmsg.member.GroupQuitMsgSupplier;
import com.nd.module_im.group.sysmsg.member.KfAwaySysMsg;
import com.nd.module_im.group.sysmsg.member.KickRoleMsgSupplier;
import com.nd.module_im.group.sysmsg.member.MemberAddedSysMsg;
import com.nd.module_im.group.sysmsg.member.MemberRefuseSysMsg;
import com.nd.module_im.group.sysmsg.member.MemberRemovedSysMsg;
import com.nd.module_im.group.sysmsg.member.SelfRemovedMsgSupplier;
import com.nd.module_im.group.sysmsg.request.NotifyGroupRequestEvent;
import com.nd.module_im.group.sysmsg.request.NotifyGroupRequestAcceptedEvent;
import com.nd.module_im.group.sysmsg.request.NotifyGroupRequestRefusedEvent;
import com.nd.module_im.group.sysmsg.role.AppointMsgSupplier;
import com.nd.module_im.group.sysmsg.role.GroupRoleResetEvent;
import com.nd.module_im.group.sysmsg.role.PermChangedMsgSupplier;
import com.nd.module_im.group.sysmsg.role.RoleChangedMsgSupplier;
import com.nd.module_im.group.sysmsg.role.RoleNameChangeMsgSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class GroupEventRegistry {
    /**
     * The constructor holds no state, because every lookup member is static.
     */
    public GroupEventRegistry() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Map<String, Class> getEventClasses() {
        // A command with no entry here gives null from get, since lookup is by exact string match,
        // case included.
        Map<String, Class> eventClasses = new HashMap<>();
        registerBasicEvents(eventClasses);
        registerRoleEvents(eventClasses);
        registerRequestEvents(eventClasses);
        registerMemberEvents(eventClasses);
        return eventClasses;
    }

    /**
     * Each register method uses put, so a repeated key would silently replace the class stored
     * earlier.
     */
    private static void registerBasicEvents(Map<String, Class> clz) {
        clz.put("GRP_CREATED", GroupCreatedSysMsg.class);//群组创建成功
        clz.put("GRP_INFO_CHANGED", GroupInfoChangedSysMsg.class);//群组信息改变
        clz.put("NTF_GRP_DISMISSED", GroupDismissedSysMsg.class);
    }

    private static void registerMemberEvents(Map<String, Class> clz) {
        clz.put("GRP_MB_ADDED", MemberAddedSysMsg.class);//群成员增加
        // Removal of other members and removal of oneself are separate keys. GRP_MB_DELETED here
        // and NTF_GRP_MB_DELETED below map to different classes.
        clz.put("GRP_MB_DELETED", KickRoleMsgSupplier.class);//群成员被移除
        clz.put("GRP_MB_EXIT", MemberRemovedSysMsg.class);//群成员退出
        clz.put("NTF_GRP_MB_DELETED", SelfRemovedMsgSupplier.class);//群成员被移除通知
        clz.put("NTF_GRP_MB_EXIT", GroupQuitMsgSupplier.class);//群成员退出通知
        clz.put("AI_CONV_NO_KF", KfAwaySysMsg.class);
        clz.put("GRP_ADD_MB_REFUSE", MemberRefuseSysMsg.class);//拒绝入群通知
    }

    private static void registerRoleEvents(Map<String, Class> clz) {
        clz.put("GRP_ROLE_RESET", GroupRoleResetEvent.class);//群角色重置
        clz.put("GRP_ROLE_NAME_CHANGED", RoleNameChangeMsgSupplier.class);//角色名变更
        clz.put("GRP_ROLE_PERM_CHANGED", PermChangedMsgSupplier.class);//角色权限变更
        clz.put("GRP_MB_ROLE_CHANGED", AppointMsgSupplier.class);//成员角色变更
        clz.put("GRP_MB_GRD_CHANGED", RoleChangedMsgSupplier.class);
    }

    private static void registerRequestEvents(Map<String, Class> clz) {
        // NTF_GRP_REQUEST is its own key, not a prefix for the REFUSED and ACCEPTED variants, so
        // each of the three needs its own entry.
        clz.put("NTF_GRP_REQUEST_REFUSED", NotifyGroupRequestRefusedEvent.class);//入群审核不通过
        clz.put("NTF_GRP_REQUEST_ACCEPTED", NotifyGroupRequestAcceptedEvent.class);//入群审核通过
        clz.put("NTF_GRP_REQUEST", NotifyGroupRequestEvent.class);//入群申请
    }
}
