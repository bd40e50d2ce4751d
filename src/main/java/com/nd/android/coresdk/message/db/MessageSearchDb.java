/*
 * Maintains a full-text index of chat messages in a table named search, reached through an IFtsDb
 * that is picked lazily: the first valid one from the service loader, else a DefaultFtsDb. Every
 * write (indexing, deleting by message or conversation, renaming a conversation id) is queued on a
 * single-thread executor, so writes run one at a time in submission order off the caller's thread.
 * The two search methods instead query synchronously on the calling thread. saveMessage skips a
 * local id already indexed within the last minute, using the shared processedMessages list.
 * clear() drops pending work and installs a fresh executor.
 */
package com.nd.android.coresdk.message.db;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.TagThreadFactory;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfo;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageSearchDb {

    /**
     * Local ids indexed during the last minute, shared by executor tasks under its own lock.
     * Entries compare by localMsgId only, so contains() ignores the timestamp.
     */
    private final static CopyOnWriteArrayList<ProcessedMessage> processedMessages = new CopyOnWriteArrayList<>();
    /**
     * One core and one maximum thread with an unbounded queue: tasks never run in parallel and
     * never get rejected for capacity. clear() replaces this instance, so the field is not final.
     */
    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    new TagThreadFactory("im-message-index-db-"));
    /**
     * Cached provider, written only inside getFtsDb and read there without a lock on the fast
     * path.
     */
    private static IFtsDb ftsDb;

    public MessageSearchDb() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the cached provider when set. Otherwise, under the class lock, it takes the first
     * service-loader result whose isValid() is true and falls back to DefaultFtsDb, so the result
     * is never null.
     */
    private static IFtsDb getFtsDb() {
        if (ftsDb != null) {
            return ftsDb;
        }
        synchronized (MessageSearchDb.class) {
            for (IFtsDb ftsDb : ServiceLoaderUtils.getFromServiceLoader(IFtsDb.class)) {
                if (ftsDb.isValid()) {
                    MessageSearchDb.ftsDb = ftsDb;
                    break;
                }
            }
            if (MessageSearchDb.ftsDb == null) {
                MessageSearchDb.ftsDb = new DefaultFtsDb();
            }
        }
        return ftsDb;
    }

    /**
     * Null messages and messages with isSaveDb() false are dropped before anything is queued; all
     * other work happens later on the executor thread.
     */
    public static void saveMessage(final IMMessage msg) {
        if (msg == null || !msg.isSaveDb()) {
            return;
        }
        submitTask(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                ChatLog.d("EncryptChecker", "saveMessage: " + this.getClass().getSimpleName() + ","
                                + msg.getLocalMsgID() + "," + msg.getMsgId());
                String localMsgID = msg.getLocalMsgID();
                // Check, delete and mark happen under one lock, so two saves of the same local id
                // cannot both pass the duplicate test.
                synchronized (processedMessages) {
                    ProcessedMessage message = new ProcessedMessage();
                    message.localMsgId = localMsgID;
                    message.timestamp = System.currentTimeMillis();
                    // A save of an id seen less than a minute ago returns without indexing, but
                    // still sweeps expired entries first.
                    if (processedMessages.contains(message)) {
                        removeExpiredProcessed();
                        return;
                    }
                    // For any origin other than 4, rows with the same local id or exactly the same
                    // time are deleted first, so a re-save replaces the old row instead of adding
                    // a second one.
                    if (msg.getMessageOrigin() != 4) {
                        deleteByMsgIdOrTime(msg.getLocalMsgID(), msg.getTime());
                    }
                    // The sweep runs before the add, so the entry just created is never removed by
                    // it.
                    removeExpiredProcessed();
                    processedMessages.add(message);
                }
                // Indexing runs outside the lock. If it throws, the id stays marked as processed,
                // so another save within the minute is skipped.
                try {
                    indexMessage(msg);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any exception from submit is printed and the task is lost; callers get no signal.
     */
    private static void submitTask(Runnable runnable) {
        try {
            executor.submit(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pipeline: getSearchText, then emoticons replaced by spaces, then emojiChange, then the
     * provider's getSpiltText, then one insert of msg_id, conv_id, content and time. An empty
     * result at any stage stops it with no row written.
     */
    private static void indexMessage(IMMessage message) throws DbException {
        String conversationId = message.getConversationId();
        String msg_id = message.getLocalMsgID();
        String searchText = message.getSearchText();
        if (!TextUtils.isEmpty(searchText)) {
            searchText = PubFunction.replaceEmotion(searchText, " ");           // 剔除表情
            if (!TextUtils.isEmpty(searchText)) {
                searchText = EmojiUtils.emojiChange(searchText);
                String content = getFtsDb().getSpiltText(searchText);
                if (!TextUtils.isEmpty(content)) {
                    long time = message.getTime();
                    SqlInfo sqlInfo = new SqlInfo("insert into search (msg_id,conv_id,content,time) values (?,?,?,?)",
                            msg_id, conversationId, content, time);
                    getFtsDb().execNonQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
                }
            }
        }
    }

    /**
     * Removes entries older than 60 000 ms. For example, an entry stamped 1 000 is removed at now
     * = 62 000, because 1 000 < 2 000. The CopyOnWriteArrayList iterates over a snapshot, so
     * removing entries inside the loop does not disturb it.
     */
    private static void removeExpiredProcessed() {
        long currentTimeMillis = System.currentTimeMillis();
        for (ProcessedMessage message : processedMessages) {
            if (message.timestamp < currentTimeMillis - 60 * 1000) {
                processedMessages.remove(message);
            }
        }
    }

    // 转义单引号，防止拼接到sql字符串中时被注入
    private static String escapeSqlValue(String value) {
        // Doubles every single quote, so O'Neil becomes O''Neil. Null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Runs inside the processedMessages lock on the executor thread. A failure is reported through
     * uploadError and does not stop the insert that follows.
     */
    private static void deleteByMsgIdOrTime(String msgId, long time) {
        StringBuilder builder = new StringBuilder("delete from ").append("search")
                .append(" where ").append("msg_id").append(" = '").append(escapeSqlValue(msgId)).append("'")
                .append(" or ").append("time").append(" = ").append(time);
        try {
            getFtsDb().execNonQuery(builder.toString());
        } catch (DbException e) {
            uploadError(e);
        }
    }

    /**
     * Returns one row per conversation that has a match: the number of distinct matching msg_ids,
     * the largest msg_id and a time, with the conversation whose newest match is latest first. A
     * null, empty or whitespace-only key returns an empty list without querying.
     */
    @NonNull
    public static List<SoughtMessage> searchMessageByKey(String key, long maxTime, int limit, long offset) {
        List<SoughtMessage> result;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            result = new ArrayList<>();
        } else {
            StringBuilder sql = new StringBuilder("select conv_id,count(distinct msg_id) as cnt, max(msg_id) as msg_id,time from ")
                    .append("search").append(" where content match ?")
                    .append(" and time < ?")
                    .append(" group by conv_id ")
                    .append(" order by max(time) desc");
            result = executeSearch(key, maxTime, limit, offset, sql);
        }
        return result;
    }

    /**
     * Same key rules as searchMessageByKey, but limited to conversation cid. It returns one row
     * per matching message, newest time first, with no cnt column, so each match count reads as 1.
     */
    @NonNull
    public static List<SoughtMessage> searchConversationMessageByKey(String cid, String key, long maxTime, int limit, long offset) {
        List<SoughtMessage> result;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            result = new ArrayList<>();
        } else {
            StringBuilder sql = new StringBuilder("select conv_id,msg_id,time from ")
                    .append("search").append(" where content match ?")
                    .append(" and time < ?")
                    .append(" and conv_id = '").append(escapeSqlValue(cid)).append("'");
            sql.append(" group by conv_id,msg_id,time order by time desc");
            result = executeSearch(key, maxTime, limit, offset, sql);
        }
        return result;
    }

    /**
     * The key goes through the same splitter used at indexing time, then "*" is appended for a
     * prefix match in MATCH; for example a split result "ab" binds "ab*". A maxTime of zero or
     * less becomes Long.MAX_VALUE, which means no upper time bound. All parameters are bound as
     * strings.
     */
    @NonNull
    private static List<SoughtMessage> executeSearch(String key, long maxTime, int limit, long offset, StringBuilder sql) {
        List<Object> params = new ArrayList<>();
        params.add(getFtsDb().getSpiltText(key) + "*");
        if (maxTime <= 0) {
            maxTime = Long.MAX_VALUE;
        }
        params.add(maxTime);
        // Limit and offset are only bound when positive, so zero or less means all rows, starting
        // from the first; an offset without a limit uses limit -1 so the offset can follow it.
        if (limit > 0) {
            sql.append(" limit ?");
            params.add(limit);
        } else if (offset > 0) {
            sql.append(" limit -1");
        }
        if (offset > 0) {
            sql.append(" offset ?");
            params.add(offset);
        }
        SqlInfo sqlInfo = new SqlInfo(sql.toString(), params.toArray());
        List<SoughtMessage> result = new ArrayList<>();
        try {
            // A DbException from the query is printed and an empty list comes back, so callers
            // cannot tell an error from no matches.
            Cursor cursor = getFtsDb().execQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SoughtMessage soughtMessage = readSoughtMessage(cursor);
                    // Every row read here is marked as found locally, not from the server.
                    soughtMessage.setFromServer(false);
                    result.add(soughtMessage);
                }
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Column lookups by name let both query shapes share this reader: a missing cnt gives a match
     * count of 1, and a missing time leaves lastTime unset.
     */
    @NonNull
    private static SoughtMessage readSoughtMessage(@NonNull Cursor cursor) {
        String cid = cursor.getString(cursor.getColumnIndex("conv_id"));
        String mid = cursor.getString(cursor.getColumnIndex("msg_id"));
        SoughtMessage soughtMessage = new SoughtMessage();
        soughtMessage.setConversationId(cid);
        soughtMessage.setLocalMsgId(mid);
        int count = cursor.getColumnIndex("cnt");
        soughtMessage.setMatchCount(count > -1 ? cursor.getInt(count) : 1);
        int time = cursor.getColumnIndex("time");
        if (time > -1) {
            soughtMessage.setLastTime(cursor.getLong(time));
        }
        return soughtMessage;
    }

    /**
     * Queued like every other write; a null id is ignored inside the task, not before queueing.
     */
    public static void delete(final String msgId) {
        submitTask(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (msgId != null) {
                    String sql = String.format("delete from %s where msg_id = '%s'",
                            "search", escapeSqlValue(msgId));
                    try {
                        getFtsDb().execNonQuery(sql);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Removes every index row of one conversation on the executor; a null convId does nothing.
     */
    public static void deleteAll(final String convId) {
        submitTask(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (convId != null) {
                    String sql = String.format("delete from %s where conv_id = '%s'",
                            "search", escapeSqlValue(convId));
                    try {
                        getFtsDb().execNonQuery(sql);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Empty or null ids return before queueing; otherwise every row of oldConvId is moved to
     * newConvId.
     */
    public static void replaceConversationId(final String oldConvId, final String newConvId) {
        if (TextUtils.isEmpty(oldConvId) || TextUtils.isEmpty(newConvId)) {
            return;
        }
        submitTask(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                String sql = String.format("update %s set conv_id = '%s' where conv_id = '%s'",
                        "search", escapeSqlValue(newConvId), escapeSqlValue(oldConvId));
                try {
                    getFtsDb().execNonQuery(sql);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports the error under the "create fts db" label, then prints the stack trace.
     */
    protected static void uploadError(Throwable e) {
        ErrorUtils.uploadError("create fts db", 1, "create fts db error", e);
        e.printStackTrace();
    }

    /**
     * shutdownNow interrupts the running task and discards queued ones, and later submits go to
     * the new executor. processedMessages and the cached provider are kept.
     */
    public static void clear() {
        executor.shutdownNow();
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new TagThreadFactory("im-message-index-db-"));
    }

}
