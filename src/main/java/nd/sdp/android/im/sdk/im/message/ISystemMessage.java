package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;

/**
 * 系统消息
 */
public interface ISystemMessage extends ISDPMessage {
    /**
     * @return 系统消息命令
     */
    String getCommand();

    /**
     * @return 命令对应的通知类型
     */
    SystemNotify getSystemNotify();

    /**
     * @return the group the message is about (its content's gid), 0 when it names none
     */
    long getGid();
}
