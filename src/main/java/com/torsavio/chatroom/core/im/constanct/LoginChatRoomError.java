/*
 * Enumerates chat-room login failures. Each constant pairs the server error code it matches with
 * whether the screen should close on that error. getErrorType turns a raw error string into a
 * constant and falls back to CR_LOGIN_FAILED.
 */
package com.torsavio.chatroom.core.im.constanct;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum LoginChatRoomError {
    CR_INVALID_CHATROOM("IMCORE/CR_INVALID_CHATROOM", true),//没有这个直播间
    CR_CHATROOM_NOT_FOUND("IMCORE/CR_CHATROOM_NOT_FOUND", true),//没有这个直播间
    CR_EXCEED_MEMBER_LIMIT("IMCORE/CR_EXCEED_MEMBER_LIMIT", true),//超过人数限制
    CR_LOGIN_FAILED("IMCORE/CR_LOGIN_FAILED", false),//未知错误
    DISP_IN_GLOBAL_BLACKLIST("IMCORE/DISP_IN_CONV_BLACKLIST", true),//在黑名单中
    TIME_OUT("IM_CORE/LOGIN_CONV_TIME_OUT", false),
    DISP_NOT_CONV_MEMBER("IMCORE/DISP_NOT_CONV_MEMBER", true);//不是会话成员

    private String mCode;

    private boolean mNeedFinishActivity;

    LoginChatRoomError(String code, boolean needFinishActivity) {
        mCode = code;
        mNeedFinishActivity = needFinishActivity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static LoginChatRoomError getErrorType(String errorStr) {
        if (!TextUtils.isEmpty(errorStr)) {
            LoginChatRoomError[] errors = values();
            for (LoginChatRoomError error : errors) {
                // A constant matches when its code contains errorStr, and constants are checked in
                // declaration order, so the first hit wins. For example, "CR_CHATROOM_NOT_FOUND"
                // matches CR_CHATROOM_NOT_FOUND, but the fragment "IMCORE/CR_" matches
                // CR_INVALID_CHATROOM. Null, empty or unmatched input returns CR_LOGIN_FAILED.
                if (error.getCode().contains(errorStr)) {
                    return error;
                }
            }
            return CR_LOGIN_FAILED;
        } else {
            return CR_LOGIN_FAILED;
        }
    }

    public String getCode() {
        return mCode;
    }

    public boolean isNeedFinishActivity() {
        return mNeedFinishActivity;
    }
}
