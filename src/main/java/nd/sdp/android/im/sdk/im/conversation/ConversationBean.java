/*
 * Table and column names for the local conversation table. IConversation and IBusinessConversation
 * pass TABLE_NAME and several of these columns to their TableName and MatchColumn annotations, so
 * renaming a value changes which column those getters are matched to.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据库存储数据类
 */
class ConversationBean {
    /**
     * These must stay static final string literals, because annotation arguments accept only
     * compile-time constants.
     */
    static final String TABLE_NAME = "conversation";
    static final String COLUMN_CONVERSATION_ID = "conversationId";//server会话id
    static final String COLUMN_LOCAL_CONVERSATION_ID = "local_conversationId";//本地会话
    static final String COLUMN_CONTACT_ID = "contactId";//聊天对象id
    static final String COLUMN_CONTACT_TYPE = "contactType";//聊天对象类型(用户与群)
    static final String COLUMN_UNREAD_COUNT = "unReadCount";//未读消息数
    static final String COLUMN_READ_CURSOR = "read_cursor";//已读游标
    static final String COLUMN_TIME = "time";//消息时间，用于排序
    static final String COLUMN_ENTITY_GROUP_ID = "entityGroupId";//所属实体组id
    static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";//所属实体组类型
    static final String COLUMN_LAST_MSG_ID = "lastMsgId";

    ConversationBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
