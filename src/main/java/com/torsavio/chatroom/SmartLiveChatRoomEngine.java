package com.torsavio.chatroom;

/**
 * Process-wide settings of the live chat room, given by the live component at start
 * (SmartLiveComponent): whether the chat room is on, how many messages a room keeps in memory and
 * how many characters one message may have. Until init the room is on, keeps 200 messages and
 * allows 100 characters.
 */
public final class SmartLiveChatRoomEngine {

    public static final int DEFAULT_MESSAGE_LIMIT = 200;
    public static final int DEFAULT_MAX_INPUT = 100;

    private static volatile boolean sChatRoomEnable = true;
    private static volatile int sMessageLimit = DEFAULT_MESSAGE_LIMIT;
    private static volatile int sMaxChatInput = DEFAULT_MAX_INPUT;

    private SmartLiveChatRoomEngine() {
    }

    /**
     * Values of 0 or less keep the defaults.
     */
    public static void init(boolean chatRoomEnable, int messageLimit, int maxChatInput) {
        sChatRoomEnable = chatRoomEnable;
        sMessageLimit = messageLimit > 0 ? messageLimit : DEFAULT_MESSAGE_LIMIT;
        sMaxChatInput = maxChatInput > 0 ? maxChatInput : DEFAULT_MAX_INPUT;
    }

    public static boolean isChatRoomEnable() {
        return sChatRoomEnable;
    }

    public static int getMessageLimit() {
        return sMessageLimit;
    }

    public static int getMaxChatInput() {
        return sMaxChatInput;
    }
}
