/*
 * Holds the database file name and version, the two table names, the column names for each table,
 * and the projections and single-key WHERE clauses that DBManager binds against. It also builds
 * the CREATE TABLE IF NOT EXISTS statements from those names. DBHelper reads the file name and
 * version. DBManager runs the Sql statements before each access, so the tables exist even though
 * the helper creates none itself.
 */
package com.nd.social3.cshelper.internal.db;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DBConstant {
    static final String DB_NAME = "cs_helper.db";
    static final int DATABASE_VERSION = 1;

    static final String SESSION_TABLE_NAME="cs_helper_session";
    static final String TOKEN_TABLE_NAME="cs_helper_token";


    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * Suffix for each required text column, trailing comma included, so only the last column in
     * each statement is written without one.
     */
    private static final String SQL_CREATE_TIP = " TEXT NOT NULL ON CONFLICT FAIL,";

    public DBConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    static final class SessionTable {
        static final String CMP_ID = "cmp_id";
        static final String SESSION = "session";
        static final String PATH = "path";
        static final String EXPIRE_AT = "expire_at";

        static final String[] PROJECTION = {CMP_ID, SESSION, PATH, EXPIRE_AT};
        /**
         * The single placeholder is bound to the component id by DBManager. The table has no key,
         * so keeping one row per id depends on DBManager deleting before it inserts.
         */
        static final String SELECTION = CMP_ID + "= ? ";

        SessionTable() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    static final class TokenTable {
        static final String KEY = "key";
        static final String TOKEN = "token";
        static final String DATE_TIME = "date_time";
        static final String POLICY = "policy";
        static final String EXPIRE_AT = "expire_at";
        static final String ERROR_INFO = "error_info";

        /**
         * Column order here differs from the table's, which is harmless because DBManager looks
         * every column up by name.
         */
        static final String[] PROJECTION = {KEY, TOKEN, DATE_TIME, POLICY, ERROR_INFO, EXPIRE_AT};
        static final String SELECTION = KEY + " = ? ";

        TokenTable() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
    static final class Sql {

        /**
         * Expands to CREATE TABLE IF NOT EXISTS cs_helper_session(cmp_id TEXT NOT NULL ON CONFLICT
         * FAIL,session …,path …,expire_at INTEGER). A NULL in any of the three text columns makes
         * the insert fail.
         */
        static final String CREATE_SESSION_TABLE = CREATE_TABLE + SESSION_TABLE_NAME + "("

                + SessionTable.CMP_ID + SQL_CREATE_TIP

                + SessionTable.SESSION + SQL_CREATE_TIP

                + SessionTable.PATH + SQL_CREATE_TIP

                + SessionTable.EXPIRE_AT + " INTEGER" + ")";

        /**
         * error_info is the only text column that may be NULL. expire_at holds epoch milliseconds,
         * because DBManager compares it with System.currentTimeMillis().
         */
        static final String CREATE_TOKEN_TABLE = CREATE_TABLE + TOKEN_TABLE_NAME + "("

                + TokenTable.KEY + SQL_CREATE_TIP

                + TokenTable.TOKEN + SQL_CREATE_TIP

                + TokenTable.DATE_TIME + SQL_CREATE_TIP

                + TokenTable.POLICY + SQL_CREATE_TIP

                + TokenTable.ERROR_INFO + " TEXT,"

                + TokenTable.EXPIRE_AT + " INTEGER" + ")";

        Sql() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
