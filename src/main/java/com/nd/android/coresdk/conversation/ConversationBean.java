package com.nd.android.coresdk.conversation;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * A row of the conversation table: who the conversation is with, its server id, unread count,
 * read cursor and last message. The local id ("entityGroupType_contactId") is the key, so a
 * conversation exists before the server has given it an id.
 */
@Table(name = ConversationBean.TABLE_NAME)
public class ConversationBean {

    public static final String TABLE_NAME = "conversation";
    public static final String COLUMN_LOCAL_CONVERSATION_ID = "local_conversationId";
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_CONTACT_ID = "contactId";
    public static final String COLUMN_CONTACT_TYPE = "contactType";
    public static final String COLUMN_UNREAD_COUNT = "unReadCount";
    public static final String COLUMN_READ_CURSOR = "read_cursor";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_ENTITY_GROUP_ID = "entityGroupId";
    public static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    public static final String COLUMN_LAST_MSG_ID = "lastMsgId";
    public static final String COLUMN_FOLD = "fold";
    public static final String COLUMN_NAME = "name";

    @Id(column = COLUMN_LOCAL_CONVERSATION_ID)
    @NoAutoIncrement
    private String localConversationId;

    @Column(column = COLUMN_CONVERSATION_ID)
    private String conversationId;

    @NotNull
    @Column(column = COLUMN_CONTACT_ID)
    private String contactId = "";

    @Column(column = COLUMN_CONTACT_TYPE)
    private int contactType;

    @Column(column = COLUMN_UNREAD_COUNT)
    private int unreadCount;

    @Column(column = COLUMN_READ_CURSOR)
    private long readCursor;

    @Column(column = COLUMN_TIME)
    private long lastMsgTime;

    @Column(column = COLUMN_ENTITY_GROUP_ID)
    private String entityGroupId;

    @Column(column = COLUMN_ENTITY_GROUP_TYPE)
    private int entityGroupType;

    @Column(column = COLUMN_LAST_MSG_ID)
    private String lastMsgId;

    @Column(column = COLUMN_FOLD)
    private String fold = "";

    @Column(column = COLUMN_NAME)
    private String name;

    public ConversationBean() {
    }

    /**
     * @param entityGroupType type of the conversation (P2P, group ...)
     * @param contactId       the user or group the conversation is with
     */
    public ConversationBean(int entityGroupType, String contactId) {
        this.entityGroupType = entityGroupType;
        this.contactId = contactId == null ? "" : contactId;
        this.localConversationId = makeLocalId(entityGroupType, this.contactId);
    }

    /**
     * The local id of a conversation: "entityGroupType_contactId".
     */
    public static String makeLocalId(int entityGroupType, String contactId) {
        return entityGroupType + "_" + contactId;
    }

    public String getLocalConversationId() {
        return localConversationId;
    }

    public void setLocalConversationId(String localConversationId) {
        this.localConversationId = localConversationId;
    }

    /**
     * The server's conversation id; empty while the server has given none.
     */
    public String getConversationId() {
        return conversationId;
    }

    public boolean hasServerConversationId() {
        return conversationId != null && !conversationId.isEmpty();
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Id of the last message read.
     */
    public long getReadCursor() {
        return readCursor;
    }

    public void setReadCursor(long readCursor) {
        this.readCursor = readCursor;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public String getEntityGroupId() {
        return entityGroupId;
    }

    public void setEntityGroupId(String entityGroupId) {
        this.entityGroupId = entityGroupId;
    }

    /**
     * The conversation type value.
     */
    public int getEntityGroupValue() {
        return entityGroupType;
    }

    public void setEntityGroupValue(int entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    /**
     * Which folder of the conversation list the conversation is folded into, "" for none.
     */
    public String getFold() {
        return fold == null ? "" : fold;
    }

    public void setFold(String fold) {
        this.fold = fold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
