package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.ValueConverter;

import java.io.Serializable;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.search.converter.EntityGroupTypeConverter;
import nd.sdp.android.im.sdk.im.message.search.converter.MessageStatusConverter;
import nd.sdp.android.im.sdk.im.message.search.converter.RecallFlagConverter;

/**
 * 消息基类
 * 
 */
@TableName("messages")
public interface ISDPMessage extends Comparable<ISDPMessage> , Serializable {
	
	/**
	 * 根据该类型获取消息头部信息
	 * @param headerClass {@link BaseMessageHeader} 的子类Class
	 * @return 对应的头部信息
	 */
	public <Header extends BaseMessageHeader> Header getHeader(Class<Header> headerClass);

	/**
	 * 发送内容
	 * @return 发送内容
	 */
	String getSendContent();

	/**
	 * 添加消息头部信息
	 * @param headerName 头部信息名称
	 * @param jsonString 头部信息
	 */
	void addExtValue(@NonNull String headerName, @NonNull String jsonString, boolean isServer);

	/**
	 * 根据key获取头部信息
	 * @param headerName header名称
	 * @return 头部信息
	 */
	String getHeader(String headerName);

	/**
	 * 根据key移除指定头部信息
	 * @param headerName 头部信息key
	 */
	void removeExtraValue(@NonNull String headerName , boolean isServer);

	/**
	 * 创建一个头部信息
	 * @param headerClass {@link BaseMessageHeader} 的子类Class
	 * @return 头部信息
	 */
	<Header extends BaseMessageHeader> Header createHeader(Class<Header> headerClass);

	/**
	 * 根据key获取头部扩展信息
	 * @param key header名称
	 */
	@Nullable
	String getExtraValue(final @NonNull String key);

	/**
	 * 替换消息的消息id
	 * @return 消息id
	 */
	String getReplaceId();

	/**
	 * 获取内容类型
	 * @return 消息类型
	 */
	@MatchColumn("contentType")
	String getContentType();

	String getAttrs();

	/**
	 * 消息状态
	 * @return 消息状态
	 */
	@MatchColumn("status")
	@ValueConverter(MessageStatusConverter.class)
	MessageStatus getStatus();

	/**
	 * The stored value is mapped to the enum through EntityGroupTypeConverter when searching.
	 */
	@MatchColumn("entityGroupType")
	@ValueConverter(EntityGroupTypeConverter.class)
    EntityGroupType getEntityGroupType();

	/**
	 * 发送者
	 * @return 发送者
	 */
	@MatchColumn("sender")
    String getSender();
	/***
	 * 获取消息ID
	 */
	@MatchColumn("msgId")
    long getMsgId();
	/***
	 * 唯一性消息ID
	 */
	@MatchColumn("localMsgId")
    String getLocalMsgID();
	/***
	 * 会话ID
	 */
	@MatchColumn("conversationId")
    String getConversationId();

    boolean isSearch();

	/**
	 * 是否阅读
	 * @return 是否阅读
	 */
	@MatchColumn("isRead")
	boolean isRead();

	/**
	 * 是否自己
	 * @return 是否自己
	 */
    boolean isFromSelf();
	/**
	 * 时间
	 * @return 时间
	 */
	@MatchColumn("time")
    long getTime();

	/**
	 * 消息标记
	 * @return 消息标记
	 */
    @MatchColumn("flag")
    int getFlag();

	/**
	 * 消息编码
	 * @return
	 */
	@MatchColumn("contentEncoding")
	String getContentEncoding();

	/**
	 * 消息内容信息，JSON格式，对应于旧IM的RawData字段
	 * @return 消息内容
	 */
	@MatchColumn("rawMessage")
	String getRawMessage();

	/**
	 * 是否需要提醒
	 * @return 是否需要提醒
	 */
	boolean isNeedNotify();

	/**
	 * 是否为阅后即焚类型
	 * @return 是否为阅后即焚类型
	 */
	boolean isBurn();

	/**
	 * 设置消息状态
	 *
	 * @param status 消息状态
	 */
	void setStatus(MessageStatus status);

	/**
	 * 设置撤回标记
	 * @param recallFlag 撤回标志位
	 */
	void setRecallFlag(int recallFlag);

	/**
	 * 获取撤回标志位
	 * @return 撤回标志位
	 */
	@MatchColumn("recall_flag")
	@ValueConverter(RecallFlagConverter.class)
	int getRecallFlag();

	/**
	 * These constants are string keys and values shared with the implementing code. Changing any
	 * of them breaks data that was already written with the old value.
	 */
	String CREATE_TIME = "CREATE_TIME";

    /**
     * This is the value used to mention everyone in a conversation.
     */
    String AT_ALL = "all";

    String RECALL_TEXT = "recall";
	/**
	 * These are names of extension values, for use with getExtraValue and addExtValue.
	 */
	String EXT_KEY_RECEIPT = "receipt";
	String EXT_KEY_SEND_ERROR = "send_error";
}
