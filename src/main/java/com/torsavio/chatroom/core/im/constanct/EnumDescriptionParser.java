/*
 * Maps chat-room failure enums to Android string resource ids for display. Login errors from
 * LoginChatRoomError always resolve to a message, falling back to a general failure text. Kick
 * reasons from the SDK's KickedReason enum resolve only for the three handled cases. Both methods
 * are static and keep no state.
 */
package com.torsavio.chatroom.core.im.constanct;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EnumDescriptionParser {

    public EnumDescriptionParser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @StringRes
    public static int getErrorContentResBy(@NonNull LoginChatRoomError errorType) {

        // This default is kept for CR_LOGIN_FAILED and anything not matched below, so this method
        // always returns a real string resource.
        int resId = R.string.smart_chat_room_login_failed_general;

        switch (errorType) {
            case CR_INVALID_CHATROOM://没有这个直播间
            case CR_CHATROOM_NOT_FOUND://没有这个直播间
                resId = R.string.smart_chat_room_login_failed_room_not_found;
                break;
            case CR_EXCEED_MEMBER_LIMIT://超过人数限制
                resId = R.string.smart_chat_room_login_failed_exceed_member_limit;
                break;
            case DISP_IN_GLOBAL_BLACKLIST://在黑名单中
                resId = R.string.smart_chat_room_login_failed_in_black_list;
                break;
            case DISP_NOT_CONV_MEMBER://不是会话成员
                resId = R.string.smart_chat_room_login_failed_not_conv_member;
                break;
            case TIME_OUT:
                resId = R.string.smart_chat_room_login_failed_time_out;
                break;
            case CR_LOGIN_FAILED://未知错误
            default:
                break;
        }

        return resId;
    }


    @StringRes
    public static int getKickedReasonResBy(@NonNull KickedReason reason) {

        // Stays -1 for any KickedReason other than the three cases below. A null reason throws
        // NullPointerException at the switch.
        int resId = -1;

        switch (reason) {
            case KICKED_BY_ADMIN:
                resId = R.string.smart_chat_room_kicked_you;
                break;
            case KICKED_BY_SELF:
                resId = R.string.smart_chat_room_kicked_self;
                break;
            case KICKED_BY_DESTORY:
                resId = R.string.smart_chat_room_kicked_destory;
                break;
        }

        return resId;
    }
}
