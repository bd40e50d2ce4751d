package com.nd.android.coresdk.conversation.interfaces;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

import rx.Observable;

/**
 * 会话对象框架定义
 * <p>此接口定义了一个会话对象应具有的功能，例如获取会话的消息、发消息等。
 * 此接口不仅定义了单聊会话的基本功能，还可以在附加接口类中扩展获取业务Session的方法。
 */

public interface IIMConversation extends Comparable<IIMConversation> {

    /**
     * 根据 messageLocalId 获取消息
     *
     * @param messageLocalId 消息的本地id ，是消息在本地数据库的key
     * @return 具体的消息对象
     */
    IMessage getMessageByLocalId(String messageLocalId);

    /**
     * 加载更多消息
     * <p>
     *     用于分页加载以前或以后的消息, 以消息id是递增的，从1-n
     * </p>
     *
     * @param i_BaseMsgId 基准消息ID，除去这个消息
     * @param limit 最大取得消息数量
     * @param direction 取得消息的方向：
     * {@link Direction#PREVIOUS} - 向前加载
     * {@link Direction#NEXT} - 向后加载
     *
     * @return 符合条件的消息对象列表
     */
    List<IMessage> getMoreMessages(long i_BaseMsgId, int limit, Direction direction);

    /**
     * 加载更多消息
     * <p>
     *     用于分页加载以前或以后的消息, 以消息id是递增的，从1-n
     * </p>
     *
     * @param pBaseMsgId 基准消息，可以为null
     * @param limit 最大取得消息数量
     * @param direction 取得消息的方向：
     * {@link Direction#PREVIOUS} - 向前加载
     * {@link Direction#NEXT} - 向后加载
     *
     * @return 符合条件的消息对象列表
     */
    List<IMessage> getMoreMessages(@Nullable IMessage pBaseMsgId, int limit, Direction direction);

    /**
     * 删除会话中的消息
     *
     * @param tMessage 待删除的消息
     * @return true - 删除成功
     */
    boolean deleteMessage(IMessage tMessage);

    /**
     * 发送消息
     *
     * @param tMessage 待发送的消息
     * @return true - 消息发送成功
     */
    boolean sendMessage(IMessage tMessage);

    /**
     * 保存或者更新消息到数据库
     *
     * @param tMessage 待保存或更新的消息
     */
    void saveOrUpdateMessage(IMessage tMessage);

    /**
     * 设置消息的已读标志
     *
     * @param imMessageImpl 要更新的消息
     */
    void setMessageRead(IMMessage imMessageImpl);

    /**
     * 得到此会话的会话ID
     */
    String getConversationId();

    /**
     * 得到此会话的对方uri
     */
    String getChatterURI();

    /**
     * 删除会话中所有的消息
     *
     * @return true表示删除成功，false表示删除失败
     */
    boolean deleteAllMessages();

    /**
     * 把会话中的所有消息设置为已读
     *
     * @return true表示设置成功，false表示设置失败
     */
    boolean setAllMessagesRead();

    /**
     * 获取本地会话中存储的未读消息数
     * @return 未读消息数
     */
    int getUnreadMessageAmount();
    /**
     * 获取会话中的最后一条消息的时间戳
     */
    long getLastMsgTime();

    /**
     * 更新消息的标志flag
     *
     * @param pMessage 需要更新的消息
     * @param i_NewFlag 新flag值
     */
    void updateMessageFlag(IMessage pMessage, int i_NewFlag);

    /**
     * 获取会话类型
     */
    int getEntityGroupTypeValue();

    /**
     * 添加消息观察者
     *
     * @param messageObserver
     */
    void addMessageObserver(IMessageObserver messageObserver);

    /**
     * 移除消息观察者
     *
     * @param messageObserver
     */
    void removeMessageObserver(IMessageObserver messageObserver);

    /**
     * 执行消息的撤回
     *
     * @param pMessage
     */
    boolean recallMessage(IMessage pMessage);

    /**
     * 获取发送消息的被观察者
     *
     * @param pMessage 待发送的消息对象
     * @return 一个无返回值的被观察者
     */
    Observable<Void> getSendMessageObservable(IMessage pMessage);

    <T extends IBusiness> T getBusiness(Class<T> pClass);

    /**
     * 根据msgId获取message对象
     *
     * @param pMsgId
     */
    IMMessage getMessageById(long pMsgId);

    /**
     * Returns the last message stored in this conversation.
     */
    IMessage getConversationLastMessage();
    
    /**
     * 会话id字段
     */
    public static final String RESULT_CONVERSATION_ID ="RESULT_CONVERSATION_ID";
    /**
     * 聊天者id字段
     */
    public static final String RESULT_CONTACT_ID ="RESULT_CONTACT_ID";
    /**
     *  获取会话id的动作
     */
    public static final String ACTION_GET_CONVERSATION_ID ="ACTION_GET_CONVERSATION_ID";
}
