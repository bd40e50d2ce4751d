/*
 * Stores, finds, updates and deletes chat messages in one SQLite table named "messages" through
 * the IM ORM helper. Every query filters on the conversationId column, and a row's identity is its
 * local message id. Writes first check that the message, its conversation id and its local id are
 * non-null, then pass the message through each service-loaded processor's beforeSaveToDb hook.
 * Reads pass every row through getConcreteMessage, which runs the afterReadFromDb hooks and
 * rebuilds header, ext and body, dropping rows that cannot be rebuilt. The receive path also keeps
 * MessageSearchDb in step, and list reads report rows that share a msgId.
 */
package com.nd.android.coresdk.message.db;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageDbOperator {
    /**
     * Filled once by the static initializer in service-loader order and shared by every save and
     * read. Each processor receives the previous one's output and may return a different message
     * or null, so the order of entries can change the result.
     */
    private static final List<IMessageProcessor> processors = new ArrayList<>();

    static {
        for (IMessageProcessor processor : ServiceLoaderUtils.getFromServiceLoader(IMessageProcessor.class)) {
            processors.add(processor);
        }
    }

    /**
     * Only static members are used, and the private constructor keeps other classes from creating
     * an instance.
     */
    private MessageDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean saveOrUpdate(IMMessage message) {
        // Returns false only for an invalid message or a DbException. Messages flagged not to be
        // saved, or whose local id is in the deleted pool, are skipped but still report true.
        if (!isValidMessage2(message)) {
            return false;
        }
        // The deleted-pool check keeps a message the user already deleted from being written back
        // by a later save of the same local id.
        if (message.isSaveDb() && !Instance.get(DeletedMessagePool.class).contains(message.getLocalMsgID())) {
            // pack() runs before the processors, so they see the packed form of the message.
            message.pack();
            for(IMessageProcessor processor : processors) {
                message = processor.beforeSaveToDb(message);
            }
            // A processor may return null or an invalid message; this is treated as a successful
            // skip, and nothing is written.
            if (!isValidMessage2(message)) {
                return true;
            }

            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                dbUtils.saveOrUpdate(message, getTableName(message.getConversationId()));
            } catch (DbException e) {
                e.printStackTrace();
                String error = "saveOrUpdate message error:" + e.getMessage() + ",msg:" + message.getDebugString();
                IMLogger.e("MessageDbOperator", error);
                // The error is logged and uploaded with level 3; the exception is not rethrown, so
                // callers only see false.
                ErrorUtils.uploadError("saveOrUpdate message", 3, error
                        , e);
                return false;
            }
        }
        return true;
    }

    public static boolean saveMessageOnReceived(IMMessage message) throws DbException {
        // Save used for incoming messages. Unlike saveOrUpdate, it ignores the deleted pool and
        // does not call pack(). It merges into a stored message that shares the replace id, and it
        // lets DbException reach the caller. Returns false when the database is unavailable, the
        // message is invalid, or the message is older than the one it would replace.
        IMLogger.i("MessageDbOperator", "saveMessageOnReceived msg:" + message.getDebugString());

        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        if (dbUtils == null) {
            IMLogger.i("MessageDbOperator", "saveMessageOnReceived dbUtils == null msg:" + message.getDebugString());
            return false;
        }
        if (!isValidMessage2(message)) {
            IMLogger.i("MessageDbOperator", "saveMessageOnReceived !isValidMessage(message) msg:" + message.getDebugString());
            return false;
        }
        if (!message.isSaveDb()) {
            IMLogger.i("MessageDbOperator", "saveMessageOnReceived !message.isSaveDb() msg:" + message.getDebugString());
            return true;
        }

        String replaceId = message.getReplaceId();
        // getReplaceMessage returns null for an empty replace id, so an ordinary message skips the
        // merge block and is saved as is.
        IMMessage toBeReplaced = getReplaceMessage(message.getConversationId(), replaceId);
        if (toBeReplaced != null) {
            // Stale replacements are dropped. For example, if the stored message has msgId 120 and
            // the incoming one has 100, the method returns false and nothing is written.
            if (toBeReplaced.getMsgId() > message.getMsgId()) {
                IMLogger.i("MessageDbOperator", "saveMessageOnReceived is order then toBeReplaced msg:" + message.getDebugString());
                return false;
            }

            IMLogger.i("MessageDbOperator", "saveMessageOnReceived replaceid=" + replaceId + ", toBeReplaced:" + toBeReplaced.getDebugString() + ",src:" + message.getDebugString());
            boolean replaceTime = true;
            Object body = message.getBody();
            if (body instanceof BoxMessageBody) {
                replaceTime = ((BoxMessageBody) body).isNeedReplaceTime();
            }
            // The incoming message takes over the stored message's local id, so it is saved under
            // the identity the rest of this class uses for that row.
            message.setLocalMessageId(toBeReplaced.getLocalMsgID());
            // A box body can ask to keep the original's place. Time, read state and msgId are then
            // copied, so time-ordered queries still show the message in the old position, and a
            // read message does not turn unread again.
            if (!replaceTime) {
                message.setTime(toBeReplaced.getTime());
                message.setRead(toBeReplaced.isRead());
                message.setMsgId(toBeReplaced.getMsgId());
            }
        }
        saveWithoutTransaction(message, dbUtils);
        return true;
    }

    private static void saveWithoutTransaction(IMMessage message, DbUtils dbUtils) throws DbException {
        // DbException from the search index or the table write propagates. The caller decides how
        // the surrounding work is committed, since this path uses the no-transaction save.
        if (!isValidMessage2(message)) {
            IMLogger.e("MessageDbOperator", "saveWithoutTransaction message is not valid msg:" + message.getDebugString());
            return;
        }
        int recallFlag = message.getRecallFlag();
        // Recall flags 5 and 2 remove the local id from the search index; any other value indexes
        // the message again.
        if (recallFlag == 5 || recallFlag == 2) {
            MessageSearchDb.delete(message.getLocalMsgID());
        } else {
            MessageSearchDb.saveMessage(message);
        }

        // The search index is updated from the message before the processors run. A processor that
        // returns null stops only the table write below, not the index change above.
        for(IMessageProcessor processor : processors) {
            message = processor.beforeSaveToDb(message);
        }
        if (!isValidMessage2(message)) {
            return;
        }
        dbUtils.saveOrUpdateWithNoTransaction(message, getTableName(message.getConversationId()));
        IMLogger.i("MessageDbOperator", "saveWithoutTransaction msg:" + message.getDebugString());
    }

    public static boolean isAbandon(String conversationId) {
        // Returns true only when the table exists and at least one row has this conversation id.
        // An empty id, an empty table or any exception gives false.
        if (!TextUtils.isEmpty(conversationId)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                if (dbUtils.tableIsExist(IMMessage.class, "messages")) {
                    long count = dbUtils.count(Selector.from(IMMessage.class, "messages")
                            .where("conversationId", "=", conversationId), "messages");
                    if (count > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "isAbandon error=" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 将指定ConversationId会话下所有未读的消息设置为已读
     */
    public static boolean setAllMessageRead(String conversationId) {
        // Returns true when nothing is unread as well. It returns false only for an empty id, a
        // missing database or a DbException.
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        if (dbUtils == null) {
            return false;
        }
        try {
            // Takes the newest unread message (orderBy with true sorts descending, which
            // getLatestMessage also relies on). Only that one message is passed to
            // markMessageRead; the bulk update below then clears every unread row of the
            // conversation.
            IMMessage imMessage = dbUtils.findFirst(Selector.from(IMMessage.class, "messages")
                            .where("conversationId", "=", conversationId)
                            .and("isRead", "=", 0)
                            .orderBy("time", true)
                    , "messages");
            if (imMessage != null) {
                IMMessage concreteMessage = getConcreteMessage(imMessage);
                IMCore.instance.getMessageService().markMessageRead(concreteMessage);
                // Doubling single quotes keeps a conversation id such as a'b inside the SQL string
                // literal.
                dbUtils.execNonQuery("update messages set isRead = 1 where conversationId = '"
                        + conversationId.replace("'", "''") + "'");
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            IMLogger.e("MessageDbOperator", "setAllMessageRead error=" + e.getMessage());
            return false;
        }
    }

    /**
     * 将msgId <= val的消息都设置 IsRead=1
     */
    public static boolean syncMessageRead(String conversationId, long val, DbUtils dbUtils) {
        // A null dbUtils falls back to the default database, and a null conversation id returns
        // false without touching the database.
        boolean result = false;
        if (conversationId != null) {
            if (dbUtils == null) {
                dbUtils = IMDbUtils.createDefaultIM();
            }

            try {
                String table = getTableName(conversationId);
                StringBuilder sb = new StringBuilder();
                // "msgId < val + 1" selects msgId <= val. For example, val 50 gives "msgId < 51",
                // which updates unread rows 1..50. If val is Long.MAX_VALUE, val + 1 wraps to
                // Long.MIN_VALUE and no row matches.
                sb.append("update ").append(table).append(" set ").append("isRead")
                        .append(" = 1").append(" where ").append("isRead")
                        .append(" = 0").append(" and ").append("msgId").append(" < ")
                        .append(val + 1).append(" and ").append("conversationId").append(" = '")
                        .append(conversationId.replace("'", "''")).append("'");
                dbUtils.execNonQuery(sb.toString());
                result = true;
            } catch (DbException dbException) {
                dbException.printStackTrace();
                IMLogger.e("MessageDbOperator", "syncMessageRead error=" + dbException.getMessage());
            }
        }
        return result;
    }

    public static boolean deleteMessage(IMMessage message) {
        // The search entry is removed only after the table delete succeeds; a DbException leaves
        // both in place and returns false.
        if (message != null) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                dbUtils.delete(message, getTableName(message.getConversationId()));
                MessageSearchDb.delete(message.getLocalMsgID());
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "deleteMessage error=" + e.getMessage());
            }
        }
        return false;
    }

    public static boolean deleteAllMessage(String conversationId) {
        // Removes every row of the conversation, then its search entries. An empty id returns
        // false without touching the database.
        if (!TextUtils.isEmpty(conversationId)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                dbUtils.delete(IMMessage.class, WhereBuilder.b("conversationId", "=", conversationId)
                        , getTableName(conversationId));
                MessageSearchDb.deleteAll(conversationId);
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "deleteAllMessage error=" + e.getMessage());
            }
        }

        return false;
    }

    public static List<IMMessage> getEarlierMessages(String conversationId, long timeOrMsgId, int limit) {
        // Despite the parameter name, only the time column is compared. The method returns at most
        // limit distinct rows with non-empty rawMessage, time strictly below the bound, newest
        // first.
        List<IMMessage> messages = new ArrayList<>();
        if (limit < 1) {
            return messages;
        }
        // Zero means "no bound": Long.MAX_VALUE lets the query start from the newest message,
        // which getLatestMessage uses.
        if (timeOrMsgId == 0) {
            timeOrMsgId = Long.MAX_VALUE;
        }
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .distinct()
                .where("time", "<", timeOrMsgId)
                .and("rawMessage", "<>", "")
                .and("conversationId", "=", conversationId)
                .orderBy("time", true)
                .limit(limit);
        messages = getMessageListBySelector(imMsgSelector);
        return messages;
    }

    /**
     * 按照time的高位部分与msgid的低位部分组合后进行比较，并按time的高位部分和msgid排序
     */
    public static List<IMMessage> getEarlierMessages(@NonNull String conversationId, @Nullable IMessage reference, int limit) {
        // A limit below 1 returns an empty list without running a query.
        List<IMMessage> messages = new ArrayList<>();
        if (limit < 1) {
            return messages;
        }
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .distinct();
        if (reference != null) {
            // This composite key multiplies the high 32 bits of time by 10^7 and adds the last
            // seven digits of msgId. For example, time with high part 3 and msgId 12345678 give
            // 30000000 + 2345678 = 32345678. The same formula is applied to the reference, and
            // only rows with a smaller key are kept.
            imMsgSelector.where("(time >> 32) * 10000000 + (msgid % 10000000)", "<"
                    , (reference.getTime() >> 32) * 10000000 + reference.getMsgId() % 10000000);
        } else {
            //此处并没有特别意义，只是为了保持语句的语义完整
            imMsgSelector.where("1", "=", 1);
        }
        // Ordering uses the high part of time descending first and then msgid with the selector's
        // descending flag. Rows in the same high-time bucket are therefore ordered by msgid rather
        // than by full time.
        imMsgSelector.and("rawMessage", "<>", "")
                .and("conversationId", "=", conversationId)
                .orderBy("time >> 32 desc,msgid", true)
                .limit(limit);
        messages = getMessageListBySelector(imMsgSelector);
        return messages;
    }

    public static List<IMMessage> getLaterMessages(String conversationId, long timeOrMsgId, int limit) {
        // Mirrors the time-based getEarlierMessages, with some differences. The bound is inclusive
        // (>=), results are oldest first, and rows are not made distinct. A limit of zero or below
        // means no limit. A timeOrMsgId of 0 is not special here, so it returns every message with
        // time at or above 0.
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where("time", ">=", timeOrMsgId)
                .and("rawMessage", "<>", "")
                .and("conversationId", "=", conversationId)
                .orderBy("time", false);
        if (limit > 0) {
            imMsgSelector.limit(limit);
        }

        return getMessageListBySelector(imMsgSelector);
    }

    public static List<IMMessage> getLaterMessages(@NonNull String conversationId, @Nullable IMessage reference, int limit) {
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId));
        if (reference != null) {
            // Uses the same composite key as getEarlierMessages but with a strict ">", and sorts
            // only by time ascending, not by the composite parts.
            imMsgSelector.where("(time >> 32) * 10000000 + (msgid % 10000000)", ">"
                    , (reference.getTime() >> 32) * 10000000 + reference.getMsgId() % 10000000);
        } else {
            //此处并没有特别意义，只是为了保持语句的语义完整
            imMsgSelector.where("1", "=", 1);
        }
        imMsgSelector.and("rawMessage", "<>", "")
                .and("conversationId", "=", conversationId)
                .orderBy("time", false);
        if (limit > 0) {
            imMsgSelector.limit(limit);
        }

        return getMessageListBySelector(imMsgSelector);
    }

    /**
     * Returns null for a null row, for a processor that returns null, for a missing conversation
     * id (which is also uploaded as an error), or for a body that cannot be built.
     * initHeaderAndExt must run before the processors, and initData after them, so the body is
     * built from the processed message.
     */
    private static IMMessage getConcreteMessage(IMMessage message) {
        if(message != null) {
            message.initHeaderAndExt();
        }else {
            return null;
        }
        for(IMessageProcessor processor : processors) {
            message = processor.afterReadFromDb(message);
        }
        if (message == null) {
            return null;
        }

        if (message.getConversationId() == null) {
            String errorInfo = "getConcreteMessage a null conversationId from message:" + message.getDebugString();
            IMLogger.e("MessageDbOperator", errorInfo);
            ErrorUtils.uploadError("coresdk-impl", 2, errorInfo);
            return null;
        }

        message.initData();
        if (message.getBody() == null) {
            IMLogger.e("MessageDbOperator", "message body is null");
            return null;
        }

        return message;
    }

    public static IMMessage getLatestMessage(String conversationId) {
        // A time bound of 0 makes getEarlierMessages return the single newest message with
        // non-empty rawMessage.
        List<IMMessage> messages = getEarlierMessages(conversationId, 0, 1);
        if (messages == null || messages.size() == 0) {
            return null;
        }
        IMMessage message = messages.get(0);
        // getConcreteMessage guarantees a non-null conversation id here. A mismatch is logged and
        // uploaded, but the message is still returned to the caller.
        if (message != null && !message.getConversationId().equals(conversationId)) {
            String errorInfo = "getLatestMessage conversation id not matched:output = 【" + message.getConversationId() + "," + message.getInboxMsgId() + "】, input = " + conversationId;
            ErrorUtils.uploadError("coresdk-impl", 3, errorInfo);
            IMLogger.e("MessageDbOperator", errorInfo);
        }

        return message;
    }

    public static IMMessage getMessageByLocalMsgId(String conversationId, String localMsgId) {
        // An empty localMsgId returns null; an empty conversation id drops the conversation
        // filter, so the lookup spans all conversations.
        if (TextUtils.isEmpty(localMsgId)) {
            return null;
        }

        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where("localMsgId", "=", localMsgId);
        if (!TextUtils.isEmpty(conversationId)) {
            imMsgSelector.and("conversationId", "=", conversationId);
        }

        IMMessage message = getMessageBySelector(imMsgSelector);
        return getConcreteMessage(message);
    }

    public static IMMessage getMessageByTime(String conversationId, long time) {
        // If several rows share the same time, only the first one the ORM returns is used.
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }

        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where("time", "=", time)
                .and("conversationId", "=", conversationId);

        return getConcreteMessage(getMessageBySelector(imMsgSelector));
    }

    public static IMMessage getMessageByMsgId(String conversationId, long msgId) {
        // msgId values below 1 are rejected, which includes the negated ids written by
        // resetMessageConversationIdAndMsgId.
        if (TextUtils.isEmpty(conversationId) || msgId < 1) {
            return null;
        }

        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where("msgId", "=", msgId)
                .and("conversationId", "=", conversationId);

        return getConcreteMessage(getMessageBySelector(imMsgSelector));
    }

    private static String getTableName(String conversationId) {
        // The conversation id is ignored. All conversations share one table, which is why every
        // query also filters on the conversationId column.
        return "messages";
    }

    /**
     * 判断指定会话下是否存在消息
     */
    public static boolean hasMessage(String conversationId) {
        // Same count as isAbandon but without the table-exists check. A DbException is logged and
        // yields false.
        if (!TextUtils.isEmpty(conversationId)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                return (int) dbUtils.count(Selector.from(IMMessage.class, getTableName(conversationId)).where("conversationId", "=", conversationId)
                        , getTableName(conversationId)) > 0;
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "hasMessage error=" + e.getMessage());
            }
        }
        return false;
    }

    public static IMMessage getReplaceMessage(String conversationId, String replaceId) {
        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        // Returns null for a missing database, an empty replace id, a row that cannot be rebuilt,
        // or a DbException, which is only printed.
        if (dbUtils != null && !TextUtils.isEmpty(replaceId)) {
            IMMessage dbMessage = null;
            try {
                String table = getTableName(conversationId);
                dbMessage = dbUtils.findFirst(Selector.from(IMMessage.class, table)
                        .where("replaceId", "=", replaceId)
                        .and("conversationId", "=", conversationId), table);
                dbMessage = getConcreteMessage(dbMessage);
            } catch (DbException e) {
                e.printStackTrace();
            }
            return dbMessage;
        }
        return null;
    }

    /**
     * 将oldValue会话下的消息的conversation id改为newValue
     */
    public static boolean resetMessageConversationId(String oldValue, String newValue) {
        // Both ids must be non-empty; quotes are doubled so either value stays inside its SQL
        // literal.
        if (!TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(newValue)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                dbUtils.execNonQuery("update messages set conversationId = '" + newValue.replace("'", "''")
                        + "' where conversationId = '" + oldValue.replace("'", "''") + "'");
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "resetMessageConversationId error=" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 用于将某个会话下的消息全部改为新的conversation id，并修改msg id为负值
     */
    public static boolean resetMessageConversationIdAndMsgId(String oldValue, String newValue) {
        // Moves every row of oldValue to newValue and negates msgId in one statement. For example,
        // msgId 42 becomes -42, so these rows fall outside queries such as getMessageByMsgId,
        // which require msgId >= 1.
        if (!TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(newValue)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("update messages set ").append("conversationId").append(" = '").append(newValue.replace("'", "''"))
                        .append("' , ").append("msgId").append(" = ").append("msgId")
                        .append(" * -1 where ")
                        .append("conversationId").append(" = '").append(oldValue.replace("'", "''")).append("'");
                dbUtils.execNonQuery(sql.toString());
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "resetMessageConversationIdAndMsgId error=" + e.getMessage());
            }
        }
        return false;
    }

    public static IMMessage getMessageByMsgSeq(String conversationId, long msgSeq) {
        // msgSeq below 1 returns null. An empty conversation id searches every conversation.
        if (msgSeq < 1) {
            return null;
        }

        Selector imMsgSelector = Selector.from(IMMessage.class, "messages")
                .where("msgSeq", "=", msgSeq);
        if (!TextUtils.isEmpty(conversationId)) {
            imMsgSelector.and("conversationId", "=", conversationId);
        }

        IMMessage message = getMessageBySelector(imMsgSelector);
        return getConcreteMessage(message);
    }

    /**
     * Returns the raw first row without running getConcreteMessage, so public callers wrap the
     * result themselves. A DbException is logged and yields null.
     */
    private static IMMessage getMessageBySelector(Selector imMsgSelector) {
        if (imMsgSelector == null) {
            return null;
        }
        IMMessage message = null;
        DbUtils imDbUtils = IMDbUtils.createDefaultIM();
        if (imDbUtils != null) {
            try {
                message = imDbUtils.findFirst(imMsgSelector, "messages");
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "getMessageBySelector error=" + e.getMessage());
            }
        }

        return message;
    }

    /**
     * Every row is passed through getConcreteMessage, and rows that come back null are left out of
     * the result. A DbException is logged, and the rows collected up to that point are returned.
     */
    public static List<IMMessage> getMessageListBySelector(Selector imMsgSelector) {
        List<IMMessage> messages = new ArrayList<>();
        if (imMsgSelector == null) {
            return messages;
        }

        DbUtils imDbUtils = IMDbUtils.createDefaultIM();
        if (imDbUtils != null) {
            try {
                List<IMMessage> list = imDbUtils.findAll(imMsgSelector, "messages");
                if (list != null) {
                    List<MsgRecord> duplicatedCheck = new ArrayList<>();
                    for (int i = 0, size = list.size(); i < size; ++i) {
                        IMMessage concreteMessage = getConcreteMessage(list.get(i));
                        if (concreteMessage != null) {
                            MsgRecord msgRecord = new MsgRecord(concreteMessage);
                            // indexOf uses MsgRecord.equals, which groups rows with the same msgId
                            // and case-insensitively equal conversation id. The lookup is linear,
                            // so the loop is quadratic in the number of rows.
                            int index = duplicatedCheck.indexOf(msgRecord);
                            if (index > -1) {
                                duplicatedCheck.get(index).addMessage(concreteMessage);
                            } else {
                                duplicatedCheck.add(msgRecord);
                            }
                            messages.add(concreteMessage);
                        }
                    }
                    if(!duplicatedCheck.isEmpty()) {
                        StringBuilder sb = new StringBuilder("");
                        for (MsgRecord record : duplicatedCheck) {
                            sb.append(record.toString());
                        }
                        String dup = sb.toString();
                        // Records holding a single message print as "", so a report is sent only
                        // when some msgId occurs more than once. For example, msgIds 7, 7, 9
                        // produce text only for 7.
                        if (dup.length() > 0) {
                            dup = dup + ",user=" + IMSDKGlobalVariable.getCurrentUri();
                            String errorInfo = "getMessageListBySelector exist duplicated messages:" + dup + "," + ErrorUtils.printInvokeStack("chatLog", 15);
                            IMLogger.e("MessageDbOperator", errorInfo);
                            ErrorUtils.uploadError("coresdk-impl", 2, errorInfo);
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "getMessageListBySelector error=" + e.getMessage());
            }
        }

        return messages;
    }

    public static List<IMMessage> getAllUnreadMessage(String conversationId, long fromMsgId) {
        // Unread is decided by the msgId cursor in getUnreadWhereBuilder, not by the isRead
        // column. Results come newest first.
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where(getUnreadWhereBuilder(conversationId, fromMsgId))
                .orderBy("time", true);

        return getMessageListBySelector(imMsgSelector);
    }

    public static int getUnreadMessageCount(String conversationId, long fromMsgId) {
        // Returns 0 for an empty conversation id or when the count fails.
        int result = 0;
        if (!TextUtils.isEmpty(conversationId)) {
            DbUtils dbUtils = IMDbUtils.createDefaultIM();
            try {
                Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                        .where(getUnreadWhereBuilder(conversationId, fromMsgId));

                result = (int) dbUtils.count(imMsgSelector, getTableName(conversationId));

            } catch (DbException e) {
                e.printStackTrace();
                IMLogger.e("MessageDbOperator", "getUnreadMessageCount error=" + e.getMessage());
            }
        }

        return result;
    }

    private static WhereBuilder getUnreadWhereBuilder(String conversationId, long fromMsgId) {
        // Excludes rows with empty rawMessage, recall flag 5, the current user as sender, or msgId
        // at or below fromMsgId. For example, fromMsgId 100 counts messages from others with msgId
        // 101 and above.
        return WhereBuilder.b("rawMessage", "<>", "")
                .and("recall_flag", "<>", 5)
                .and("sender", "<>", IMSDKGlobalVariable.getCurrentUri())
                .and("msgId", ">", fromMsgId)
                .and("conversationId","=",conversationId);
    }

    public static List<IMMessage> getAllSendingMessage(String conversationId) {
        // Returns rows in status 1 for one conversation, in the order the database gives them.
        Selector imMsgSelector = Selector.from(IMMessage.class, getTableName(conversationId))
                .where("status", "=", 1)
                .and("conversationId","=",conversationId);
        return getMessageListBySelector(imMsgSelector);
    }

    public static List<IMMessage> getMessageByIds(List<String> ids) {
        // A null or empty id list returns an empty list without querying; the lookup spans all
        // conversations.
        if (ArrayUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        Selector imMsgSelector = Selector.from(IMMessage.class, "messages")
                .where("localMsgId", "in", ids)
                .orderBy("time");

        return getMessageListBySelector(imMsgSelector);
    }

    public static List<IMMessage> getAllUnSuccessMessage() {
        // Covers every conversation: status 2 or 1, oldest first by time.
        Selector imMsgSelector = Selector.from(IMMessage.class, "messages")
                .where("status", "=", 2)
                .or("status", "=", 1)
                .orderBy("time", false);

        return getMessageListBySelector(imMsgSelector);
    }

    public static boolean update(IMMessage message, String... updateColumnNames) {
        // Returns false for null input, for a message not meant to be saved, for a missing
        // database, or on a DbException. Only the named columns are written, on the row with the
        // message's local id.
        if (message == null || updateColumnNames == null) {
            return false;
        }

        if(!message.isSaveDb()) {
            return false;
        }

        DbUtils dbUtils = IMDbUtils.createDefaultIM();
        if (dbUtils == null) {
            return false;
        }

        try {
            dbUtils.update(message, WhereBuilder.b("localMsgId", "=", message.getLocalMsgID()),
                    updateColumnNames);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            IMLogger.e("MessageDbOperator", "update error=" + e.getMessage());
            return false;
        }
    }

    public static IMMessage getLatestValidMessage(String conversationId) {
        // Raw SQL is used here. It keeps rows in status 6 or 3 with msgId below a fixed bound and
        // takes the highest msgId. A null conversation id is formatted as the text null and
        // compared as the literal 'null'.
        String expr = String.format(Locale.US, " messages.conversationId = '%s' and status in (%d,%d)" +
                        " and msgId<%d order by msgid desc",
                conversationId == null ? null : conversationId.replace("'", "''"), 6,
                3, 4611686016279904256L);
        IMMessage message = MessageDbOperator.getMessageBySelector(Selector.from(IMMessage.class,
                "messages").expr(expr));
        return MessageDbOperator.getConcreteMessage(message);
    }

    private static boolean isValidMessage2(IMMessage message) {
        // Used before and after the processors; the local id must be present because updates and
        // search-index entries are keyed by it.
        if(message == null) {
            return false;
        }
        if(message.getConversationId() == null) {
            return false;
        }
        if(message.getLocalMsgID() == null) {
            return false;
        }
        return true;
    }

    /**
     * Collects the rebuilt messages that share a msgId and conversation id within one list read,
     * so that duplicate rows can be reported together.
     */
    private static class MsgRecord {
        final long msgId;
        final String conversationId;
        final List<IMMessage> messages = new ArrayList<>();

        MsgRecord(@NonNull IMMessage message) {
            this.msgId = message.getMsgId();
            this.conversationId = message.getConversationId();
            addMessage(message);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        void addMessage(IMMessage message) {
            messages.add(message);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MsgRecord msgRecord = (MsgRecord) o;

            // A record with a null conversation id equals only itself, so such rows never merge.
            // Conversation ids are compared ignoring case.
            return msgId == msgRecord.msgId
                    && conversationId != null
                    && conversationId.equalsIgnoreCase(msgRecord.conversationId);
        }

        @Override
        public int hashCode() {
            // Hashes only msgId, which stays consistent with the case-insensitive equals.
            return (int) (msgId ^ (msgId >>> 32));
        }

        @Override
        public String toString() {
            // An empty string for a single message is what lets getMessageListBySelector detect
            // that no duplicates were found.
            if(messages.size() < 2) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            for(IMMessage message :messages) {
                sb.append("[").append(message.getDebugString()).append(",origin=").append(message.getMessageOrigin()).append("],");
            }
            return sb.toString();
        }
    }
}
