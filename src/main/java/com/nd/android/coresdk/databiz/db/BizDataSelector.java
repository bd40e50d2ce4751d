package com.nd.android.coresdk.databiz.db;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfo;

/**
 * A query over the message table written as raw SQL after "FROM &lt;table&gt;" (joins, where,
 * order), for the business data finder. Only the table's own columns are selected.
 */
public class BizDataSelector extends Selector {

    private final StringBuilder tail = new StringBuilder();

    public BizDataSelector(Class<?> entityType, String tableName) {
        super(entityType, tableName);
    }

    /**
     * Appends SQL after the table name.
     */
    @Override
    public Selector expr(String expr) {
        if (expr != null) {
            tail.append(' ').append(expr);
        }
        return this;
    }

    @Override
    public SqlInfo toSqlInfo(String tableName, String columns) {
        String select = "*".equals(columns) ? "\"" + tableName + "\".*" : columns;
        return new SqlInfo("SELECT " + select + " FROM \"" + tableName + "\"" + tail);
    }
}
