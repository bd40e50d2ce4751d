/*
 * IMMessage is a chat message that is stored as a row of the "messages" table through the ORM
 * annotations. It holds a decoded IMessageBody and keeps in-memory header and extension maps next
 * to their serialized string columns. A message built from a body gets its content type, raw text
 * and a fresh local id at once. A row read back through the no-argument constructor needs initData
 * to rebuild the body and initHeaderAndExt to rebuild the maps. pack and getSendContent write the
 * maps back to strings before sending, and extension changes marked local are written to the
 * database on an IO scheduler.
 */
package com.nd.android.coresdk.message.impl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.ext.MessageExtHelper;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.interfaces.IMessageDecorator;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息
 */
@com.nd.android.coresdk.common.orm.frame.annotation.Table(
        name = IMMessage.TABLE_NAME,
        execAfterTableCreated = IMMessage.INDEX_SQL
)
public class IMMessage implements IMessage, ISendMessage, Serializable, Cloneable {
    private static final long serialVersionUID = 1405873550676904955L;
    //表名
    public static final String TABLE_NAME = "messages";

    /**
     * Includes the colon, so getSendContent can append the type right after it and produce a first
     * line such as "Content-Type:text".
     */
    public static final String CONTENT_TYPE = "Content-Type:";
    /**
     * Header names in the key form that headerMap holds and buildHeaderString writes as
     * "key:value" lines.
     */
    public static final String HEADER_SUPPORT_PLATFORM = "Support-Platform";
    public static final String HEADER_RECEIVER = "Content-Receivers";
    public static final String HEADER_BURN = "Message-BurnAfterRead";
    public static final String HEADER_TIMER = "Message-Timer";
    public static final String HEADER_BLINK = "Blink-Code";

    //所属会话id
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    //消息id
    public static final String COLUMN_MSG_ID = "msgId";
    //消息时间
    public static final String COLUMN_TIME = "time";
    //发送者
    public static final String COLUMN_SENDER = "sender";
    //消息类型
    public static final String COLUMN_CONTENT_TYPE = "contentType";
    //消息序列号
    public static final String COLUMN_SEQ = "wseq";
    //消息编码
    public static final String COLUMN_CONTENT_ENCODING = "contentEncoding";
    //消息状态
    public static final String COLUMN_STATUS = "status";
    //原始消息体
    public static final String COLUMN_RAW_MESSAGE = "rawMessage";
    //是否已读
    public static final String COLUMN_IS_READ = "isRead";
    //扩展
    public static final String COLUMN_EXT_VALUE = "ext_values"; //key-value
    //本地文件路径
    public static final String COLUMN_LOCAL_PATH = "localPath";
    //会话类型
    public static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    //消息头
    public static final String COLUMN_HEADER = "header";
    /**
     * Column for inboxMsgId, which defaults to 0 until setInBoxMsgId is called.
     */
    public static final String COLUMN_INBOX_MSG_ID = "inBoxMsgId";
    /**
     * Column for msgSeq, which equals compares within one conversation when both values are
     * non-zero.
     */
    public static final String COLUMN_MSG_SEQ = "msgSeq";
    //标志位
    public static final String COLUMN_FLAG = "flag";
    //附加内容
    public static final String COLUMN_ATTRS = "attrs";
    //是否重发
    public static final String COLUMN_IS_RESEND = "isResend";

    /**
     * qosFlag column; the value BURN (2) locks the field against later setQosFlag calls.
     */
    public static final String COLUMN_QOSFLAG = "qosflag";
    public static final String COLUMN_RECALL_FLAG = "recall_flag";
    public static final String COLUMN_IS_ACK = "isAck";
    public static final String COLUMN_LOCAL_MSG_ID = "localMsgId";
    public static final String COLUMN_REPLACE_ID = "replaceId";
    public static final String COLUMN_ORIGIN = "origin";

    //已废弃
    @Deprecated
    @Column(column = "searchText")
    @Keep
    private String uselessSearchText;

