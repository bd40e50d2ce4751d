/*
 * Maps chat-room login failure types and kick reasons to Android string resource ids, so the UI
 * can show a matching message. Both methods are static and hold no state.
 */
package com.nd.android.im.chatroom_ui.common.util;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_ui.view.LoginErrorType;
import com.nd.app.factory.goodquestion.R;

public class ErrorMessages {

    /**
     * 根据登录错误信息，得到ui的显示文字
     */
    @StringRes
    public static int getLoginFailedMessage(@NonNull LoginErrorType type) {

        // Any login error type without a case below keeps this general message.
        int ret = R.string.chatroom_login_failed_general;

        switch (type) {
            // A missing room and an invalid room both show the same room-not-found text.
            case CR_CHATROOM_NOT_FOUND:
            case CR_INVALID_CHATROOM:
                ret = R.string.chatroom_login_failed_room_not_found;
                break;
            case CR_EXCEED_MEMBER_LIMIT:
                ret = R.string.chatroom_login_failed_exceed_member_limit;
                break;
            case TIME_OUT:
                ret = R.string.chatroom_login_failed_time_out;
                break;
            case DISP_NOT_CONV_MEMBER:
                ret = R.string.chatroom_login_failed_not_conv_member;
                break;
            case DISP_IN_GLOBAL_BLACKLIST:
                ret = R.string.chatroom_login_failed_in_black_list;
                break;
        }
        return ret;
    }


    /**
     * 根据被踢信息，得到ui的显示文字
     */
    @StringRes
    public static int getKickedMessage(@NonNull KickedReason kickedReason) {
        // Any kick reason without a case below returns -1, which is not a string resource id, so
        // callers have to check for it before using the result as a resource.
        int res = -1;
        switch (kickedReason) {
            case KICKED_BY_ADMIN: {
                res = R.string.chatroom_room_kicked_you;
                break;
            }
            case KICKED_BY_DESTORY: {
                res = R.string.chatroom_room_kicked_destory;
                break;
            }
            case KICKED_BY_SELF: {
                res = R.string.chatroom_room_kicked_self;
                break;
            }
        }

        return res;
    }


}
