/*
 * Builds and runs a SQL query over stored IM messages. The filters are business tag, conversation,
 * an ext name/value pair (required or excluded), flag, content type, read state and conversation
 * type. Callers start with forBiz, chain setters that each overwrite one field, and finish with
 * find. find assembles the join clauses and a where list, sorts newest first and returns the
 * decoded messages. Only the latest withExt or withoutExt call counts, because both share the
 * name, value and mode fields.
 */
package com.nd.android.coresdk.databiz;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.databiz.db.BizDataSelector;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class BizDataFinder {
    private String mConversationId;
    private String mExtName;
    private String mExtValue;
    private String mContentType;
    /**
     * Null means no read filter. True keeps messages at or below the conversation read cursor;
     * false keeps those above it.
     */
    private Boolean mIsMessageRead;
    /**
     * Null means any conversation type; otherwise it is compared with messages.entityGroupType.
     */
    private Integer mType;
    /**
     * Picks find's branch. True excludes matching ext rows through a subquery; false joins biz_ext
     * to require them.
     */
    private boolean mIsWithout = false;
    private String mBiz;
    private Integer mFlag;
    /**
     * Static, so once it is set true it holds for every finder in the process and the table check
     * is skipped. It is never reset to false.
     */
    private static boolean mIsBizExtTableExists = false;


    private BizDataFinder(String biz) {
        this.mBiz = biz;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null biz queries messages without joining biz_data.
     */
    public static BizDataFinder forBiz(@Nullable String biz) {
        return new BizDataFinder(biz);
    }

    public BizDataFinder fromConversation(String conversationId) {
        this.mConversationId = conversationId;
        return this;
    }

    /**
     * Stored boxed so that, without this call, the flag filter stays off. Flag 0 is still applied
     * as a filter.
     */
    public BizDataFinder withFlag(int flag) {
        this.mFlag = flag;
        return this;
    }

    public BizDataFinder withContentType(@NonNull String contentType) {
        this.mContentType = contentType;
        return this;
    }

    /**
     * Both values are required. This replaces any earlier withoutExt call, because the mode is
     * reset to false.
     */
    public BizDataFinder withExt(String name, String value) {
        if (name != null && value != null) {
            this.mExtName = name;
            this.mExtValue = value;
            this.mIsWithout = false;
            return this;
        } else {
            throw new IllegalArgumentException("neither ext name nor value can be null");
        }
    }

    /**
     * 查询不包含指定ext的消息
     */
    public BizDataFinder withoutExt(String name,String value){
        if (name != null && value != null) {
            this.mExtName = name;
            this.mExtValue = value;
            this.mIsWithout = true;
            return this;
        } else {
            throw new IllegalArgumentException("neither ext name nor value can be null");
        }
    }

    /**
     * Read state is judged against the conversation's read_cursor column, not a per-message field.
     */
    public BizDataFinder withMessageRead(boolean isRead) {
        this.mIsMessageRead = isRead;
        return this;
    }

    public BizDataFinder withConversationType(int pType) {
        this.mType = pType;
        return this;
    }


    public List<IMMessage> find() {
        BizDataSelector selector = new BizDataSelector(IMMessage.class, "messages");
        StringBuilder builder = new StringBuilder();

        List<String> condition = new ArrayList<>();
        // The ext branch runs first, so its joins come before the read-cursor join and its
        // conditions lead the where list.
        if(this.mIsWithout){
            findWithoutExt(builder, condition);
        }else{
            findWithExt(builder, condition);
        }

        if (this.mFlag != null) {
            condition.add(" messages.flag = " + this.mFlag);
        }

        if (this.mContentType != null) {
            condition.add(" messages.contentType = '" + escape(this.mContentType) + "'");

        }
        if (this.mIsMessageRead != null) {
            // For example, with read_cursor 50, true keeps msgid 50 and below and false keeps 51
            // and up. The inner join also drops messages that have no conversation row.
            builder.append(" inner join conversation c on c.conversationid=messages.conversationid ");
            condition.add(" messages.msgid " + (this.mIsMessageRead?"<=":">") + "c.read_cursor");
        }

        if (this.mType != null) {
            condition.add(" messages.entityGroupType = " + this.mType);
        }

        // The first condition gets where and each later one gets and. With no conditions, there is
        // no where clause and every message is returned.
        for (int i = 0; i < condition.size(); i++) {
            if (i == 0) {
                builder.append(" where ");
            } else {
                builder.append(" and ");
            }
            builder.append(condition.get(i));
        }

        // Newest first by time. This string adds no limit, so every match is loaded.
        builder.append(" order by time desc");

        selector.expr(builder.toString());
        return findBySelector(selector);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escape(String value) {
        // Doubles single quotes so a value stays inside its SQL literal. For example, O'Neil
        // becomes O''Neil within the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    private void findWithExt(StringBuilder pBuilder, List<String> pConditions){
        String tableName = "messages";
        if (this.mBiz != null) {
            // After this join the conversation filter below refers to biz_data. A later ext join
            // switches it to biz_ext.
            pBuilder.append(" inner join biz_data on messages.localMsgId = biz_data.localMsgId ");
            tableName = "biz_data";
            pConditions.add(" biz_data.biz = '" + escape(this.mBiz) + "'");
        }

        if (this.mExtName != null) {
            pBuilder.append(" inner join biz_ext on messages.localMsgId = biz_ext.localMsgId ");
            // The name and the value must match on the same biz_ext row.
            pConditions.add(" biz_ext.name = '" + escape(this.mExtName) + "' and biz_ext.value = '" + escape(this.mExtValue) + "'");
            tableName = "biz_ext";
        }

        // tableName is the last joined table. So with both joins, the conversation filter checks
        // biz_ext.conversationId.
        if (this.mConversationId != null) {
            pConditions.add(tableName + ".conversationId = '" + escape(this.mConversationId) + "'");
        }
    }

    /**
     * Unlike findWithExt, the conversation filter here applies to biz_data or messages. Ext rows
     * are excluded with a subquery instead of being joined.
     */
    private void findWithoutExt(StringBuilder builder,List<String> conditions){
        String tableName = "messages";
        if (this.mBiz != null) {
            builder.append(" inner join biz_data on messages.localMsgId = biz_data.localMsgId ");
            tableName = "biz_data";
            conditions.add(" biz_data.biz = '" + escape(this.mBiz) + "'");
        }

        if (this.mConversationId != null) {
            conditions.add(tableName + ".conversationId = '" + escape(this.mConversationId) + "'");
        }

        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        //先判断biz_ext是否存在，以及缓存判断结果，降低后面的查询消耗
        if (mIsBizExtTableExists || IMDbUtils.isTableExist(dbUtils.getDatabase(), "biz_ext")) {
            mIsBizExtTableExists = true;
            // When a conversation was given, the subquery is also limited to it, so ext rows from
            // other conversations exclude nothing.
            if(mConversationId!=null) {
                conditions.add(String.format(" messages.localMsgId not in " +
                                "(select biz_ext.localMsgId from biz_ext where biz_ext.name = '%s' and biz_ext.value = '%s' and biz_ext.conversationId = '%s')",
                        escape(this.mExtName),escape(this.mExtValue),escape(this.mConversationId)));
            }else {
                conditions.add(String.format(" messages.localMsgId not in " +
                                "(select biz_ext.localMsgId from biz_ext where biz_ext.name = '%s' and biz_ext.value = '%s')",
                        escape(this.mExtName),escape(this.mExtValue)));
            }
        }
    }

    @NonNull
    private List<IMMessage> findBySelector(BizDataSelector pSelector) {
        List<IMMessage> result = new ArrayList<>();

        try {
            // If findAll throws DbException, the trace is printed and an empty list is returned.
            List<IMMessage> dbResult = IMDbUtils.createDefaultIM().findAll(pSelector);
            if (dbResult != null) {
                for (IMMessage temp : dbResult) {
                    // initData prepares each message. Those whose body stays null are dropped, so
                    // the result can be shorter than the row count.
                    temp.initData();
                    //数据未能解析时body为null，跳过该消息
                    if (temp.getBody() != null) {
                        result.add(temp);
                    }
                }
            }
        } catch (DbException pE) {
            pE.printStackTrace();
        }

        return result;
    }
}
