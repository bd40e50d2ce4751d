package com.torsavio.chatroom;

/**
 * Live chat-room settings: the organisation's chat-room switches (filled from the live
 * organisation configuration) and the reward gift size limits (from the live component's
 * resources).
 */
public final class VLC_Config {

    /** 1 when the chat room is on, 0 when it is off. */
    public static long CHATROOM_STATUS = 1;
    /** 1 when sending is limited to one message per {@link #MSG_FREQUENCY}. */
    public static long IF_LIMIT_MSG = 0;
    /** Shortest interval between two messages, -1 for none. */
    public static long MSG_FREQUENCY = -1;
    /** 1 when VIP marks are shown. */
    public static long IF_SHOW_VIP = 0;
    /** 1 when grades are shown. */
    public static long IF_SHOW_GRADE = 0;
    /** Gift value up to which the small gift animation is shown. */
    public static int SMALL_LIMIT = 0;
    /** Gift value up to which the normal gift animation is shown; above it the big one. */
    public static int BIG_LIMIT = 0;
    /** Lowest experience level shown. */
    public static int MIN_EXP_LEVEL = 0;

    private VLC_Config() {
    }
}
