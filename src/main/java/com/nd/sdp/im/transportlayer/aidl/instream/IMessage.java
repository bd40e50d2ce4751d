package com.nd.sdp.im.transportlayer.aidl.instream;

import java.util.List;

/**
 * Common contract for a transport message. BaseSdpMessage implements it and copies every getter
 * except getAttrs in its copy constructor.
 */
public interface IMessage {
    /**
     * 获取消息发送内容
     * @return 如果是文本消息，返回消息内容，如果是其它类型消息，返回消息类型对应的标识。标识应该是全球唯一的
     */
    String getSendContent();

    /**
     * 获取消息id,如果是会话消息，就是msg_id, 如果是通知消息，就是id
     * @return 服务器端获取的本消息的id
     */
    long getMsgId();

    /**
     * 获取服务端消息投递时间戳，毫秒
     * @return 服务端返回的消息时间戳
     */
    long getTime();

    /**
     * 会话id
     * @return 本消息对应的会话的conv_id
     */
    String getConversationId();

    /**
     * Kept for compatibility; getMsgSeq carries the per-conversation sequence.
     */
    @Deprecated
    int getSeq();

    /**
     * 获取用户收件箱中的唯一id
     * @return 本消息在用户收件箱中的存放id，是区分一个会话中不同消息的唯一id
     */
    long getInboxMsgId();

    /**
     * 获取是否是重发
     * @return 消息是否是重发，如果是，重发时的重发次数
     */
    int getResend();

    /**
     * 设置重发标志
     * @param reSend 重发次数
     */
    void setResendAndSave(int reSend);

    /**
     * 获取消息等级
     * @return 消息等级
     */
    int getQosFlag();

    /**
     * 获取本消息的本地id
     * @return 消息本地id，是消息客户端的唯一id
     */
    String getLocalMsgID();

    /**
     * 获取消息类型
     * @return 消息类型
     */
    String getContentType();

    /**
     * 是否是发送反馈消息
     * @return 是否回执消息
     */
    boolean isNeedFeedback();

    /**
     * 消息的seq
     * @return 消息对于会话的seq
     */
    long getMsgSeq();

    /**
     * 得到会话类型
     * @return 会话类型
     */
    int getConversationType();

    /**
     * 消息flag
     * @return 获取服务器端返回的消息flag
     */
    int getFlag();

    /**
     * 获取消息的接收端
     * @return 如果返回not null则是私信，去除指定的消息接收者
     */
    List<String> getPrivateReceivers();
    /**
     * 附加属性
     * @return 消息的附加属性
     */
    String getAttrs();
}