    /**
     * Names the same column as the deprecated uselessSearchText field, so the column keeps a
     * mapping.
     */
    public static final String COLUMN_SEARCH_TEXT = "searchText"; //可搜索文本

    //离线提交
    public static final int SEND_OFFLINE = 0;
    //只在线提交
    public static final int SEND_ONLINE_ONLY = 1;
    //回执类的消息
    public static final int RECEIPT = 4;
    //阅后即焚
    public static final int BURN = 2;


    /**
     * Still mapped to isAck, so rows keep that column even though no getter here reads it.
     */
    @Deprecated
    @Column(column = COLUMN_IS_ACK)
    @Keep
    private int mIsAck;

    /**
     * Primary key, supplied by the code instead of the database; the constructor builds it as
     * "<current millis>-<random UUID>".
     */
    @Column(column = COLUMN_LOCAL_MSG_ID)
    @Id
    @NoAutoIncrement
    @NotNull
    private String localMsgId;


    /**
     * Together with msgid, this column forms the unique index in INDEX_SQL.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_CONVERSATION_ID)
    protected String mConversationId;

    /**
     * 消息在服务器上的id
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_MSG_ID)
    @NotNull
    private long msgId;

    /**
     * First key in compareTo and part of the status-based match in equals.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_TIME)
    private long time;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_SENDER)
    protected String mSender;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_CONTENT_TYPE)
    protected String mContentType;

    /**
     * Only exposed through the deprecated getSeq; nothing in this class writes it.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_SEQ)
    private int seq;

    /**
     * Filled from PubFunction.getMsgSeq by the public constructor when still 0, and logged by
     * setResend.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_MSG_SEQ)
    private long msgSeq;


    /**
     * Server-side inbox id; it stays 0 until set, and getDebugString reports it.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_INBOX_MSG_ID)
    private long inboxMsgId = 0;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_CONTENT_ENCODING)
    private String contentEncoding;

    /**
     * Only 1, 2, 3 and 6 have meaning here: setStatus(2) also sets resend, refreshSendingStatus
     * turns a 1 into a 2, and equals treats 3 and 6 as final.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_STATUS)
    private int status;

    /**
     * Encoded body text. applyBody, pack and setReplaceContent keep it in step with messageBody,
     * and initData parses the body from it.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_RAW_MESSAGE)
    private String rawMessage;

    /**
     * 消息体
     */
    private IMessageBody messageBody;

    /**
     *代表消息是否重发
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_IS_RESEND)
    private int resend = 0;

    /**
     * Stored origin value, set and read only through setMessageOrigin and getMessageOrigin.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_ORIGIN)
    private int messageOrigin = 0;

    /**
     * Empty by default; applyBody overwrites it only when the body is a BoxMessageBody.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_REPLACE_ID)
    private String replaceId = "";

    /**
     * Stored as 1 for read and 0 for unread; isRead treats any value other than 1 as unread.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_IS_READ)
    private int readFlag;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_RECALL_FLAG)
    private int recallFlag = 0;

    /**
     * Packed form of extMap. addExt, removeExt, addExtAndPack and pack rewrite it after every
     * change so the column matches the map.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_EXT_VALUE)
    private String extValues;

    /**
     * Defaults to 0; once set to BURN, only setBurn writes it again.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_QOSFLAG)
    private int qosFlag = 0;

    /**
     * Not persisted; initHeaderAndExt refills it from extValues. A ConcurrentHashMap rejects null
     * keys and values, so an ext with a null key or value fails in addExt.
     */
    @Transient
    private final ConcurrentHashMap<String, MessageExt> extMap = new ConcurrentHashMap<>();

    /**
     * Not persisted; it mirrors the header column and is rebuilt whenever setHeaderString or
     * initHeaderAndExt runs.
     */
    @Transient
    private final ConcurrentHashMap<String, String> headerMap = new ConcurrentHashMap<>();

