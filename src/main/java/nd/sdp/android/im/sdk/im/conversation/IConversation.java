package nd.sdp.android.im.sdk.im.conversation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;

/**
 * 会话接口
 */
@TableName(value = ConversationBean.TABLE_NAME)
public interface IConversation extends Comparable<IConversation> {

    /**
     * 获取会话id
     * @return 会话id
     */
    @MatchColumn(value = ConversationBean.COLUMN_CONVERSATION_ID)
    String getConversationId();

    /**
     * 发送消息,超时时间为默认值
     * @param message 待发送的消息
     * @return 是否发送成功
     */
    boolean sendMessage(ISDPMessage message);


    /**
     * 保存消息至数据库
     * <p>
     * 根据messageId，如果数据库有记录，进行更新数据操作,否则在数据库增加一条消息记录
     * 同时会设置消息的conversationId为会话id，因此可以用于创建并插入一条conversationId无效的消息
     * ISDPMessage msg = ISDPMessageFactory.createTxtMessage("车辆即将报废");
     * IConversation conversation = SDPMessageUtils.getConversation("uid");
     * conversation.saveOrUpdateMessage(msg)
     * </p>
     *
     * @param message 待更新的消息
     */
    void saveOrUpdateMessage(ISDPMessage message);

    /**
     * 查询本地数据库Latest N条历史消息
     * @param count 待查询的数量 (count<10时，候查询数量将小于10条；可查询所有图片、文件消息)
     * @return msgs 当前消息的Latest count条消息
     */
    List<ISDPMessage> getEarlierMessages(ISDPMessage message, int count);

    /**
     * 查询本地数据库消息对应msgTime的N条历史消息
     * @param message 当前消息
     * @param msgTime 当前消息对应的msgTime
     * @param count 待查询的数量 (count<10时，候查询数量将小于10条；可查询所有图片、文件消息)
     * @return msgs 当前消息的Latest count条消息
     */
    IMessageResult getEarlierMessagesWithComplete(ISDPMessage message, long msgTime, int count);

    /**
     * 查询本地数据库Later N条历史消息
     * 第一页msgId请输入Long.MAX
     * @param count 需要查询历史消息的数量
     * @return msgs 当前消息的Later count条消息
     */
    Observable<List<ISDPMessage>> getLaterMessages(long msgId, int count);

    /**
     * 获取最近一条的历史消息
     * @return msg 消息实体
     */
    ISDPMessage getLatestMessage();

    /**
     * 获取最近一条的历史消息
     * @return
     */
    Observable<ISDPMessage> getLatestMsg();

    /**
     * 删除一条消息
     * @param message 需要删除的消息
     * @return 是否在本地删除成功
     */
    boolean deleteMessage(ISDPMessage message);

    /**
     * 删除全部消息
     * @return 是否删除成功
     */
    boolean deleteAllMessages();

    /**
     * 撤回一条消息,撤回动作会使消息失效,撤回消息后撤回信息也会上传到服务端
     * <p>
     * IConversation conversation;
     * ISDPMessage msg;
     * conversation.recallMessage(msg);
     * </p>
     *
     * @param messageInfo 待撤回的消息
     * @return 是否在本地撤回成功
     */
    boolean recallMessage(ISDPMessage messageInfo);


    /**
     * 将会话消息设置为已读
     * @return 是否处理成功
     */
    boolean setAllMessagesRead();

    /**
     * 设置一条消息为已读，若id不存在则不作修改；
     */
    void setMessageRead(ISDPMessage message);

    /**
     * update一条消息
     * <p>
     * 指定flag全为1 表示识图已读
     *
     * @param message 待修改的消息
     * @param countFlag 消息的计数判断结果
     */
    void updateMessageFlag(ISDPMessage message, int countFlag);

    /**
     * 根据消息id获取消息
     * <p>
     * IConversation conversation;
     * ISDPMessage msg = conversation.getMessageById("id");
     * </p>
     *
     * @param messageId 消息id
     * @return 消息实体
     */
    ISDPMessage getMessageById(String messageId);

    /**
     * 获取本地数据库中的历史消息
     * <p>
     * 抽取本地磁盘中类型为msgTypes的消息，Latest.
     * </p>
     *
     * @param msgTypes 一个或多个type类型代表的Latest类型
     * @return 本地数据库中获取的消息
     */
    Observable<QueryHistoryResult> getHistoryMessages(long maxMsgId, int historyMsgLength, int... msgTypes);

