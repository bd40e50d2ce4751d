/*
 * Collects the name of the local "messages" table and its column names as package-private string
 * constants, so code in this package can build queries from these constants instead of repeating
 * literals. The class holds no per-instance state.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.sdp.imapp.fix.ImAppFix;

class MessageTableConst {
    static final String TABLE_NAME = "messages";            //消息表
    static final String COLUMN_SEQ = "wseq";                //服务端生成的消息Id，只有消息处于sent或者released状态才有值
    static final String COLUMN_FLAG = "flag";               //消息的边界seq标记
    static final String COLUMN_STATUS = "status";           //消息状态
    static final String COLUMN_LOCAL_MSG_ID = "localMsgId"; //客户端生成的消息Id，用于服务端生成的消息id返回前
    static final String COLUMN_TIME = "time";               //消息时间
    static final String COLUMN_IS_READ = "isRead";            //消息是否已读
    static final String COLUMN_SENDER = "sender";           //发送者uri
    static final String COLUMN_RECALL_FLAG = "recall_flag"; //消息撤回
    static final String COLUMN_CONTENT_TYPE = "contentType";        //消息contentType
    static final String COLUMN_CONVERSATION_ID = "conversationId";  //消息conversationId
    static final String COLUMN_RAW_MESSAGE = "rawMessage";  //消息rawMessage
    /**
     * The columns from here down carry no description; go by how the queries in this package use
     * them.
     */
    static final String COLUMN_MSG_ID = "msgId";
    static final String COLUMN_ENTITY_GROUP_TYPE = "entityGroupType";
    static final String COLUMN_CONTENT_ENCODING = "contentEncoding"; //消息contentEncoding

    MessageTableConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