    /**
     * Not persisted, so it is 0 after loading; equals only matches on msgSeq when both sides have
     * the value 3.
     */
    @Transient
    private int platformType = 0;

    /**
     * 本地文件路径
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_LOCAL_PATH)
    private String localPath;

    //会话类型
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_ENTITY_GROUP_TYPE)
    private int entityGroupType;

    /**
     * Serialized headers as "key:value\r\n" lines, kept in step with headerMap by addHeader,
     * setHeaderString and pack.
     */
    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_HEADER)
    private String header;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_FLAG)
    private int flag;

    @com.nd.android.coresdk.common.orm.frame.annotation.Column(column = COLUMN_ATTRS)
    private String attrs;

    /**
     * Has no ORM annotation and is recreated lazily by getConfig, so code that reads it should
     * call getConfig.
     */
    private MessageConfig config;

    /**
     * When set, it takes over getSender, isSaveDb and isFromSelf.
     */
    @Transient
    private transient IMessageDecorator decorator;

    @Transient
    private transient List<String> privateReceivers;

    /**
     * Four statements, each holding %s placeholders for index and table names. The first makes
     * (conversationId, msgid) unique per row, and the others speed up time/read, status and
     * content-type lookups.
     */
    public static final String INDEX_SQL = "CREATE UNIQUE INDEX unique_index_%s ON %s (conversationId,msgid);" +
            "create index if not exists index_%s on %s (conversationId,time,isRead);" +
            "create index if not exists index_%s_status on %s (status);" +
            "create index if not exists index_%s_type on %s (contentType)";

    /**
     * Leaves every field at its default; initData and initHeaderAndExt must run before the body or
     * maps can be used.
     */
    private IMMessage() {

    }

    /**
     * applyBody runs first, so a null body throws before an id is made. msgSeq is only assigned if
     * it is still 0 afterwards.
     */
    public IMMessage(IMessageBody body) {
        applyBody(body);

        // 构造localMsgId
        localMsgId = String.valueOf(System.currentTimeMillis()) + "-" + UUID.randomUUID();
        config = new MessageConfig();
        if (msgSeq == 0) {
            msgSeq = PubFunction.getMsgSeq();
        }
    }

    /**
     * Throws IllegalArgumentException on a null body. For a BaseBody, rawMessage comes from
     * getContent; other bodies keep any rawMessage already loaded. Either way the body is encoded
     * only when that text is empty.
     */
    private void applyBody(IMessageBody body) {
        if (body == null) {
            throw new IllegalArgumentException("message body can't be null");
        }

        messageBody = body;

        mContentType = messageBody.getContentType();
        if (messageBody instanceof BaseBody) {
            rawMessage = messageBody.getContent();
            if (messageBody instanceof BoxMessageBody) {
                replaceId = ((BoxMessageBody) messageBody).getReplaceId();
            }
        }
        if (TextUtils.isEmpty(rawMessage)) {
            //内容为空时重新编码
            rawMessage = messageBody.encode();
        }
        // Lets a BaseBody add its own extensions to this message after the body fields are in
        // place.
        notifyBodyExt();
    }

    /**
     * Rebuilds the body of a loaded row. If the stored type is "unknown", the type is read from
     * the "Content-Type" header. If that type's parser returns null, the "unknown" parser is
     * tried, and a second null ends in applyBody's IllegalArgumentException.
     */
    public void initData() {

        //解析消息ContentType
        if ("unknown".equals(mContentType)) {
            mContentType = IMSDKMessageUtils.getHeaderMap(header).get("Content-Type");
        }
        messageBody = Instance.get(MessageBodyParserFactory.class).parse(mContentType, rawMessage);

        if (messageBody == null) {
            messageBody = Instance.get(MessageBodyParserFactory.class).parse("unknown", rawMessage);
        }

        applyBody(messageBody);
    }

    /**
     * headerMap is replaced, but extMap is only merged into, so extensions added before this call
     * survive unless the stored ones share a key. The sending-status repair may write to the
     * database, and the local-path ext schedules an async save.
     */
    public void initHeaderAndExt() {
        headerMap.clear();
        headerMap.putAll(IMSDKMessageUtils.getHeaderMap(header));
        extMap.putAll(MessageExtHelper.unpackExt(extValues));
        refreshSendingStatus();
        addLocalPathExt();
        String inOrder = getExtValue("KEY_SEND_IN_ORDER");
        // Only the exact text "true" turns ordered sending on; a missing ext or any other value
        // turns it off.
        getConfig().setSendInOrder("true".equals(inOrder) ? true : false);
    }

    /**
     * Mirrors the localPath column into a local "local_path" ext, without overwriting one already
     * present.
     */
    private void addLocalPathExt() {
        if (!TextUtils.isEmpty(localPath) && !extMap.containsKey("local_path")) {
            addExt(new MessageExt("local_path", localPath).toLocalDb(true));
        }
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Deprecated
    @Override
    public int getSeq() {
        return seq;
    }

    @Override
    public long getInboxMsgId() {
        return inboxMsgId;
    }

    @Override
    public int getResend() {
        return resend;
    }

    /**
     * Writes the whole row through saveOrUpdate, unlike setResend, which only changes memory.
     */
    @Override
    public void setResendAndSave(int resend) {
        this.resend = resend;
        MessageDbOperator.saveOrUpdate(this);
    }

    @Override
    public int getQosFlag() {
      return qosFlag;
    }

    /**
     * Once qosFlag is BURN, later values are ignored, so an update cannot undo burn-after-read.
     */
    public void setQosFlag(int qosFlag) {
      //不能把阅后即焚更新掉
      if (this.qosFlag != BURN) {
        this.qosFlag = qosFlag;
      }
    }

    /**
     * A null id is reported with the call stack, but null is still returned to the caller.
     */
    @Override
    public String getLocalMsgID() {
       if (localMsgId == null) {
            ErrorUtils.uploadError("message", 1,
                    "local msg id is null:" + getDebugString()
                            +",content=" + rawMessage + ","
                            +"\n" + ErrorUtils.printInvokeStack("message", 10));
        }
        return localMsgId;
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getSender() {
        return decorator != null ? decorator.getSender() : mSender;
    }

    public void setSender(String sender) {
        this.mSender = sender;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public IMessageBody getBody() {
        return messageBody;
    }

    /**
     * Creates a default config on first use, which covers loaded rows where config was never set.
     */
    @Override
    public MessageConfig getConfig() {
        if (config == null) {
            config = new MessageConfig();
        }
        return config;
    }

    @Override
    public void setConfig(MessageConfig config) {
        this.config = config;
    }

    /**
     * Status 2 also marks the message as resent. Other values leave resend as it was, so nothing
     * here clears it.
     */
    public void setStatus(int status) {
        this.status = status;
        if (this.status == 2) {
            this.resend = 1;
        }
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(String msg) {
        this.rawMessage = msg;
    }

    @Override
    public boolean isRead() {
        return readFlag == 1;
    }

    public void setRead(boolean read) {
        if (read) {
            readFlag = 1;
        } else {
            readFlag = 0;
        }
    }

    /**
     * 是否需要被保存到本地数据库
     * @return boolean
     */
    public boolean isSaveDb() {
        return decorator != null ? decorator.isSaveDb()
                : (messageBody instanceof BaseBody ? ((BaseBody) messageBody).isNeedSaveDb() : true)
                && (!extMap.containsKey("FROM_SEARCH"));
    }

    /**
     * Matches on equal localMsgId. Otherwise it needs the same conversation plus either equal
     * non-zero msgSeq with both platform types at 3, or equal time with both statuses 3 or 6. A
     * candidate with a null localMsgId never matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof IMMessage) {
            IMMessage opt = (IMMessage) o;
            if (((IMMessage) o).localMsgId == null) {
                return false;
            }
            if (opt.localMsgId.equals(localMsgId)) {
                return true;
            } else if (opt.getConversationId() != null
                    && opt.getConversationId().equals(mConversationId)) {
                if (opt.msgSeq != 0 && msgSeq != 0 && opt.msgSeq == msgSeq
                        && opt.getPlatformType() == getPlatformType() && getPlatformType() == 3) {
                    // 同一会话中msgSeq相同且平台类型为3时视为同一条消息
                    return true;
                } else if (opt.time == time
                        && isTerminalStatus(this) && isTerminalStatus(opt)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only for status 6 or 3, the pair equals requires for its time-based match.
     */
    private boolean isTerminalStatus(IMMessage opt) {
        return opt.getStatus() == 6 || opt.getStatus() == 3;
    }


    /**
     * 重写hashCode，调用Set的remove时候才能调用到自定义的equals方法
     * @return int
     */
    @Override
    public int hashCode() {
        // Uses the localMsgId hash when there is one; otherwise a positive msgId is cast to int,
        // so 5000000000 gives 705032704; otherwise it falls back to the identity hash.
        return localMsgId != null ? localMsgId.hashCode() : msgId > 0 ? (int) msgId : super.hashCode();
    }

    /**
     * Serializes the body, headers and extensions into their columns; messageBody must not be
     * null.
     */
    public void pack() {
        rawMessage = messageBody.encode();
        header = buildHeaderString();
        extValues = MessageExtHelper.packExt(extMap.values());
    }

    /**
     * A message stored with status 1 that is no longer in the SendingMessagePool is moved to 2,
     * which also sets resend. Only the status column is written, then the cached conversation is
     * told to reset it.
     */
    private void refreshSendingStatus() {
        if (getStatus() == 1
                && !TextUtils.isEmpty(mConversationId)
                && !Instance.get(SendingMessagePool.class).contains(localMsgId)) {
            setStatus(2);

            MessageDbOperator.update(this, COLUMN_STATUS);
            ConversationManager conversationManager = Instance.get(ConversationManager.class);
            IMConversationImpl conversation = (IMConversationImpl) conversationManager.getConversation(mConversationId);
            if (conversation != null) {
                conversation.resetMessageStatus(this);
            }
        }
    }

    /**
     * Orders by time, then msgId; msgSeq and localMsgId are ignored. With equal times, msgId 5
     * against 7 gives -1, and equal time and msgId gives 0.
     */
    @Override
    public int compareTo(@NonNull IMessage another) {
        int result = 1;

        if (time > another.getTime()) {
            result = 1;
        } else if (time == another.getTime()) {

            if (msgId > another.getMsgId()) {
                result = 1;
            } else if (msgId == another.getMsgId()) {
                result = 0;
            } else {
                result = -1;
            }
        } else {
            result = -1;
        }

        return result;
    }


    /**
     * 返回消息类型
     * @return String
     */
    @Override
    public String getContentType() {
        return mContentType;
    }

    /**
     * Compared against the BURN constant (2): once the type is 2 it can no longer change.
     */
    public void setEntityGroupType(int type) {
        //类型为2后不再更新
        if (this.entityGroupType != BURN) {
            entityGroupType = type;
        }

    }

    public String getReplaceId() {
        return replaceId;
    }

    /**
     * Used in the null-localMsgId error reports; it shows the resend count through getResend.
     */
    public String getDebugString() {
        return "inboxid=" + inboxMsgId + ",msgid=" + msgId + ",convid=" + mConversationId + ",msgseq=" + getMsgSeq() + ",isResend=" + getResend();
    }

    public int getRecallFlag() {
        return recallFlag;
    }

    public void setRecallFlag(int recallFlag) {
        this.recallFlag = recallFlag;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMessageOrigin(int origin) {
        this.messageOrigin = origin;
    }

    public int getMessageOrigin() {
        return messageOrigin;
    }

    public void setMessageEncoding(String encoding) {
        this.contentEncoding = encoding;
    }

    public void setInBoxMsgId(long boxMsgId) {
        this.inboxMsgId = boxMsgId;
    }

    /**
     * pack runs first, so rawMessage and header are fresh. With headerMap {A=1}, type text and
     * body hi, the result is "Content-Type:text\r\nA:1\r\n\r\nhi". The extra CRLF after the
     * headers makes the blank line that setReplaceContent later splits on.
     */
    @Override
    public String getSendContent() {
        pack();
        StringBuilder headerString = new StringBuilder();

        headerString.append(CONTENT_TYPE).append(mContentType).append("\r\n");

        headerString.append(buildHeaderString()).append("\r\n");
        headerString.append(rawMessage);

        return headerString.toString();
    }

    /**
     * Each entry becomes "key:value\r\n", and an empty map gives "". ConcurrentHashMap does not
     * define iteration order, so line order can vary.
     */
    private String buildHeaderString() {
        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry : headerMap.entrySet()) {

            stringBuilder.append(entry.getKey());
            stringBuilder.append(":");
            stringBuilder.append(entry.getValue());
            stringBuilder.append("\r\n");
        }
        return stringBuilder.toString();
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }


    @Override
    public int getConversationType() {
        return entityGroupType;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    /**
     * 设置localMsgId，为null时只上报错误
     */
    public void setLocalMessageId(@NonNull String localMsgId) {
        if (localMsgId == null) {
            ErrorUtils.uploadError("message", 1,
                    "local msg id is null:" + getDebugString()
                            +",content=" + rawMessage + ","
                            +"\n" + ErrorUtils.printInvokeStack("message", 10));
        } else {
            this.localMsgId = localMsgId;
        }
    }

    /**
     * Assigns the string and rebuilds headerMap from it, so getHeader reflects the new headers at
     * once.
     */
    public void setHeaderString(String header) {
        this.header = header;

        //同时设置headerMap
        this.headerMap.clear();
        this.headerMap.putAll(IMSDKMessageUtils.getHeaderMap(this.header));
    }

    public String getHeaderString() {
        return header;
    }

    public String getHeader(String key) {
        if (key == null) {
            return null;
        }
        return headerMap.get(key);
    }

    /**
     * A null key or empty value is ignored. On success the header string is rebuilt from the whole
     * map.
     */
    public void addHeader(String key, String value) {
        if (key != null && !TextUtils.isEmpty(value)) {
            headerMap.put(key, value);
            header = buildHeaderString();
        }
    }

    /**
     * Non-BaseBody bodies report 0.
     */
    public int getDefaultRemainTime() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).getRemainTime() : 0;
    }

    /**
     * The BaseBody may change its content type when burned, so mContentType is reread; isBurn
     * looks for "-burn" in it. qosFlag is set even for other bodies.
     */
    public void setBurn() {
        if (messageBody instanceof BaseBody) {
            ((BaseBody) messageBody).setBurn();
            mContentType = messageBody.getContentType();
        }

        this.qosFlag = BURN;
    }

    public String getSearchText() {
        return messageBody.getSearchText();
    }

    public String getRecallMsg() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).getRecallMsg() : null;
    }

    /**
     * Non-BaseBody bodies let processing continue.
     */
    public ProcessorResult processBusiness() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).processBusiness(this) : ProcessorResult.CONTINUE;
    }

    @Override
    public String getExtValue(String key) {
        MessageExt ext = extMap.get(key);
        return ext != null ? ext.getValue() : null;
    }

    /**
     * Repacks extValues at once. Only a local ext triggers a database write, and the body is
     * notified afterwards so it can react to the new ext.
     */
    @Override
    public void addExt(MessageExt ext) {
        extMap.put(ext.getKey(), ext);
        extValues = MessageExtHelper.packExt(extMap.values());

        if (ext.isLocal()) {
            saveExtValuesAsync();
        }
        notifyBodyExt();
    }

    private void notifyBodyExt() {
        if (messageBody instanceof BaseBody) {
            ((BaseBody)messageBody).addExtIfNeed(this);
        }
    }

    /**
     * Wraps the pair in a MessageExt, marked local or not, and passes it through addExt.
     */
    public void addExtValue(@NonNull String key, @NonNull String value, boolean local) {
        addExt(new MessageExt(key, value).toLocalDb(local));
    }

    /**
     * Unknown or null keys do nothing. Removing a non-local ext changes extValues only in memory
     * until a later save.
     */
    public void removeExt(String key) {
        if (key != null) {
            MessageExt ext = extMap.get(key);
            if (ext != null) {
                extMap.remove(key);
                extValues = MessageExtHelper.packExt(extMap.values());
                if (ext.isLocal()) {
                    saveExtValuesAsync();
                }
            }
        }
    }

    /**
     * The task repacks extValues again when it runs, so it writes the map as it is then, including
     * changes made after scheduling. Only the ext column is updated.
     */
    private void saveExtValuesAsync() {
        final IMMessage msg = this;
        Observable ob = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                extValues = MessageExtHelper.packExt(extMap.values());
                MessageDbOperator.update(msg, COLUMN_EXT_VALUE);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
        RxJavaUtils.safeSubscribe(ob);
    }

    /**
     * Defaults to true for bodies that are not BaseBody; isNeedFeedback and isNeedAck follow the
     * same rule.
     */
    public boolean isNeedAutoResend() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).isNeedAutoResend() : true;
    }

    @Override
    public boolean isNeedFeedback() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).isNeedFeedback() : true;
    }

    /**
     * Based only on the content type text, not on qosFlag.
     */
    public boolean isBurn() {
        return mContentType.contains("-burn");
    }

    public void setDecorator(IMessageDecorator decorator) {
        this.decorator = decorator;
    }

    /**
     * Without a decorator, the sender is compared with the current user's URI; a null sender is
     * never counted as self.
     */
    public boolean isFromSelf() {
        return decorator != null ? decorator.isFromSelf() : (mSender != null && mSender.equals(IMSDKGlobalVariable.getCurrentUri()));
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public void setPrivateReceivers(List<String> privateReceivers) {
        this.privateReceivers = privateReceivers;
    }

    @Override
    public List<String> getPrivateReceivers() {
        return privateReceivers;
    }

    @Override
    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Unlike addExt, this neither writes to the database nor notifies the body.
     */
    public void addExtAndPack(@NonNull MessageExt ext) {
        extMap.put(ext.getKey(), ext);
        extValues = MessageExtHelper.packExt(extMap.values());
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares extMap, headerMap, body and config
     * with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Stores the values as a delayed ext through addExt.
     */
    @Override
    public void setExtraMsg(String msgId, String oriContent) {
        addExt(new MessageExtDelayed(msgId, oriContent));
    }

    /**
     * Always records the replacement as an ext. For text bodies, rawMessage becomes the part after
     * the first blank line: "Content-Type:text\r\n\r\nhi" gives "hi". Empty content leaves
     * rawMessage as it was, and the body is then given that text.
     */
    @Override
    public void setReplaceContent(String content) {
        addExt(new MessageExt("EXTRA_MGC_REPLACE_CONTENT", content));
        if (messageBody instanceof TextMessageBody) {
            if (!TextUtils.isEmpty(content)) {
                int index = content.indexOf("\r\n\r\n");
                if (index < 0) {
                    rawMessage = content;
                } else {
                    index += 4; //越过两个回车换行
                    rawMessage = content.substring(index, content.length());
                }
            }
            ((TextMessageBody)messageBody).setContent(rawMessage);
        }
    }

    public boolean isNeedAck() {
        return messageBody instanceof BaseBody ? ((BaseBody) messageBody).isNeedAck() : true;
    }

    /**
     * 设置重发
     */
    public void setResend() {
        resend++;
        final String resendInfo = "resend:"
                + resend
                + ",seq:"
                + msgSeq;
        TransportLogUtils.UploadLogI("send-trace", resendInfo);

    }
}