    /**
     * 从服务端搜索历史消息
     * @param keyword 搜索关键字(这里用于模糊查找的关键字)
     * @param maxMsgId 在首次搜索时，传Long.MAX，之后都传本次返回的ResultMsgId
     * @param historyMsgLength 期望拉取历史消息数量
     * @param matchingType 搜索关键字(这里用于精确匹配查找的关键字)
     * @return
     */
    List<ISDPMessage> searchHistory(String keyword, long maxMsgId, int historyMsgLength, String matchingType,String where) throws Exception;


    /**
     * 设置扩展信息
     * @param iConvExtInfo 扩展信息
     * @return 是否设置成功
     */
    boolean saveOrUpdateExtraInfo(@NonNull IConversationExt iConvExtInfo);

    /**
     * 获取扩展信息
     * @param clazz 需要获取的扩展信息类型
     * @param <T> 当前扩展信息类型
     * @return 扩展信息
     */
    @Nullable
    <T extends IConversationExt> T getExtraInfo(@NonNull Class<T> clazz);

    /**
     * 获取扩展信息被动更新的通知，只有主动addExtraInfo时才会触发
     *
     * @param clazz 需要获取的扩展信息类型
     * @param <T>   当前扩展信息类型
     * @return 成对的扩展信息和是否有效，true=有效，false=无效
     */
    <T extends IConversationExt> Observable<Pair<T, Boolean>> getExtObservable(Class<T> clazz);

    /**
     * 删除扩展信息
     * @param convExtInfo 需要删除的扩展信息
     * @return 是否删除成功
     */
    boolean deleteExtraInfo(@NonNull IConversationExt convExtInfo);

    /**
     * 获取未读数信息
     * @return 未读
     */
    Observable<Integer> getUnreadCountObservable();


    /**
     * 获取会话名(通常对方名称)
     *
     * @return
     */
    String getName();

    /**
     * 设置会话名
     *
     * @param name 会话名
     */
    void setName(String name);

     /**
     * 设置会话折叠信息
     *
     * @param fold 折叠信息
     */
    void setFold(String fold);

    /**
     * 获取会话折叠信息
     *
     * @return
     */
    String getFold();

    /**
     * 获取会话未读数
     *
     * @return
     */
    @MatchColumn(value = ConversationBean.COLUMN_UNREAD_COUNT)
    int getUnreadMessageAmount();

    /**
     * 获取对方id
     *
     * @return
     */
    @MatchColumn(value = ConversationBean.COLUMN_CONTACT_ID)
    String getChatterURI();

    /**
     * 获取对方实体
     * @return
     */
    MessageEntity getChatterEntity();

    /**
     * 获取所属实体组类型
     *
     * @return
     */
    @MatchColumn(value = ConversationBean.COLUMN_ENTITY_GROUP_TYPE)
    int getEntityGroupTypeValue();

    /**
     * 获取最后更新时间（会话排序）
     *
     * @return
     */
    @MatchColumn(value = ConversationBean.COLUMN_TIME)
    long getLastMsgTime();

    /**
     * 添加会话监听器
     * @param observer
     */
    void addConversationObserver(IConversationObserver observer);

    /**
     * 移除会话监听器
     *
     * @param observer
     */
    void removeConversationObserver(IConversationObserver observer);

    /**
     * A page of history results; maxMsgId tells the caller where the next page should start.
     */
    class QueryHistoryResult {
        public long maxMsgId;//用于指导下一页查询的最大msgId
        public String conversationId;
        public ArrayList<ISDPMessage> messages;//查询历史消息列表
        /**
         * Only the field declaration is shown; its use is not stated here.
         */
        public long minMsgId;

        public QueryHistoryResult() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * These are string constants that callers can use to ask for the conversation id and to read
     * back the conversation and contact ids.
     */
    String ACTION_GET_CONVERSATION_ID = "ACTION_GET_CONVERSATION_ID";
    String RESULT_CONVERSATION_ID = "RESULT_CONVERSATION_ID";
    String RESULT_CONTACT_ID = "RESULT_CONTACT_ID";

}
