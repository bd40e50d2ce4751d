package nd.sdp.android.im.sdk.im.enumConst;

/**
 * 系统消息的命令类型
 */
public enum SystemNotify {
    /** 被踢出聊天室 */
    CHATROOM_KICKOFF("CHATROOM_KICKOFF"),
    /** 其它命令 */
    UNKNOWN("");

    private final String mCommand;

    SystemNotify(String command) {
        mCommand = command;
    }

    public String getCommand() {
        return mCommand;
    }

    /**
     * The notify whose command equals the given one (case ignored), UNKNOWN otherwise.
     */
    public static SystemNotify getTypeByString(String command) {
        if (command != null) {
            for (SystemNotify notify : values()) {
                if (notify != UNKNOWN && notify.mCommand.equalsIgnoreCase(command)) {
                    return notify;
                }
            }
        }
        return UNKNOWN;
    }
}
