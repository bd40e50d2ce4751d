/*
 * Reads and writes the pictures table, which records picture messages for each conversation. Reads
 * run hand-written SQL that joins pictures with messages on the local message id, so a picture is
 * returned only while its message row exists. Each row becomes a PictureKeyMessage through
 * CursorUtil. Queries can return a whole conversation, an offset page, or the pictures before or
 * after a time. Deletes work by message or by conversation, and a conversation id can be renamed
 * in bulk. Strings pasted into raw SQL text pass through escapeSql first.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;

/**
 * pictureKey表操作类
 */
final class PictureKeyDb extends CommonIMDbOperator<PictureKeyMessage> implements Removable {
    /**
     * The table name set here is what CursorUtil receives and what updateConversationId writes
     * into its SQL.
     */
    private PictureKeyDb() {
        this.mTableName = "pictures";
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside a quoted SQL literal: O'Neil becomes
        // O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    void deleteByMessage(SDPMessageImpl message) {
        // Runs only for messages flagged as saving a picture key.
        if (message != null && message.isSavePictureKey()) {
            // LIKE with % on both sides matches any pictureId that contains the local id as a
            // substring, so an id of 12 also matches 123.
            deleteByBuilder(WhereBuilder.b("pictureId", "like", "%" + message.getLocalMsgID() + "%"));
        }
    }

    void deleteByConversationId(String conversationId) {
        if (conversationId != null) {
            deleteByBuilder(WhereBuilder.b("conversationId", "=", conversationId));
        }
    }

    int countPicturesAfter(String conversationId, String pictureId) {
        int count;
        try {
            // The unqualified time in the subquery refers to the target picture's row. The query
            // counts pictures in this conversation that are older than it: with times 10, 20 and
            // 30 and a target at 30, the count is 2.
            Cursor cursor = mDbUtils.execQuery(String.format("select count(1) from pictures p " +
                            "where exists(select 1 from  pictures where pictureId='%s' and p.time<time) and conversationId='%s'",
                    escapeSql(pictureId), escapeSql(conversationId)));
            // count(1) always yields one row, so an unknown pictureId gives 0 rather than -1.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            } else {
                count = -1;
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a failed query, unlike a genuine 0.
            count = -1;
        }
        return count;
    }

    private String buildPageQuery(String conversationId, int offset, int limit) {
        // ifnull falls back to the message's contentType when the picture row has no
        // msgContentType of its own.
        StringBuilder query = new StringBuilder("select p.pictureId, p.conversationId, " +
                "p.time, p.name, p.url, p.thumb, p.thumbpath, p.path, p.size, p.md5, p.hasorigin, ifnull(p.msgContentType, m.contentType) as msgContentType " +
                "from pictures p inner join messages m on p.pictureId=m.localMsgId and p.conversationId='");
        query.append(escapeSql(conversationId) + "'");
        // Limit and offset are added only when positive. No order by is added, so page edges
        // follow SQLite's row order.
        if (limit > 0) {
            query.append(" limit " + limit);
        }
        if (offset > 0) {
            query.append(" offset " + offset);
        }
        return query.toString();
    }

    @Nullable
    List<PictureKeyMessage> getPictures(String conversationId) {
        // Passing 0 and 0 adds neither a limit nor an offset, so every joined picture in the
        // conversation is returned.
        return queryPictures(conversationId, 0, 0);
    }

    @Nullable
    List<PictureKeyMessage> queryPictures(String conversationId, int offset, int limit) {
        Cursor cursor = null;
        // The list is created before the query, so a DbException returns an empty list, not null.
        List<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
        try {
            cursor = mDbUtils.execQuery(buildPageQuery(conversationId, offset, limit));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKeyMessage = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                // Rows that CursorUtil could not map are dropped, not returned as null.
                if (null != pictureKeyMessage) {
                    pictureKeyMessages.add(pictureKeyMessage);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The cursor stays null if execQuery threw, so it is closed only when it was opened.
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return pictureKeyMessages;
    }

    PictureKeyMessage findByPictureId(String pictureId) {
        try {
            Selector selector = Selector.from(PictureKeyMessage.class);
            selector.where("pictureId", "=", pictureId);
            // The lookup goes straight to the pictures table, without the join, so a picture is
            // found even if its message row is gone.
            return mDbUtils.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String buildBeforeQuery(String conversationId, long time, int limit) {
        StringBuilder query = new StringBuilder("select p.pictureId, p.conversationId, " +
                "p.time, p.name, p.url, p.thumb, p.thumbpath, p.path, p.size, p.md5, p.hasorigin, ifnull(p.msgContentType, m.contentType) as msgContentType " +
                "from pictures p inner join messages m on p.pictureId=m.localMsgId and p.conversationId='");
        query.append(escapeSql(conversationId) + "'");
        // The descending sort makes the limit keep the pictures nearest before the time. A time of
        // 0 or less drops both the filter and the sort.
        if (time > 0) {
            query.append(" and p.time < '" + time + "' order by p.time desc");
        }
        if (limit > 0) {
            query.append(" limit " + limit);
        }
        return query.toString();
    }

    private String buildAfterQuery(String conversationId, long time, int limit) {
        StringBuilder query = new StringBuilder("select p.pictureId, p.conversationId, " +
                "p.time, p.name, p.url, p.thumb, p.thumbpath, p.path, p.size, p.md5, p.hasorigin, ifnull(p.msgContentType, m.contentType) as msgContentType " +
                "from pictures p inner join messages m on p.pictureId=m.localMsgId and p.conversationId='");
        query.append(escapeSql(conversationId) + "'");
        if (time > 0) {
            // The ascending sort makes the limit keep the pictures nearest after the time: with
            // times 10, 20, 30 and 40, a time of 15 and a limit of 2 give 20 and 30.
            query.append(" and p.time > '" + time + "' order by p.time");
        }
        if (limit > 0) {
            query.append(" limit " + limit);
        }
        return query.toString();
    }

    @Nullable
    List<PictureKeyMessage> queryPicturesBefore(String conversationId, long time, int limit) {
        Cursor cursor = null;
        List<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
        try {
            cursor = mDbUtils.execQuery(buildBeforeQuery(conversationId, time, limit));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKeyMessage = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                if (null != pictureKeyMessage) {
                    pictureKeyMessages.add(pictureKeyMessage);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        // Turns the descending result back into ascending order: with times 10, 20, 30 and 40, a
        // time of 35 and a limit of 2 fetch 30 and 20, and the method returns 20 and 30.
        Collections.reverse(pictureKeyMessages);
        return pictureKeyMessages;
    }

    @Nullable
    List<PictureKeyMessage> queryPicturesAfter(String conversationId, long time, int limit) {
        Cursor cursor = null;
        List<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
        try {
            cursor = mDbUtils.execQuery(buildAfterQuery(conversationId, time, limit));
            while (cursor.moveToNext()) {
                PictureKeyMessage pictureKeyMessage = CursorUtil.getEntity(mDbUtils, mTableName, cursor, PictureKeyMessage.class);
                if (null != pictureKeyMessage) {
                    pictureKeyMessages.add(pictureKeyMessage);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return pictureKeyMessages;
    }

    void updateConversationId(String oldConversationId, String newConversationId) {
        // Moves every picture row from the old conversation id to the new one, in a single
        // statement.
        execNonQuery("update " + mTableName
                + " set conversationId = '" + escapeSql(newConversationId)
                + "' where conversationId = '" + escapeSql(oldConversationId) + "'");
    }
}
