/*
 * Integer codes for notification kinds: group delivery and receipt summary responses, then
 * chat-room login, logout and member events, numbered from 20001.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NotificationCode {

    public static final int GROUP_MESSAGE_DELIVERED = 20001;
    public static final int GROUP_GET_CONV_MSG_RECEIPT_SUMMARY_RESPONSE = 20002;
    public static final int CHAT_ROOM_LOGIN_CONV_RESPONSE = 20003;
    public static final int CHAT_ROOM_LOGOUT_CONV_RESPONSE = 20004;
    public static final int CHAT_ROOM_CONV_MEMBER_LOGIN = 20005;
    /**
     * Declared out of numeric order: kicked is 20007 and logout 20006.
     */
    public static final int CHAT_ROOM_CONV_MEMBER_KICKED = 20007;
    public static final int CHAT_ROOM_CONV_MEMBER_LOGOUT = 20006;

    public NotificationCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
