/*
 * Defines the transfer table's name, its create statement, an index on transmit_id and the column
 * names that TransmitDbOperator uses in selections and ContentValues. transmit_id is the TEXT
 * primary key. id and parent_id default to -1, so a row inserted without them reads back as -1.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.db.table;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Both statements use IF NOT EXISTS, so running them against a database that already has the table
 * and index leaves the existing schema and rows as they are.
 */
public class TransmitTable {
    /**
     * 传输信息表ID
     */
    public static final String TRANSMIT_INFO_TABLE = "table_transmit";
    /**
     * 传输信息索引表ID
     */
    public static final String TRANSMIT_INDEX_TABLE = "index_transmit";
    /**
     * 传输信息创建表语句
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TRANSMIT_INFO_TABLE
            +"("
            + TransmitInfoColumns.TRANSMIT_ID + " TEXT PRIMARY KEY NOT NULL,"
            + TransmitInfoColumns.ID + " BIGINT DEFAULT -1,"
            + TransmitInfoColumns.PARENT_ID + " BIGINT DEFAULT -1,"
            + TransmitInfoColumns.DENTRY_ID + " TEXT,"
            + TransmitInfoColumns.LOCAL_PATH + " TEXT,"
            + TransmitInfoColumns.SIZE + " BIGINT,"
            + TransmitInfoColumns.TRANSMIT_SIZE + " BIGINT,"
            + TransmitInfoColumns.TYPE + " INT,"
            + TransmitInfoColumns.STATE + " INT,"
            + TransmitInfoColumns.CREATE_TIME + " BIGINT);";
    /**
     * 创建传输信息索引表语句。
     */
    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS "
            + TRANSMIT_INDEX_TABLE + " ON " + TRANSMIT_INFO_TABLE + "("
            + TransmitInfoColumns.TRANSMIT_ID + ")";

    public TransmitTable() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Column names, each matching a TransmitDentry getter. The type values 0 for download and 1
     * for upload are the only ones getTransmitInfoFromCursor turns into an entry.
     */
    public static final class TransmitInfoColumns {
        /**
         * 传输的ID，主键。
         */
        public static final String TRANSMIT_ID = "transmit_id";
        /**
         * 传输信息的ID，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getId() TransmitDentry.getId()}
         */
        public static final String ID = "id";
        /**
         * 传输信息的父ID，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getParentId() TransmitDentry.getParentId()}
         */
        public static final String PARENT_ID = "parent_id";
        /**
         * 传输信息的dentryId，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getDentryId() TransmitDentry.getDentryId()}
         */
        public static final String DENTRY_ID = "dentry_id";
        /**
         * 传输信息的本地路径，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getLocalPath() TransmitDentry.getLocalPath()}
         */
        public static final String LOCAL_PATH = "local_path";
        /**
         * 传输信息的大小，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getSize() TransmitDentry.getSize()}
         */
        public static final String SIZE = "size";
        /**
         * 传输信息已传输的大小，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getTransmitSize() TransmitDentry.getTransmitSize()}
         */
        public static final String TRANSMIT_SIZE = "transmit_size";
        /**
         * 传输信息的类型，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getType() TransmitDentry.getType()}。
         * 0是下载，1是上传。
         */
        public static final String TYPE = "type";
        /**
         * 传输信息的状态，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getState() TransmitDentry.getState()}。
         */
        public static final String STATE = "state";
        /**
         * 传输信息的创建时间，对应{@link com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry#getCreateTime() TransmitDentry.getCreateTime()}。
         */
        public static final String CREATE_TIME = "create_time";

        public TransmitInfoColumns() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
