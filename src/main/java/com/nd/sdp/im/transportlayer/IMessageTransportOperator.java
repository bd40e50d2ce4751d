package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;

import java.util.List;

/**
 * 消息传输操作接口
 *
 */
public interface IMessageTransportOperator {

    /**
     * 发送消息
     * <br/>作为发送端，应该检查如下信息
     * <br/>1. id是否为空
     * <br/>2. to是否为空
     * <br/>3. from是否为空
     * <br/>4. body是否为空
     * <br/>发送消息时，会自动滤重
     *
     * @param msg
     */
    void sendMessage(IMessage msg);

    /**
     * 发送消息
     * * <br/>作为发送端，应该检查如下信息
     * <br/>1. id是否为空
     * <br/>2. to是否为空
     * <br/>3. from是否为空
     * <br/>4. body是否为空
     * <br/>发送消息时，会自动滤重,receiptList内需要设置receiptid（可选，回执后的UI展示内容）、msgid、userid、operate
     *
     * @param msg
     * @param receiptList
     * @param markDelivered true表示发送确认，否则不发
     */
    void sendMessage(IMessage msg, List<ReceiptInfo> receiptList, boolean markDelivered);

    /**
     * 获取收件箱消息
     *
     * @param syncSn
     * @param limit
     */
    void getInboxMessage(long syncSn, int limit);

    /**
     * 获取会话历史消息
     *
     * @param convId
     * @param downSn
     * @param forward
     * @param limit
     */
    void getConvHistoryMessage(String convId, long downSn, int forward, int limit);

    /**
     * ACK消息
     *
     * @param msg
     */
    void ackMessage(IMessage msg);

    /**
     * 已读回执
     *
     * @param msg
     */
    void markReadConvMessage(IMessage msg);

    /**
     * 送达回执
     *
     * @param convId
     * @param list
     */
    void markDeliveredConvMessage(String convId, List<ConvMsgInfo> list);

    /**
     * 更新消息标记位
     *
     * @param msg
     * @param flags
     */
    void updateMessageFlag(IMessage msg, int flags);

    /**
     * 获取会话最大已读消息ID
     *
     * @param convId
     */
    void getMaxReadConvMessageID(IMessage convId);

    /**
     * 批量查询会话阅读光标
     *
     * @param ConvId
     */
    void getConvReadCursorBatch(List<String> ConvId);

    /**
     * 批量查询会话好友阅读光标
     *
     * @param ConvId
     */
    void getPartnerReadCursorBatch(List<PartnerInfo> ConvId);

    /**
     * 发送消息回执汇总
     *
     * @param convId
     * @param messageId
     */
    void getConvMsgReceiptSummary(String convId, long[] messageId);

    /**
     * 推送绑定
     *
     * @param deviceType
     * @param deviceId
     * @param appId
     */
    void bindPush(String deviceType, String deviceId, String appId);

    /**
     * 撤销消息
     *
     * @param msg
     */
    void recallMessage(IMessage msg);

    /**
     * 登录聊天室会话
     *
     * @param convId
     */
    void loginChatRoomConv(String convId);

    /**
     * 登出聊天室会话
     *
     * @param convId
     */
    void logoutChatRoomConv(String convId);

    /**
     * 查询用户在线状态
     *
     * @param users
     */
    void queryUserOnlineInfo(List<String> users);

    /**
     * 查询用户登录详情
     */
    void querySelfLoginDetail();

    /**
     * 会话在线状态推送订阅
     *
     * @param conveId
     */
    void subscribeConvOnlineStatus(String conveId);

    /**
     * 发送登出通知
     */
    void sendLogoutMessage();

    /**
     * Like every operation in this interface it returns void, so no result comes back from the
     * call itself.
     */
    void burnMessage(IMessage message);

    void deleteSendingMessage(IMessage message);

    /**
     * 解绑push token
     *
     * @param deviceId 设备ID
     */
    void unbindPush(String deviceId);

}
