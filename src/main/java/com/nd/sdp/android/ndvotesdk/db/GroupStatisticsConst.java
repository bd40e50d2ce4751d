/*
 * Holds the names shared by the group-statistics store: the database file name and version, a
 * table name pattern, the column names, the query projection and the CREATE TABLE statement. The
 * table name pattern has a %1$s slot for a uid, and the Sql statement embeds that same pattern. As
 * a result, the statement must be run through String.format with the uid before execution, as
 * GroupStatisticsMsgDbService does. The members are package-private, so only classes in this
 * package read them.
 */
package com.nd.sdp.android.ndvotesdk.db;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupStatisticsConst {

    /**
     * %1$s is a positional slot that callers fill with the uid. For example, uid 42 gives
     * "group_statistics_msg_42", so each user gets a separate table in the same file.
     */
    static final String TABLE_GROUP_STATISTICS_MSG = "group_statistics_msg_%1$s";
    static final String DB_NAME = "ndvote_group_statistics_msg.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which is empty in
     * GroupStatisticsMsgSQLiteOpenHelper. CREATE TABLE IF NOT EXISTS also leaves an existing table
     * unchanged, so neither path adds a new column to a table that already exists.
     */
    static final int DB_VERSION = 1;

    public GroupStatisticsConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * getDbMsg and save address columns only by these names, so renaming a constant renames the
     * column in both reading and writing.
     */
    static final class MSG_TABLE_COLUMN{
        static final String CONV_ID = "conv_id";
        static final String MSG_ID = "msg_id";
        static final String CMD = "cmd";
        static final String VOTE_ID = "vote_id";
        static final String VOTE_TITLE = "vote_title";
        static final String UID = "uid";
        static final String STATUS = "status";
        static final String SCOPE_TYPE = "scope_type";
        static final String SCOPE_TYPE_SUB = "scope_type_sub";
        static final String SCOPE_ID = "scope_id";
        static final String EFFECTIVE_NUMBER = "effective_number";
        static final String VOTE_LIMIT = "vote_limit";
        static final String BUTTON_LABEL = "button_label";
        static final String CREATOR_JOIN = "creator_join";
        static final String ANONYMOUS = "anonymous";
        static final String ONCE_MAX = "once_max";
        static final String VOTE_ITEM_JSON = "vote_item_json";

        static final String DEAD_LINE = "dead_line";
        static final String CREATE_AT = "create_at";

        /**
         * Projection passed to every query. Its order does not matter because getDbMsg looks
         * columns up by name. It must still contain every column getDbMsg reads. The trailing
         * comma is legal in a Java array initializer.
         */
        static final String[] COLUMNS = new String[]{
                CONV_ID,
                MSG_ID,
                CMD,
                VOTE_ID,
                VOTE_TITLE,
                UID,
                STATUS,
                SCOPE_TYPE,
                SCOPE_TYPE_SUB,
                SCOPE_ID,
                EFFECTIVE_NUMBER,
                VOTE_LIMIT,
                BUTTON_LABEL,
                CREATOR_JOIN,
                ANONYMOUS,
                ONCE_MAX,
                VOTE_ITEM_JSON,
                DEAD_LINE,
                CREATE_AT,
        };

        MSG_TABLE_COLUMN() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    static final class Sql {
        /**
         * IF NOT EXISTS lets this run before every operation without error. The table has no
         * primary key or unique constraint, so the one-row-per-vote-id rule is kept only by save
         * deleting matching rows before it inserts.
         */
        static final String CREATE_TABLE_MSG =
                "CREATE TABLE IF NOT EXISTS " + TABLE_GROUP_STATISTICS_MSG + " ("
                        + MSG_TABLE_COLUMN.CONV_ID + " TEXT,"
                        + MSG_TABLE_COLUMN.MSG_ID + " INTEGER,"
                        + MSG_TABLE_COLUMN.CMD + " TEXT,"
                        + MSG_TABLE_COLUMN.VOTE_ID + " TEXT,"
                        + MSG_TABLE_COLUMN.VOTE_TITLE + " TEXT,"
                        + MSG_TABLE_COLUMN.UID + " INTEGER,"
                        + MSG_TABLE_COLUMN.STATUS + " INTEGER,"
                        + MSG_TABLE_COLUMN.SCOPE_TYPE + " INTEGER,"
                        + MSG_TABLE_COLUMN.SCOPE_TYPE_SUB + " INTEGER,"
                        + MSG_TABLE_COLUMN.SCOPE_ID + " TEXT,"
                        + MSG_TABLE_COLUMN.EFFECTIVE_NUMBER + " INTEGER,"
                        + MSG_TABLE_COLUMN.VOTE_LIMIT + " INTEGER,"
                        + MSG_TABLE_COLUMN.BUTTON_LABEL + " TEXT,"
                        + MSG_TABLE_COLUMN.CREATOR_JOIN + " INTEGER,"
                        + MSG_TABLE_COLUMN.ANONYMOUS + " INTEGER,"
                        + MSG_TABLE_COLUMN.ONCE_MAX + " INTEGER,"
                        + MSG_TABLE_COLUMN.VOTE_ITEM_JSON + " TEXT,"
                        + MSG_TABLE_COLUMN.DEAD_LINE + " INTEGER, "
                        + MSG_TABLE_COLUMN.CREATE_AT + " INTEGER)";

        private Sql() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
