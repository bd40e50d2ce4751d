/*
 * Action names for group setting rows, each equal to its constant's name. An item returns one from
 * getAction, and interceptors such as AddMemberInterceptor match clicks by this string.
 */
package com.nd.module_im.group.setting.item;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupSettingItemConst {

    /**
     * Matching compares string values, so no two constants may share a value, or interceptors for
     * one action would also catch clicks for the other.
     */
    public static final String NAME = "NAME";                           // 群名称
    public static final String AVATAR = "AVATAR";                       // 群头像
    public static final String TRANSFER = "TRANSFER";                   // 群转让
    public static final String INTRO = "INTRO";                         // 群简介
    public static final String NUMBER = "NUMBER";                       // 群号
    public static final String ROLE = "ROLE";                           // 群角色
    public static final String QRCODE = "QRCODE";                       // 二维码
    public static final String REPORT = "REPORT";                       // 举报
    public static final String OWNER = "OWNER";                         // 群主
    public static final String AD = "AD";                               // 群广告
    public static final String NOTICE = "NOTICE";                       // 群公告
    public static final String HISTORY = "HISTORY";
    public static final String CHAT = "CHAT";                           // 群聊天
    public static final String CLEAR_MSG = "CLEAR_MSG";                 // 清空聊天记录
    public static final String SHORT_CUT = "SHORT_CUT";                 // 桌面快捷方式
    public static final String INVITE_POLICY = "INVITE_POLICY";         // 群邀请策略
    public static final String IMAGE = "IMAGE";                         // 群图片
    public static final String QUIT = "QUIT";                           // 退群
    public static final String DISMISS = "DISMISS";                     // 解散群
    public static final String GO_MEMBERS = "GO_MEMBERS";               // 查看全体群成员
    public static final String ADD_MEMBERS = "ADD_MEMBERS";             // 添加群成员

    public GroupSettingItemConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
