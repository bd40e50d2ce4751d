/*
 * Group conversation contract that adds message receipts. Per-message receipt summaries come
 * through one observable; per-member read details for a given message id come through another, as
 * ReceiptDetailInfo entries.
 */
package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 群组会话接口
 */
public interface IConversation_GRP extends IBusinessConversation {

    /**
     * 获取群消息回执信息
     * 用于获取群消息回执信息。
     * 从服务端拉取与本地比较，本地更新并通知。若拉取数据失败，则读取数据库并通知
     * 发现群消息回执，在数据库表创建此群消息回执域，发现删除，则删除创建。
     *
     * @param sendMsgList
     * @return
     */
    Observable<Void> getConvMsgReceiptSummary(List<ISDPMessage> sendMsgList);

    /**
     * 查询群消息回执
     * 用于控制查询群消息回执的频率
     *
     * @param sendMsgList
     */
    void queryMessageReceiptSummary(ISDPMessage sendMsgList);

    /**
     * 获取群消息回执
     * 回执内容为发送成功后的消息回执。
     *
     * @return
     */
    Observable<List<GroupReceiptSummary>> getReceiptSummaryObservable();

    /**
     * Emits, for the message with this id, each member's uid together with whether that member has
     * read it.
     */
    Observable<List<ReceiptDetailInfo>> getReceiptDetailObservable(long msgId);

}
